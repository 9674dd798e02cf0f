/*
 * Feeds a ListView from a list of CardVerifInfo, showing each entry's name and nickname in a
 * fragment_verif_info_item row. getView reuses recycled rows through a VerifHolder kept in the
 * view tag, then reads the entry through getItem.
 */
package com.galbeno.bussiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeno.bussiness.R;
import com.galbeno.bussiness.model.CardVerifInfo;

import java.util.ArrayList;

/**
 * ListViewAdapter
 */
public class VerifNoteAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CardVerifInfo> list;
    private boolean isShowBtn = false;

    public VerifNoteAdapter(Context context, ArrayList<CardVerifInfo> list, boolean isShow) {
        super();
        this.context = context;
        this.list = list;
        isShowBtn = isShow;
    }

    @Override
    public int getCount() {
        // An empty list gives no rows; unlike VerifInfoAdapter there is no placeholder row.
        return list.size();
    }

    @Override
    public CardVerifInfo getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VerifHolder holder = null;
        // A row is inflated only when nothing is recycled; otherwise the holder saved by setTag on
        // first inflation is reused, so no new lookups are made.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_verif_info_item, null);
            holder = new VerifHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VerifHolder) convertView.getTag();
        }

        CardVerifInfo items = getItem(position);

        holder.tvVerifDesc.setText(items.name);
        holder.tvVerifGoods.setText(items.nickname);


        return convertView;
    }

    /**
     * Looks up only the goods and description views; the row's wait button is not touched here.
     */
    class VerifHolder {
        public TextView tvVerifGoods, tvVerifDesc;

        public VerifHolder(View itemView) {
            tvVerifGoods = (TextView) itemView.findViewById(R.id.tv_info_goods);
            tvVerifDesc = (TextView) itemView.findViewById(R.id.tv_info_desc);
        }
    }
}
