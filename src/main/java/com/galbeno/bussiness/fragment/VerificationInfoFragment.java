/*
 * Looks up a card coupon by number: clicking the search control posts the typed code to the coupon
 * endpoint, parses the JSON reply into a CardInfo and opens CardResultActivity with its name,
 * number and validity range. Views are bound through xUtils annotations before onViewCreated wires
 * the listener.
 */
package com.galbeno.bussiness.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbeno.bussiness.Activity.CardResultActivity;
import com.galbeno.bussiness.Base.BaseFragment;
import com.galbeno.bussiness.Base.DebugLog;
import com.galbeno.bussiness.Base.HttpCallback;
import com.galbeno.bussiness.Base.XutilsHttp;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.info.CardInfo;
import com.galbeno.bussiness.info.DirectionInfo;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_verification_info)
public class VerificationInfoFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "VerificationInfoFragmen";
    @ViewInject(R.id.code_edit_text)
    EditText etCardCode;
    @ViewInject(R.id.btn_search_card)
    TextView btnSearchCard;

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static VerificationInfoFragment newInstance() {
        VerificationInfoFragment fragment = new VerificationInfoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listener setup runs here, after the view exists, because btnSearchCard is only non-null
        // once the injected layout has been created.
        initFragment();
        initData();
    }

    private void initFragment() {
        btnSearchCard.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the search control is registered with this listener, so other ids fall through with
        // no action.
        switch (v.getId()) {
            case R.id.btn_search_card:
                card(etCardCode.getText().toString());
                break;
        }
    }

    /**
     * The typed text is sent unchanged, with no trimming, under the key card_coupon_no.
     */
    private void card(String cardnumber) {
        Map<String, String> map = new HashMap<>();
        map.put("card_coupon_no", cardnumber);
        XutilsHttp.xpostToData(getActivity(), DirectionInfo.getCoupon, map, new HttpCallback() {
            @Override
            public void result(String result) {
                DebugLog.d(result);
                Gson g = new Gson();
                CardInfo info = g.fromJson(result, new TypeToken<CardInfo>() {
                }.getType());
                Intent intent = new Intent(activity, CardResultActivity.class);
                intent.putExtra("name", info.name);
                intent.putExtra("card_coupon_no", info.card_coupon_no);
                // The extra named start_date actually holds both ends joined by a dash: start X
                // and end Y become "X-Y".
                intent.putExtra("start_date", info.start_date + "-" + info.end_date);
                startActivity(intent);
            }
        });
    }
}
