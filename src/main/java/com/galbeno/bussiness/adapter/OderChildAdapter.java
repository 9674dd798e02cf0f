/*
 * Binds the goods of one order into rows of a nested RecyclerView, where each cbean in the list
 * supplies a name, a spec, current and original prices, an image and a count. OderParentAdapter
 * and OrderAdapter create a new instance for each order row and pass it that order's item list.
 * MyHolder looks up the row's views once when it is created, so binding only sets text and starts
 * the image load.
 */
package com.galbeno.bussiness.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.info.cbean;

import java.util.List;

//订单的子item的adapter
public class OderChildAdapter extends RecyclerView.Adapter<OderChildAdapter.MyHolder> {
    /**
     * Read on every bind, and its size is the row count, so it must not be null.
     */
    private List<cbean> cbeanList;
    private Context ct;

    public OderChildAdapter(List<cbean> list, Context c) {
        this.cbeanList = list;
        this.ct = c;
    }

    @Override
    public OderChildAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root layout's own layout_ width and height attributes are not
        // applied, so the row takes the default layout params of the RecyclerView's LayoutManager.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_second, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.getTextView().setText(cbeanList.get(position).getName());//商品名字
        holder.getContent().setText("规格：" + cbeanList.get(position).getGoods_spec_name());//商品规格
        holder.getMoney().setText("￥" + cbeanList.get(position).getPrice());//商品的现在价格
        Glide.with(ct).load(cbeanList.get(position).getImg_url()).into(holder.getImg());//加载图片
        holder.getOld_money().setText("￥" + cbeanList.get(position).getOld_price());//设置原来的价格
        // The strike-through bit is OR-ed into the existing paint flags so the other flags stay
        // set; every row sets it, so a recycled row never shows an original price without the
        // line.
        holder.getOld_money().getPaint().setFlags(holder.getOld_money().getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置原价格上面加一个删除线
        holder.getNumber().setText("×" + cbeanList.get(position).getNumber());//当前商品的件数(数量)
        // The row's view id becomes its adapter position, e.g. the third goods row gets id 2.
        holder.itemView.setId(position); //position标注

    }

    @Override
    public int getItemCount() {
        return cbeanList.size();
    }

    /**
     * Static, so it keeps no reference to the adapter; each holder caches one row's six views.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private TextView textView, content, money, old_money, number;
        private ImageView img;

        public TextView getNumber() {
            return number;
        }


        public TextView getMoney() {
            return money;
        }


        public TextView getContent() {
            return content;
        }


        public ImageView getImg() {
            return img;
        }

        public TextView getOld_money() {
            return old_money;
        }

        public TextView getTextView() {
            return textView;
        }


        public MyHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.shop_title);//商品名字
            img = (ImageView) itemView.findViewById(R.id.shop_img);//商品图片
            content = (TextView) itemView.findViewById(R.id.content_tv);//商品规格
            money = (TextView) itemView.findViewById(R.id.money_now);//商品现价格
            old_money = (TextView) itemView.findViewById(R.id.money_old);//商品原价
            number = (TextView) itemView.findViewById(R.id.number);//商品件数
        }
    }
}
