/*
 * Holds the goods, description and wait-button TextViews of a fragment_verif_info_item row, found
 * once when the holder is made so VerifInfoAdapter can fill them on each bind.
 */
package com.galbeno.bussiness.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galbeno.bussiness.R;

public class VerifInfoViewHolder extends RecyclerView.ViewHolder {

    public TextView tvVerifGoods, tvVerifDesc, btnVerifWait;

    public VerifInfoViewHolder(View itemView) {
        super(itemView);
        tvVerifGoods = (TextView) itemView.findViewById(R.id.tv_info_goods);
        tvVerifDesc = (TextView) itemView.findViewById(R.id.tv_info_desc);
        btnVerifWait = (TextView) itemView.findViewById(R.id.btn_verif_wait);
    }
}
