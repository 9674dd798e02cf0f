/*
 * Shows one withdrawal record: reads the record id from the launching intent, posts it as
 * parameter i to the cash detail endpoint, and fills three text views with the expected time, an
 * account type label and the amount. initView binds the views before initValues runs, because the
 * response callback writes into them. The confirm button only shows a toast and closes the screen.
 */
package com.galbeno.bussiness.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.Base.HttpCallback;
import com.galbeno.bussiness.Base.XutilsHttp;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.bean.WithDrawalDetailsBean;
import com.galbeno.bussiness.info.DirectionInfo;

import java.util.HashMap;
import java.util.Map;

public class WithDrawalDetailsActivity extends BaseActivity {

    private TextView tv_zf_time;
    private TextView tv_zf_style;
    private TextView tv_tx_money;
    private Button btn_sure;
    /**
     * Copies of the latest response's fields, set only inside the request callback.
     */
    private String expected_at;
    private String account_type;
    private String amount;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_details);
        initView();
    }

   private void initValues() {

       // Requires an id extra: without it map.get("i") below returns null and toString throws
       // before any request is sent.
       String id = getIntent().getStringExtra("id");
       System.out.println("initValues()内的2 =========="+id);

       Map<String, String> map = new HashMap<String, String>();
       map.put("i",id);
       System.out.println("initValues()内的map id =========="+map.get("i").toString());

       XutilsHttp.xpostToDataNew(this, DirectionInfo.cashDetail, map, new HttpCallback() {
           @Override
           public void result(String result) {
               Gson g = new Gson();
               // xpostToDataNew passes the data field whole, so it is parsed as is; a parse
               // failure is caught inside XutilsHttp and leaves the views unchanged.
               WithDrawalDetailsBean user = g.fromJson(result, new TypeToken<WithDrawalDetailsBean>(){}.getType());
               expected_at = user.getExpected_at();
               account_type = user.getAccount_type();
               amount = user.getAmount();

               tv_zf_time.setText(expected_at);
               // Only the exact string "1" selects the first label; any other value, including
               // null, shows the second.
               if("1".equals(account_type)){
                   tv_zf_style.setText("支付宝");
               }else {
                   tv_zf_style.setText("微信");
               }
               tv_tx_money.setText(amount);

           }
       });
    }

    private void initView() {
        tv_zf_time = (TextView) findViewById(R.id.tv_zf_time);
        tv_zf_style = (TextView) findViewById(R.id.tv_zf_style);
        tv_tx_money = (TextView) findViewById(R.id.tv_tx_money);
        btn_sure = (Button) findViewById(R.id.btn_sure);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(WithDrawalDetailsActivity.this, "关闭提现详情", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        initValues();

    }
}
