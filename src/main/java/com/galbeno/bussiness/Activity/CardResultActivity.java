/*
 * Shows one card coupon, with its name, number and start date taken from intent extras, and lets
 * the merchant confirm its redemption. The layout and TextViews are bound through xUtils
 * annotations; the fields are used right after super.onCreate without being assigned in this
 * class. Confirming opens a non-cancelable dialog whose positive button posts the displayed coupon
 * number to cancelCoupon and closes the screen at once. The response is only written to the debug
 * log. The other two buttons simply close the screen.
 */
package com.galbeno.bussiness.Activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.Base.DebugLog;
import com.galbeno.bussiness.Base.HttpCallback;
import com.galbeno.bussiness.Base.XutilsHttp;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.info.DirectionInfo;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 卡券核销界面
 */

@ContentView(R.layout.activity_card_result)
public class CardResultActivity extends BaseActivity {

    @ViewInject(R.id.tv_card_name)
    TextView tvCardName;

    @ViewInject(R.id.tv_card_code)
    TextView tvCardCode;

    @ViewInject(R.id.tv_card_limit)
    TextView tvCardLimit;

    @ViewInject(R.id.title_name_white)
    TextView tvTitleName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The translucent status and navigation flags exist from API 19 (KitKat) onward, so older
        // devices skip them.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initData();
    }

    private void initData() {
        tvTitleName.setText(getString(R.string.card_verification));
        tvCardName.setText(getIntent().getStringExtra("name"));
        tvCardCode.setText(getIntent().getStringExtra("card_coupon_no"));
        // The start_date extra fills the placeholder of the card_limit_text format string.
        tvCardLimit.setText(String.format(getResources().getString(R.string.card_limit_text), getIntent().getStringExtra("start_date")));


    }


    /**
     * xUtils routes clicks on these three view ids to this private method.
     */
    @Event({R.id.tv_confirm_card, R.id.tv_back_check_other, R.id.title_back_left})
    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_card:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("是否确认核销卡券？");
                // Not cancelable, so the dialog can only be left through one of its two buttons.
                builder.setCancelable(false);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The number is read back from the TextView that was filled from the
                        // card_coupon_no extra. finish() follows immediately, so the screen closes
                        // without waiting for the request to complete.
                        card_coupon_no(tvCardCode.getText().toString());
                        dialog.cancel();
                        finish();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case R.id.tv_back_check_other:
                finish();
                break;
            case R.id.title_back_left:
                finish();
                break;
        }
    }

    private void card_coupon_no(String card_number) {
        Map<String, String> map = new HashMap<>();
        map.put("card_coupon_no", card_number);
        XutilsHttp.xpostToData(this, DirectionInfo.cancelCoupon, map, new HttpCallback() {
            @Override
            public void result(String result) {
                // The server's answer is only logged; the user sees no success or failure message.
                DebugLog.d(result);
            }
        });
    }


}
