/*
 * Shows the payment password options based on the stored pay password status. When it is "0", the
 * alter and forget rows are hidden; otherwise they are shown and the add row is hidden. The same
 * check runs in initView and again in onRestart, so returning from a screen opened by onClick
 * reflects a newly set password.
 */
package com.galbeno.bussiness.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.info.UserInfo;

public class PaymentManagementActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout re_add_pw;
    private RelativeLayout re_alter_pw,re_forget_pw;
    private Intent intent;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_management);
        initView();
        initListerner();
    }

    /**
     * Re-reads the status from sp whenever the activity returns after being stopped, since a
     * password may have been added meanwhile.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if ("0".equals(UserInfo.getPay_password_status(sp))) {
            re_alter_pw.setVisibility(View.GONE);
            re_forget_pw.setVisibility(View.GONE);
        } else {
            re_alter_pw.setVisibility(View.VISIBLE);
            re_forget_pw.setVisibility(View.VISIBLE);
            re_add_pw.setVisibility(View.GONE);
        }
    }

    private void initView() {
        re_add_pw = (RelativeLayout) findViewById(R.id.re_add_pw);
        re_alter_pw = (RelativeLayout) findViewById(R.id.re_alter_pw);
        re_forget_pw = (RelativeLayout) findViewById(R.id.re_forget_pw);

        //判断支付密码是否设置，设置了就显示修改密码和忘记密码选项
        if ("0".equals(UserInfo.getPay_password_status(sp))) {
            re_alter_pw.setVisibility(View.GONE);
            re_forget_pw.setVisibility(View.GONE);
        } else {
            re_alter_pw.setVisibility(View.VISIBLE);
            re_forget_pw.setVisibility(View.VISIBLE);
            re_add_pw.setVisibility(View.GONE);
        }
    }

    private void initListerner() {
        re_add_pw.setOnClickListener(this);
        re_alter_pw.setOnClickListener(this);
        re_forget_pw.setOnClickListener(this);
    }

    /**
     * Each row starts its own screen for adding, altering or recovering the pay password.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_add_pw:
                intent = new Intent(this, AddPayPwActivity.class);
                startActivity(intent);
                break;
            case R.id.re_alter_pw:
                intent = new Intent(this, AlterPayPwActivity.class);
                startActivity(intent);
                break;
            case R.id.re_forget_pw:
                intent = new Intent(this, ForgetPwActivity.class);
                startActivity(intent);
                break;
        }
    }
}
