/*
 * Lists refund requests, one OderInfo per row, and each row shows the buyer, the refund status,
 * the totals and the details of one goods item. Status "0" is the only case that shows the accept
 * and refuse buttons; every other code hides both. Three callbacks from the constructor carry
 * clicks out together with the row position. interface1 (accept) and interface2 (refuse) pass the
 * refund record id, and interface3 (tap on the whole row) passes the order id.
 */
package com.galbeno.bussiness.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbeno.bussiness.Base.CallBackClassInterface;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.info.OderInfo;

import java.util.List;

//退款界面的列表 list is the stored all data
public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.MyHolder> {//显示退款状态，并通过回调传出点击事件
    private List<OderInfo> list;
    private Context context;
    /**
     * Handlers for accept, refuse and row tap, in the constructor's argument order.
     */
    CallBackClassInterface interface1;
    CallBackClassInterface interface2;
    CallBackClassInterface interface3;

    public RefundAdapter(List<OderInfo> list, Context contex, CallBackClassInterface interface1, CallBackClassInterface interface2, CallBackClassInterface interface3) {
        this.list = list;
        this.context = contex;
        this.interface1 = interface1;
        this.interface2 = interface2;
        this.interface3 = interface3;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root's layout_ attributes are not applied, and the
        // LayoutManager's defaults are used instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuikuan, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        Glide.with(context).load(list.get(position).getAvatar()).into(holder.img_user);
        holder.textView.setText(list.get(position).getNickname());
        // The literal comes first, so a null status goes to the last branch. Each branch sets both
        // buttons because recycled rows may still show them from a status-"0" row. For example,
        // "2" gives 退款完成 with both buttons hidden, and any code other than 0 to 2, including null,
        // gives 拒绝退款.
        if ("0".equals(list.get(position).getStatus())) {
            holder.tv_con.setText("申请退款中");
            holder.tv_refuse.setVisibility(View.VISIBLE);
            holder.tv_sure.setVisibility(View.VISIBLE);
        } else if ("1".equals(list.get(position).getStatus())) {
            holder.tv_con.setText("已确认，正在处理");

            holder.tv_refuse.setVisibility(View.INVISIBLE);
            holder.tv_sure.setVisibility(View.INVISIBLE);

        } else if ("2".equals(list.get(position).getStatus())) {
            holder.tv_con.setText("退款完成");

            holder.tv_refuse.setVisibility(View.INVISIBLE);
            holder.tv_sure.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_con.setText("拒绝退款");

            holder.tv_refuse.setVisibility(View.INVISIBLE);
            holder.tv_sure.setVisibility(View.INVISIBLE);
        }
        // getNumber feeds both the total text and the ×count below; number 2 and amount 30 give
        // 共2件商品 合计：￥30 and ×2.
        holder.tv_number_money.setText("共" + list.get(position).getNumber() + "件商品 合计：￥" + list.get(position).getAmount());
        holder.liuyan.setText(list.get(position).getNotes());

        //商品信息
        holder.textView2.setText(list.get(position).getGoods_name());//商品名字
        holder.content.setText("规格：" + list.get(position).getGoods_spec_name());//商品规格
        holder.money.setText("￥" + list.get(position).getPrice());//商品的现在价格
        Glide.with(context).load(list.get(position).getImg_url()).into(holder.img);//加载图片
        holder.old_money.setText("￥" + list.get(position).getOld_price());//设置原来的价格
        // OR-ing keeps the existing paint flags; every row sets the strike-through, so recycled
        // rows stay consistent.
        holder.old_money.getPaint().setFlags(holder.old_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置原价格上面加一个删除线
        holder.number.setText("×" + list.get(position).getNumber());//当前商品的件数(数量)
        // The row's view id becomes its adapter position, e.g. the first row gets id 0.
        holder.itemView.setId(position); //position标注
        // All three listeners are replaced on each bind and capture the position as bound then.
        holder.tv_sure.setOnClickListener(new View.OnClickListener() {//接受退款
            @Override
            public void onClick(View v) {
                interface1.callBack(position, list.get(position).getId());//传回当前位置和退款记录的id
            }
        });

        holder.tv_refuse.setOnClickListener(new View.OnClickListener() {//拒绝退款
            @Override
            public void onClick(View v) {
                interface2.callBack(position, list.get(position).getId());
            }
        });
        holder.item_view.setOnClickListener(new View.OnClickListener() {//点击查看订单详情
            @Override
            public void onClick(View view) {
                // This callback gets the order id, while the two buttons send the refund record
                // id, so the receiver must not mix the two keys.
                interface3.callBack(position, list.get(position).order_id);
            }
        });

    }

    @Override
    public int getItemCount() {
        // No placeholder row here, so an empty list shows nothing.
        return list.size();
    }

    /**
     * Caches both the order-level views and the single goods item's views of the item_tuikuan row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_view;
        private TextView tv_sure;
        private TextView textView2, old_money, number, content, money;//商品信息
        private ImageView img;//商品图片
        private TextView textView;
        private TextView tv_refuse;
        private ImageView img_user;
        private TextView tv_con;
        private TextView liuyan;
        private TextView tv_number_money;


        public MyHolder(View itemView) {
            super(itemView);
            textView2 = (TextView) itemView.findViewById(R.id.shop_title);//商品名字
            img = (ImageView) itemView.findViewById(R.id.shop_img);//商品图片
            content = (TextView) itemView.findViewById(R.id.content_tv);//商品规格
            money = (TextView) itemView.findViewById(R.id.money_now);//商品现价格
            old_money = (TextView) itemView.findViewById(R.id.money_old);//商品原价
            number = (TextView) itemView.findViewById(R.id.number);//商品件数

            textView = (TextView) itemView.findViewById(R.id.tv_name);
            tv_refuse = (TextView) itemView.findViewById(R.id.tv_refuse);
            img_user = (ImageView) itemView.findViewById(R.id.img_user);
            tv_con = (TextView) itemView.findViewById(R.id.tv_con);
            liuyan = (TextView) itemView.findViewById(R.id.liuyan);
            tv_number_money = (TextView) itemView.findViewById(R.id.tv_number_money);
            tv_sure = (TextView) itemView.findViewById(R.id.tv_sure);
            // The cast requires item_view in item_tuikuan to be a LinearLayout; any other view
            // type throws ClassCastException when the holder is created.
            item_view = (LinearLayout) itemView.findViewById(R.id.item_view);

        }
    }
}
