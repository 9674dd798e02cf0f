/*
 * Fills a ListView with refund orders from a List of OderInfo, one row per entry, and hands row
 * actions back to the caller through three CallBackClassInterface objects. getView reuses rows
 * through a ViewHolder kept in the view's tag, then writes buyer, status, goods and totals from
 * the entry at that position. The confirm button calls interface1, the refuse button interface2
 * and the whole row interface3, each with the row position and an id.
 */
package com.galbeno.bussiness.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbeno.bussiness.Base.CallBackClassInterface;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.info.OderInfo;

import java.util.List;

public class RefundOrderAdapter extends BaseAdapter {

    private Context context;
    private List<OderInfo> list;
    /**
     * The three callbacks are invoked only from the click listeners set in getView: interface1 for
     * confirming, interface2 for refusing and interface3 for opening the row.
     */
    CallBackClassInterface interface1, interface2, interface3;

    public RefundOrderAdapter(Context context, List<OderInfo> list, CallBackClassInterface interface1, CallBackClassInterface interface2, CallBackClassInterface interface3) {
        this.context = context;
        this.list = list;
        this.interface1 = interface1;
        this.interface2 = interface2;
        this.interface3 = interface3;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the row count follows whatever the caller's list holds
        // when the ListView asks; an empty list gives no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they do not follow an order if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the ListView has no recycled view to offer; the holder is
        // kept in the tag so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tuikuan, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(list.get(position).getAvatar()).into(holder.img_user); //头像
        holder.textView.setText(list.get(position).getNickname()); //名称
        // Status is compared as a string: "0" shows 'refund requested' with both action buttons,
        // "1" shows 'confirmed, processing', "2" 'refund complete', and any other value, null
        // included, falls to 'refund refused'. Every branch sets both buttons' visibility because
        // a recycled row may still carry the state of an earlier order.
        if ("0".equals(list.get(position).getStatus())) { //添加状态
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

        // For example number 2 and amount 59.8 give "共2件商品 合计：￥59.8"; both values are joined as
        // returned, with no formatting.
        holder.tv_number_money.setText("共" + list.get(position).getNumber() + "件商品 合计：￥" + list.get(position).getAmount()); //添加总计金额
        holder.liuyan.setText(list.get(position).getNotes()); //添加留言

        holder.textView2.setText(list.get(position).getGoods_name()); //商品名称
        holder.content.setText("规格：" + list.get(position).getGoods_spec_name()); //规格
        holder.money.setText("￥" + list.get(position).getPrice()); //价格
        Glide.with(context).load(list.get(position).getImg_url()).into(holder.img);//图片

        holder.old_money.setText("￥" + list.get(position).getOld_price()); //原价
        // The strike-through flag is ORed into the existing paint flags, so applying it again on a
        // recycled row keeps the other flags and leaves the text struck once.
        holder.old_money.getPaint().setFlags(holder.old_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.number.setText("×" + list.get(position).getNumber()); //数量


        //点击-确认退款
        holder.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, but the id is read from the list
                // when the click happens.
                interface1.callBack(position, list.get(position).getId());
            }
        });

        //拒绝退款
        holder.tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interface2.callBack(position, list.get(position).getId());
            }
        });

        //点击-跳转到详情
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the two buttons, this passes the order_id field rather than getId().
                interface3.callBack(position, list.get(position).order_id);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views, looked up once per inflated row in the constructor and stored as
     * that row's tag.
     */
    class ViewHolder {
        //头部
        private TextView tv_refuse;
        private TextView tv_con;
        private TextView textView;
        private ImageView img_user;

        //商品
        private TextView textView2;
        private ImageView img;
        private TextView old_money;
        private TextView content;
        private TextView money;
        private TextView number;

        //总计
        private TextView tv_number_money;
        private TextView liuyan;


        //点击-确定退款
        private TextView tv_sure;

        //点击-跳转到详情
        private LinearLayout item_view;


        private ViewHolder(View convertView) {
            //商品
            textView2 = (TextView) convertView.findViewById(R.id.shop_title);
            img = (ImageView) convertView.findViewById(R.id.shop_img);
            content = (TextView) convertView.findViewById(R.id.content_tv);
            money = (TextView) convertView.findViewById(R.id.money_now);
            old_money = (TextView) convertView.findViewById(R.id.money_old);
            number = (TextView) convertView.findViewById(R.id.number);


            //头部
            tv_refuse = (TextView) convertView.findViewById(R.id.tv_refuse);
            tv_con = (TextView) convertView.findViewById(R.id.tv_con);
            textView = (TextView) convertView.findViewById(R.id.tv_name);
            img_user = (ImageView) convertView.findViewById(R.id.img_user);

            //总计
            tv_number_money = (TextView) convertView.findViewById(R.id.tv_number_money);
            liuyan = (TextView) convertView.findViewById(R.id.liuyan);


            //点击-确定退款
            tv_sure = (TextView) convertView.findViewById(R.id.tv_sure);

            //点击-跳转到详情
            item_view = (LinearLayout) convertView.findViewById(R.id.item_view);
        }
    }
}
