/*
 * Holds the placeholder row that OderParentAdapter shows when its order list is empty, keeping a
 * reference to the row's message text.
 */
package com.galbeno.bussiness.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galbeno.bussiness.R;

//没有数据时显示的提示界面布局
public class EmptyVerifInfoViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;//提示没有数据的显示字样

    //该构造器传参为自定义布局
    public EmptyVerifInfoViewHolder(View itemView) {
        super(itemView);
        textView=itemView.findViewById(R.id.textView2);//找到显示文字的控件
    }
}
