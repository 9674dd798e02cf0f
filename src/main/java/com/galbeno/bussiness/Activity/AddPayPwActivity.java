/*
 * First step of setting a payment password. A six-digit PayPwdEditText collects the code, and once
 * entry finishes the confirm button is armed to open AddPayPwTwoActivity. It passes on the code
 * and the "WithdrawalActivity" marker that this screen received. The activity registers with
 * ActivityCollector, so the finishAll call made by the second step after a successful save can
 * close it as well.
 */
package com.galbeno.bussiness.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.Custom.PayPwdEditText;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.utils.ActivityCollector;

/**
 * 添加支付密码界面
 *
 */
public class AddPayPwActivity extends BaseActivity {
    private Button btn_sure;
    private PayPwdEditText ppe_pwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addpaypw);
        initView();
        ActivityCollector.addActivity(this);
    }

    /**
     * 获取布局与赋值
     */
    private void initView() {

        // The marker is read once here and captured by the click listener below, so it reaches the
        // confirmation screen unchanged.
        final String withdrawalActivity = getIntent().getStringExtra("WithdrawalActivity");


        ppe_pwd = (PayPwdEditText) findViewById(R.id.ppe_pwd);
        btn_sure = (Button) findViewById(R.id.btn_sure);

        ppe_pwd.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.main_text_black, 35);
        ppe_pwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(final String str) {
                // The button gets a click handler only after the first complete entry, and this
                // screen attaches none before then. Each later finish replaces the handler, so the
                // most recently completed code is the one forwarded.
                btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
//                        点击事件
                        Intent intent = new Intent(AddPayPwActivity.this, AddPayPwTwoActivity.class);
                        intent.putExtra("payPassword", str);
                        intent.putExtra("WithdrawalActivity", withdrawalActivity);
                        startActivity(intent);
                    }
                });
            }
        });


    }
}
