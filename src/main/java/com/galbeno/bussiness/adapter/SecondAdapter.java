/*
 * Binds a List of SecondInfo to a RecyclerView, one item_order_second row per entry, copying
 * image, title, count, prices and description into the row's views. onCreateViewHolder inflates a
 * row and builds a SecondViewHolder that looks its views up once; onBindViewHolder then fills that
 * holder from the entry at the given position.
 */
package com.galbeno.bussiness.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.info.SecondInfo;

import java.util.List;

public class SecondAdapter extends RecyclerView.Adapter<SecondAdapter.SecondViewHolder>{

    private List<SecondInfo> cbeanList;
    /**
     * Set in onCreateViewHolder from the parent and used by onBindViewHolder for Glide; the
     * RecyclerView creates a holder before it binds one, so this is filled before its first use.
     */
    private Context mContext;

    public SecondAdapter(List<SecondInfo> cbeanList){
        this.cbeanList = cbeanList;
    }

    //自定义这个类来继承ViewHolder，拿到每个Item的控件
    public static class SecondViewHolder extends RecyclerView.ViewHolder {

        public ImageView shop_img;
        public TextView shop_title, money,money_old,content,number;

        public SecondViewHolder(View itemView) {
            super(itemView);
            shop_img = itemView.findViewById(R.id.shop_img);
            shop_title =  itemView.findViewById(R.id.shop_title);
            content = itemView.findViewById(R.id.content_tv);
            money = itemView.findViewById(R.id.money_now);
            money_old = itemView.findViewById(R.id.money_old);
            number = itemView.findViewById(R.id.number);
        }

    }

    @Override
    public SecondViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        //获取到inflate进来的ViewHolder并返回到RecyclerView里面去
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_second, null);
        SecondViewHolder cBeanViewHolder = new SecondViewHolder(view);
        return cBeanViewHolder;
    }

    @Override
    public void onBindViewHolder(SecondViewHolder holder, int position) {
        Glide.with(mContext).load(cbeanList.get(position).img).into(holder.shop_img);

        holder.shop_title.setText(cbeanList.get(position).title);
        holder.number.setText(cbeanList.get(position).number);
        holder.money.setText(cbeanList.get(position).item_money);
        // Each text is set as stored on the entry, with no currency sign or strike-through added
        // here.
        holder.money_old.setText(cbeanList.get(position).other_money);
        holder.content.setText(cbeanList.get(position).item_content);

    }

    @Override
    public int getItemCount() {
        return cbeanList.size();
    }
}
