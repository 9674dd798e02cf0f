/*
 * Caches the views of one order row for OderParentAdapter, including a nested RecyclerView for the
 * order's goods. The nested list gets its LinearLayoutManager once, here, so the adapter only has
 * to set a new OderChildAdapter on each bind.
 */
package com.galbeno.bussiness.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeno.bussiness.R;

/*
 订单父条目的ViewHolder
 */
public class OderParentViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public TextView textView;

    public TextView tv_refuse;
    public ImageView img_user;
    public TextView tv_con;//订单的状态，待发货等
    public TextView liuyan;
    public TextView tv_number_money;

    public RecyclerView.LayoutManager manager;
    /**
     * Set by OderParentAdapter on each bind and null until the first bind.
     */
    public OderChildAdapter adapter;

    //接受一个View类型的参数
    public OderParentViewHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.list_items);
        textView = (TextView) itemView.findViewById(R.id.tv_name);
        tv_refuse = (TextView) itemView.findViewById(R.id.tv_refuse);
        img_user = (ImageView) itemView.findViewById(R.id.img_user);
        tv_con = (TextView) itemView.findViewById(R.id.tv_con);
        liuyan = (TextView) itemView.findViewById(R.id.liuyan);
        tv_number_money = (TextView) itemView.findViewById(R.id.tv_number_money);

        //给recyclerView设置一个manager
        manager = new LinearLayoutManager(itemView.getContext());//默认垂直
        // A RecyclerView with no layout manager lays out no children, so the goods rows could not
        // appear without this.
        recyclerView.setLayoutManager(manager);
    }
}
