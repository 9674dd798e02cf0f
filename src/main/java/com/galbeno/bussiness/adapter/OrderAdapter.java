/*
 * Shows the same order rows as OderParentAdapter, but for an AdapterView through BaseAdapter and
 * with no placeholder row, so an empty list gives zero rows. getView inflates test_item1 only when
 * no recycled view is passed in and stores a ViewHolder in that view's tag. On every call it binds
 * the buyer, the status label, the totals and a fresh OderChildAdapter. The refuse button, visible
 * only for status "1", reports the position and order id through the callback given to the
 * constructor.
 */
package com.galbeno.bussiness.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbeno.bussiness.Base.CallBackClassInterface;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.info.bean;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    CallBackClassInterface interface1;
    private List<bean> list;
    private Context context;

    //空条目的类型
    private static final int EMPTY_VIEW = 1;

    public OrderAdapter(Context context, List<bean> list, CallBackClassInterface interface1) {
        this.context = context;
        this.list = list;
        this.interface1 = interface1;
    }

    @Override
    public int getCount() {
        // Unlike OderParentAdapter there is no placeholder row, so an empty list shows nothing.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are the positions themselves, so they are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        //复用已有的条目布局

        ViewHolder holder = null;
        // A null view means there is nothing to recycle, so the layout is inflated and its holder
        // attached as the tag. Otherwise the holder is taken back from the tag and no findViewById
        // lookups are repeated.
        if (view == null) {
            // With a null parent the root layout's layout_ attributes are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.test_item1, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //加载一些基本信息到界面上
        //构建一个商品子型条目界面
        holder.adapter = new OderChildAdapter(list.get(position).getItems(), context);
        holder.recyclerView.setAdapter(holder.adapter);
        Glide.with(context).load(list.get(position).getAvatar()).into(holder.img_user);
        holder.textView.setText(list.get(position).getNickname());
        //判断状态码
        if ("0".equals(list.get(position).getStatus())) {
            holder.tv_con.setText("待支付");
            holder.tv_refuse.setVisibility(View.INVISIBLE);
        } else if ("1".equals(list.get(position).getStatus())) {
            holder.tv_con.setText("待发货");
            holder.tv_refuse.setVisibility(View.VISIBLE);

        } else if ("2".equals(list.get(position).getStatus())) {
            holder.tv_con.setText("待收货");
            holder.tv_refuse.setVisibility(View.INVISIBLE);
        } else if ("3".equals(list.get(position).getStatus())) {
            holder.tv_con.setText("待评价");
            holder.tv_refuse.setVisibility(View.INVISIBLE);
        } else if ("4".equals(list.get(position).getStatus())) {
            holder.tv_con.setText("交易成功");
            holder.tv_refuse.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_con.setText("退款");
            holder.tv_refuse.setVisibility(View.INVISIBLE);
        }
        //订单留言
        holder.liuyan.setText(list.get(position).getNotes());
        // For example, goods_count 3 and amount 59.9 give 共3件商品 合计：￥59.9.
        holder.tv_number_money.setText("共" + list.get(position).getGoods_count() + "件商品 合计：￥" + list.get(position).getAmount());
        // The listener is reset on each getView call and captures the position of that call.
        holder.tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interface1.callBack(position,list.get(position).getOrder_id());
            }
        });

        return view;
    }


    /*
 订单条目的ViewHolder
  */
    class ViewHolder {
        public OderChildAdapter adapter;
        public RecyclerView recyclerView;
        public TextView textView;
        public TextView tv_refuse;
        public ImageView img_user;
        public TextView tv_con;
        public TextView liuyan;
        public TextView tv_number_money;
        /**
         * This initializer runs before the constructor body. Each holder needs its own manager
         * because a LayoutManager can be attached to only one RecyclerView.
         */
        LinearLayoutManager manager = new LinearLayoutManager(context);


        public ViewHolder(View itemView) {
            manager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.list_items);
            textView = (TextView) itemView.findViewById(R.id.tv_name);
            tv_refuse = (TextView) itemView.findViewById(R.id.tv_refuse);
            img_user = (ImageView) itemView.findViewById(R.id.img_user);
            tv_con = (TextView) itemView.findViewById(R.id.tv_con);
            liuyan = (TextView) itemView.findViewById(R.id.liuyan);
            tv_number_money = (TextView) itemView.findViewById(R.id.tv_number_money);
            recyclerView.setLayoutManager(manager);
        }
    }

}
