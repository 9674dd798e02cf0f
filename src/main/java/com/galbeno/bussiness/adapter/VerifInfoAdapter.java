/*
 * Shows a list of CardVerifInfo in a RecyclerView and puts a single placeholder row in its place
 * when the list is empty. getItemCount and getItemViewType agree on the empty case, so
 * onCreateViewHolder inflates the empty layout and onBindViewHolder, which fills only
 * VerifInfoViewHolder rows, leaves it as inflated.
 */
package com.galbeno.bussiness.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeno.bussiness.R;
import com.galbeno.bussiness.model.CardVerifInfo;

import java.util.ArrayList;

public class VerifInfoAdapter extends RecyclerView.Adapter {


    private static final int EMPTY_VIEW = 1;
    private Context mContext;
    private ArrayList<CardVerifInfo> items;

    /**
     * Fixed at construction; it decides whether each bound row's wait button is hidden or shown.
     */
    private boolean isShowBtn = false;

    public VerifInfoAdapter(Context context, ArrayList<CardVerifInfo> data, boolean isShow) {
        mContext = context;
        items = data;
        isShowBtn = isShow;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == EMPTY_VIEW) {
            // 创建一个空的视图
            View root = mInflater.inflate(R.layout.layout_verif_info_empty_view, parent, false);
            holder = new EmptyVerifInfoViewHolder(root);
        } else {
            // 加载item的View
            View root = mInflater.inflate(R.layout.fragment_verif_info_item, parent, false);
            holder = new VerifInfoViewHolder(root);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        if (itemHolder instanceof VerifInfoViewHolder) {
            VerifInfoViewHolder holder = (VerifInfoViewHolder) itemHolder;
            holder.tvVerifDesc.setText(items.get(position).name);
            holder.tvVerifGoods.setText(items.get(position).nickname);
            // findViewById yields null when the row layout has no such view, and then this block
            // is skipped. When showing, only a GONE button is made VISIBLE; any other state is
            // left as it is.
            if (holder.btnVerifWait != null) {
                if (!isShowBtn) {
                    holder.btnVerifWait.setVisibility(View.GONE);
                } else if (holder.btnVerifWait.getVisibility() == View.GONE) {
                    holder.btnVerifWait.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {

        // Example: an empty list reports 1 item of type EMPTY_VIEW; three entries report 3 items
        // of the default type 0.
        return items.size() == 0 ? 1 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        return items.size() == 0 ? EMPTY_VIEW : super.getItemViewType(position);
    }
}
