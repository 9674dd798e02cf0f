/*
 * Resets the login password with the same flow as the payment-password screen: pick an account
 * kind, request a verification code, then submit the phone, kind, code and new password to
 * forgetPassword. The activity itself is the click listener for the confirm button and both kind
 * toggles, and onClick dispatches on the view id. The countdown button gets its own listener in
 * initView. On the reset's result callback the screen toasts and finishes, which brings back the
 * login screen that opened it.
 */
package com.galbeno.bussiness.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.Base.HttpCallback;
import com.galbeno.bussiness.Base.XutilsHttp;
import com.galbeno.bussiness.Custom.CountDownTimerButton;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.info.DirectionInfo;

import java.util.HashMap;
import java.util.Map;

public class FrogetActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_froget_store;
    private ImageView iv_froget_card;
    /**
     * The kind sent with the reset; "1" matches the store toggle and is used when neither toggle
     * is tapped.
     */
    private String user_type = "1";
    private EditText phone;
    private EditText yzm;
    private EditText pwd;
    private CountDownTimerButton btn_countDownTimer;
    private Button bt_ok;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        initView();
        // initView has to run first, because initListener attaches to the views it looks up.
        initListener();
    }

    private void initListener() {
        bt_ok.setOnClickListener(this);
        iv_froget_store.setOnClickListener(this);
        iv_froget_card.setOnClickListener(this);
    }

    private void initView() {
        phone = (EditText) findViewById(R.id.phone);
        yzm = (EditText) findViewById(R.id.yzm);
        pwd = (EditText) findViewById(R.id.pwd);
        bt_ok = (Button) findViewById(R.id.bt_ok);
        iv_froget_store = (ImageView) findViewById(R.id.iv_froget_store);
        iv_froget_card = (ImageView) findViewById(R.id.iv_froget_card);
        btn_countDownTimer = (CountDownTimerButton) findViewById(R.id.btn_CountDownTimer);
        // After trimming, an empty number shows a toast and sends no code request.
        btn_countDownTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username = phone.getText().toString().trim();
                if ("".equals(username) || username == null) {
                    Toast.makeText(FrogetActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    loadHttpForYZM(username);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                // These values are trimmed but not validated, so empty fields are sent as empty
                // strings.
                String userphone = phone.getText().toString().trim();
                String verify_code = yzm.getText().toString().trim();
                String password = pwd.getText().toString().trim();
                forgetpw(userphone, user_type, verify_code, password);
                break;
            case R.id.iv_froget_store:
                // Pressed image on the chosen toggle and normal image on the other, with user_type
                // set to match.
                iv_froget_store.setBackgroundResource(R.mipmap.washst_pre_pic);
                iv_froget_card.setBackgroundResource(R.mipmap.cardst_nor_pic);
                user_type = "1";
                break;
            case R.id.iv_froget_card:
                iv_froget_store.setBackgroundResource(R.mipmap.washst_nor_pic);
                iv_froget_card.setBackgroundResource(R.mipmap.cardst_pre_pic);
                user_type = "2";
                break;
        }
    }

    private void forgetpw(String phone, String user_type, String verify_code, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("user_type", user_type);
        params.put("verify_code", verify_code);
        params.put("password", password);
        XutilsHttp.xpostToData(this, DirectionInfo.forgetPassword, params, new HttpCallback() {
            @Override
            public void result(String result) {

                // Shown whenever result is called; the response body is not inspected.
                Toast.makeText(FrogetActivity.this, "登录密码修改成功", Toast.LENGTH_SHORT).show();
                FrogetActivity.this.finish();
            }
        });
    }

    private void loadHttpForYZM(String username){
        Map<String, String> params = new HashMap<>();
        params.put("username",username);
        XutilsHttp.xpostToData(this, DirectionInfo.getVerifyCode, params, new HttpCallback() {
            @Override
            public void result(String result) {

                // The countdown begins only once the code request has answered.
                btn_countDownTimer.startCountDown();
                Toast.makeText(FrogetActivity.this, "验证码获取成功,请稍后...", Toast.LENGTH_LONG).show();
            }
        });
    }
}
