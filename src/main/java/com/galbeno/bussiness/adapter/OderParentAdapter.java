/*
 * Shows one row per order, or a single placeholder row when the list is empty. For an empty list
 * getItemCount reports 1 and getItemViewType marks that row EMPTY_VIEW, so onCreateViewHolder
 * inflates the empty layout into an EmptyVerifInfoViewHolder instead of an order row. Order rows
 * use OderParentViewHolder. Binding fills in the buyer, turns the status code into a label and
 * builds a fresh OderChildAdapter for the nested goods list. The refuse button is shown only for
 * status "1" and reports the row's position and order id through the callback passed to the
 * constructor.
 */
package com.galbeno.bussiness.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.galbeno.bussiness.Base.CallBackClassInterface;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.info.bean;

import java.util.List;

/*
订单每一个父类条目（一个订单里面的条目合称为一个父类）
订单为空时，生成一个空条目用于提示*/
public class OderParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the position and order id when an order row's refuse button is tapped.
     */
    CallBackClassInterface interface1;
    private List<bean> list;
    private Context context;

    //没有数据时显示的空条目的类型
    private static final int EMPTY_VIEW = 1;

    public OderParentAdapter(Context context, List<bean> list, CallBackClassInterface interface1) {
        this.list = list;
        this.context = context;
        this.interface1 = interface1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(parent.getContext());//先创建一个LayoutInflater variable inflater

        //分别为几种显示做出不同的界面
        RecyclerView.ViewHolder viewHolder;//创建一个需要return的view
        // Inflating with the parent but without attaching keeps the root layout's width and height
        // params; RecyclerView attaches the view itself.
        if (viewType == EMPTY_VIEW) {//当前为空的布局
            //创建一个空提示的界面
            View view=inflater.inflate(R.layout.layout_verif_info_empty_view,parent,false);//用inflater填充布局
            viewHolder=new EmptyVerifInfoViewHolder(view);//用填充好的布局初始化一个viewholder
        }
        else{//当前为正常界面
            //创建一个正常情况下界面
            View view=inflater.inflate(R.layout.test_item1,parent,false);//用inflater填充布局
            viewHolder=new OderParentViewHolder(view);//用填充好的布局初始化一个viewholder
        }
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {//空条目不需要绑定数据，只处理正常条目
        // Placeholder holders fail this check, so they keep the text from their own layout and
        // need no binding.
        if (holder instanceof OderParentViewHolder){//当前为正常界面,不为空
            OderParentViewHolder holders=(OderParentViewHolder) holder;
            //加载一些基本信息到界面上
            //构建一个商品子型条目界面
            holders.adapter = new OderChildAdapter(list.get(position).getItems(), context);//当前订单里面的商品条目
            holders.recyclerView.setAdapter(holders.adapter);
            Glide.with(context).load(list.get(position).getAvatar()).into(holders.img_user);//加载用户头像
            holders.textView.setText(list.get(position).getNickname());//用户昵称
            // The literal comes first, so a null status falls through to the last branch instead
            // of throwing. Every branch sets the refuse button's visibility because a recycled
            // holder may still show it from an earlier status-"1" row. For example, "1" gives 待发货
            // with the button shown, and "7" or null gives 退款 with it hidden.
            if ("0".equals(list.get(position).getStatus())) {//把状态码转换为文字
                holders.tv_con.setText("待支付");
                holders.tv_refuse.setVisibility(View.INVISIBLE);
            } else if ("1".equals(list.get(position).getStatus())) {
                holders.tv_con.setText("待发货");
                holders.tv_refuse.setVisibility(View.VISIBLE);

            } else if ("2".equals(list.get(position).getStatus())) {
                holders.tv_con.setText("待收货");
                holders.tv_refuse.setVisibility(View.INVISIBLE);
            } else if ("3".equals(list.get(position).getStatus())) {
                holders.tv_con.setText("待评价");
                holders.tv_refuse.setVisibility(View.INVISIBLE);
            } else if ("4".equals(list.get(position).getStatus())) {
                holders.tv_con.setText("交易成功");
                holders.tv_refuse.setVisibility(View.INVISIBLE);
            } else {
                holders.tv_con.setText("退款");
                holders.tv_refuse.setVisibility(View.INVISIBLE);//其中View.INVISIBLE理解为隐藏
            }
            holders.liuyan.setText(list.get(position).getNotes());//订单留言
            holders.tv_number_money.setText("共" + list.get(position).getGoods_count() + "件商品 合计：￥" + list.get(position).getAmount());//商品件数与合计金额
            // The listener is replaced on each bind and captures the position this row had at that
            // bind.
            holders.tv_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    interface1.callBack(position, list.get(position).getOrder_id());//回调，传回当前位置和订单id
                }
            });
        }

    }

    @Override
    public int getItemCount() {//没有数据的时候返回1，用于显示空占位条目
        // Three orders give 3 rows, and zero orders give 1 placeholder row.
        return list.size() > 0 ? list.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // EMPTY_VIEW is returned only when the list is empty, and then position 0 is the only row.
        return list.size() == 0 ? EMPTY_VIEW : super.getItemViewType(position);
        //若list为空则返回空条目类型，否则返回默认类型
    }


}
