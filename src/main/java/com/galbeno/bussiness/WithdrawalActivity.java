/*
 * Withdrawal form. Intent extras supply the available commission, the button text, a tip and
 * cash_flage, which gates withdrawing. The user picks an account type (re_zfb sends "1", the
 * default; re_weixin sends "2"), enters an amount or copies the full commission into it, and taps
 * btn_sure. If the cached pay_password_status is "0", a SelfDialog offers to open
 * AddPayPwActivity. Otherwise a WithDrawalDialog collects the password and posts account type,
 * amount and password to apply. The returned JSON is parsed into WithDrawalDetailsBean, its id
 * opens WithDrawalDetailsActivity, and this screen finishes.
 */
package com.galbeno.bussiness;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbeno.bussiness.Activity.AddPayPwActivity;
import com.galbeno.bussiness.Activity.WithDrawalDetailsActivity;
import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.Base.HttpCallback;
import com.galbeno.bussiness.Base.XutilsHttp;
import com.galbeno.bussiness.Custom.SelfDialog;
import com.galbeno.bussiness.Custom.WithDrawalDialog;
import com.galbeno.bussiness.bean.WithDrawalDetailsBean;
import com.galbeno.bussiness.info.DirectionInfo;
import com.galbeno.bussiness.info.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现界面
 */

public class WithdrawalActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout re_zfb;
    private RelativeLayout re_weixin;
    private Button btn_sure;
    private ImageView iv_zfb, iv_weixin;
    private LinearLayout ll_tixian;
    private EditText et_withdrawal;
    private TextView tv_total_money;
    /**
     * This default corresponds to the re_zfb choice, so "1" is sent unless the user taps
     * re_weixin.
     */
    private String account_type = "1"; // 账户类型
    private String pay_password_status; // 是否设置支付密码

    private String instructions;
    private String tips;
    private String now_commission;
    /**
     * Only 1 allows withdrawing; a missing extra falls back to 0 through getIntExtra's default.
     */
    private int cash_flage;//是否允许去提现
    private TextView tv_tip;

    /**
     * Points to the most recently created instance, set as the last step of onCreate and cleared
     * when that instance is destroyed.
     */
    public static WithdrawalActivity withdrawalActivityContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        initView();
        initValues();
        initListener();
        // The static reference is published last, after views, values and listeners are in place.
        withdrawalActivityContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops an older instance being destroyed after a newer one was created
        // from clearing the newer reference.
        if (withdrawalActivityContext == this) {
            withdrawalActivityContext = null;
        }
    }


    /**
     * 获取布局
     */
    private void initView() {
        re_zfb = (RelativeLayout) findViewById(R.id.re_zfb);
        re_weixin = (RelativeLayout) findViewById(R.id.re_weixin);
        iv_zfb = (ImageView) findViewById(R.id.iv_zfb);
        iv_weixin = (ImageView) findViewById(R.id.iv_weixin);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        et_withdrawal = (EditText) findViewById(R.id.et_withdrawal);
        ll_tixian = (LinearLayout) findViewById(R.id.ll_tixian);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
    }

    /**
     * 设置监听事件
     */
    private void initListener() {
        re_zfb.setOnClickListener(this);
        re_weixin.setOnClickListener(this);
        ll_tixian.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    /**
     * 给界面赋值
     */
    private void initValues() {
        instructions = getIntent().getStringExtra("instructions");
        tips = getIntent().getStringExtra("tips");
        now_commission = getIntent().getStringExtra("now_commission");
        cash_flage = getIntent().getIntExtra("cash_flage", 0);
        // The commission string is inserted as received; for example "88.50" yields "收益总金额￥88.50,
        // ".
        tv_total_money.setText("收益总金额￥" + now_commission + ",   ");
        btn_sure.setText(instructions);
        // The background only signals the flag; onClick checks cash_flage again before doing
        // anything.
        if (cash_flage == 1) {
            btn_sure.setBackgroundResource(R.drawable.dia_quan_orange);
        } else {
            btn_sure.setBackgroundResource(R.drawable.bg_verf_btn_gray);
        }
        tv_tip.setText(tips);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_sure:
                if (cash_flage != 1) {
                    Toast.makeText(this, "还未到可提现时间", Toast.LENGTH_SHORT).show();
                } else {
                    final String withdrawalMoeny = et_withdrawal.getText().toString().trim();
                    // The amount is trimmed, so whitespace alone counts as empty; no numeric check
                    // is made, and the text is sent as typed.
                    if ("".equals(withdrawalMoeny) || withdrawalMoeny == null) {
                        Toast.makeText(this, "提现金额不能为空!", Toast.LENGTH_SHORT).show();
                    } else {

                        // The status is read fresh on every tap, so it reflects the "1" stored by
                        // AddPayPwTwoActivity. Any value other than "0", including null, leads to
                        // the password dialog.
                        pay_password_status = UserInfo.getPay_password_status(sp);
                        // 为0代表没有设置支付密码，提示去设置支付密码
                        if ("0".equals(pay_password_status)) {
                            dialog();
                            // 为1代表设置了支付密码,提示去输入支付密码
                        } else {
                            dialog2();
                        }
                    }
                }

                break;
            case R.id.re_zfb:
                iv_zfb.setBackgroundResource(R.mipmap.order_pre_select);
                iv_weixin.setBackgroundResource(R.mipmap.order_nor_select);
                account_type = "1";
                break;
            case R.id.re_weixin:
                iv_zfb.setBackgroundResource(R.mipmap.order_nor_select);
                iv_weixin.setBackgroundResource(R.mipmap.order_pre_select);
                account_type = "2";
                break;
            case R.id.ll_tixian:
                // This fills the amount field with the whole commission string from the intent.
                et_withdrawal.setText(now_commission);
                break;
        }

    }

    /**
     * 输入支付密码的界面
     */

    private void dialog2() {


        final WithDrawalDialog withDrawalDialog = new WithDrawalDialog(this);
        withDrawalDialog.setTitle("请输入支付密码");

        // The amount is captured when the dialog is built; editing the field afterwards does not
        // change what is sent.
        final String withdrawalMoeny = et_withdrawal.getText().toString().trim();
        withDrawalDialog.setMessage(withdrawalMoeny);

        final String passwordStr = withDrawalDialog.getPasswordStr();
        System.out.println("点击事件没响应?+++++++++++++idStr===" + passwordStr);
        withDrawalDialog.setYesOnclickListener("支付", new WithDrawalDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The password is read at tap time, when the user has finished typing it.
                final String passwordStr = withDrawalDialog.getPasswordStr();


                Map<String, String> map = new HashMap<>();
                map.put("account_type", account_type); // 账户类型
                map.put("amount", withdrawalMoeny); // 提现金额
                map.put("pay_password", passwordStr); // 支付密码
                XutilsHttp.xpostToDataNew(WithdrawalActivity.this, DirectionInfo.apply, map, new HttpCallback() {
                    @Override
                    public void result(String result) {
                        System.out.println("提现对话框数据接收成功方法走了===");
                        Gson g = new Gson();
                        // The JSON is parsed into WithDrawalDetailsBean, and only its id is
                        // forwarded to the details screen.
                        WithDrawalDetailsBean user = g.fromJson(result, new TypeToken<WithDrawalDetailsBean>() {
                        }.getType());

                        withDrawalDialog.dismiss();

                        Intent intent = new Intent(WithdrawalActivity.this, WithDrawalDetailsActivity.class);
                        intent.putExtra("id", user.getId());
                        startActivity(intent);

                        // Finishing here means pressing back from the details screen does not
                        // return to this form.
                        WithdrawalActivity.this.finish();
                    }
                });
            }
        });
        withDrawalDialog.setNoOnclickListener("取消", new WithDrawalDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                withDrawalDialog.dismiss();
            }
        });

        withDrawalDialog.show();
    }


    /**
     * dialog提示去添加支付密码页面
     */
    private void dialog() {
        final SelfDialog selfDialog = new SelfDialog(this);
        selfDialog.setTitle("提示");
        selfDialog.setMessage("您还没有添加支付密码呦～");
        selfDialog.setYesOnclickListener("去添加", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent(WithdrawalActivity.this, AddPayPwActivity.class);
                // This marker value makes AddPayPwTwoActivity take its first branch after a
                // successful save.
                intent.putExtra("WithdrawalActivity", "WithdrawalActivity");
                startActivity(intent);
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });

        selfDialog.show();
    }


}
