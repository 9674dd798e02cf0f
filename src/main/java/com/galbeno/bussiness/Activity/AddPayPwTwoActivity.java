/*
 * Second step of setting a payment password: the user re-enters the six-digit code, which is
 * compared with the "payPassword" extra from AddPayPwActivity. On a match the confirm button is
 * armed to post both copies, plus the user type and id read from the preferences in sp, to
 * firstmodifyPayPassword. On a mismatch a toast is shown instead. When the server answers, the
 * password is marked as set in the preferences and ActivityCollector.finishAll is called; both
 * steps registered with it in onCreate.
 */
package com.galbeno.bussiness.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.Base.HttpCallback;
import com.galbeno.bussiness.Base.XutilsHttp;
import com.galbeno.bussiness.Custom.PayPwdEditText;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.info.DirectionInfo;
import com.galbeno.bussiness.info.UserInfo;
import com.galbeno.bussiness.utils.ActivityCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * 再次添加支付密码界面
 *
 */
public class AddPayPwTwoActivity extends BaseActivity {
    private Button btn_sure;
    private PayPwdEditText ppe_pwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addpaypw_two);
        initView();
        // Registering here is what lets finishAll in the success callbacks close this screen
        // together with the first step.
        ActivityCollector.addActivity(this);
    }

    /**
     * 获取布局
     */
    private void initView() {


        ppe_pwd = (PayPwdEditText) findViewById(R.id.ppe_pwd);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        ppe_pwd.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.main_text_black, 35);
        ppe_pwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(final String str) {


                // The extras are read again on every finished entry rather than cached in a field.
                final String payPassword = getIntent().getStringExtra("payPassword");
                final String withdrawalActivity = getIntent().getStringExtra("WithdrawalActivity");

                // Exact string comparison: "123456" against "123465" fails and only shows the
                // toast, leaving the button's current handler as it was.
                if (payPassword.equals(str)) {
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        //   点击事件
                                                        Map<String, String> map = new HashMap<>();
                                                        // Both fields carry the same value, because equality
                                                        // was already checked, so the server receives the
                                                        // new password twice.
                                                        map.put("new_pwd1", payPassword);
                                                        map.put("new_pwd2", str);
                                                        map.put("user_type", UserInfo.getUser_type(sp));
                                                        map.put("user_id", UserInfo.getUserId(sp));
                                                        // The marker only chooses the branch. Both branches
                                                        // post the same map to the same endpoint and run the
                                                        // same success steps; the else branch additionally
                                                        // prints a log line.
                                                        if ("WithdrawalActivity".equals(withdrawalActivity)) {
                                                            XutilsHttp.xpostToData(AddPayPwTwoActivity.this, DirectionInfo.firstmodifyPayPassword, map, new HttpCallback() {
                                                                @Override
                                                                public void result(String result) {
                                                                    // WithdrawalActivity opens its setup prompt only
                                                                    // while this status is "0". Storing "1" makes its
                                                                    // next withdrawal tap go straight to the password
                                                                    // dialog.
                                                                    UserInfo.setPay_password_status(sp, "1"); // 缓存已经设置支付密码
                                                                    // 关闭本页面，跳转到提现界面
                                                                    ActivityCollector.finishAll();
                                                                }
                                                            });
                                                        } else {
                                                            XutilsHttp.xpostToData(AddPayPwTwoActivity.this, DirectionInfo.firstmodifyPayPassword, map, new HttpCallback() {
                                                                @Override
                                                                public void result(String result) {
                                                                    UserInfo.setPay_password_status(sp, "1"); // 缓存已经设置支付密码
                                                                    // 关闭本页面，跳转到支付管理界面
                                                                    ActivityCollector.finishAll();
                                                                    System.out.println("关闭本页面跳转到支付管理界面走了");
                                                                }
                                                            });
                                                        }
                                                        System.out.println("再次添加支付密码界面按钮点击事件走了");
                                                    }
                                                }

                    );
                } else {
                    Toast.makeText(AddPayPwTwoActivity.this, "两次输入密码不一致", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
