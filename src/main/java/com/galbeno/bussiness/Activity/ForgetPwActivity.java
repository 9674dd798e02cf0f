/*
 * Resets the payment password. The user picks an account kind with two image toggles, requests a
 * verification code for the entered phone number, then submits the phone, kind, code and new
 * password. The toggles only change user_type and their images. The countdown button posts to
 * getVerifyCode, and the confirm button posts to forgetPayPassword. When the reset's result
 * callback runs, a success toast appears and the screen closes.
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

public class ForgetPwActivity extends BaseActivity{

    private ImageView iv_frogetpw_store;
    private ImageView iv_frogetpw_card;
    /**
     * The account kind sent with the reset: "1" for the iv_frogetpw_store toggle and "2" for the
     * card toggle. It starts at "1", so a reset sent without tapping either toggle goes out as
     * kind 1.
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
        setContentView(R.layout.activity_forgetpw);
        initView();
        initValues();
    }

    private void initView() {
        iv_frogetpw_store = (ImageView) findViewById(R.id.iv_frogetpw_store);
        iv_frogetpw_card = (ImageView) findViewById(R.id.iv_frogetpw_card);
        phone = (EditText) findViewById(R.id.phone);
        yzm = (EditText) findViewById(R.id.yzm);
        pwd = (EditText) findViewById(R.id.pwd);
        btn_countDownTimer = (CountDownTimerButton) findViewById(R.id.btn_CountDownTimer);
        bt_ok = (Button) findViewById(R.id.bt_ok);
    }

    private void initValues() {
        iv_frogetpw_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped toggle gets its pressed image and the other gets its normal image, so
                // only one looks selected at a time.
                iv_frogetpw_store.setBackgroundResource(R.mipmap.washst_pre_pic);
                iv_frogetpw_card.setBackgroundResource(R.mipmap.cardst_nor_pic);
                user_type = "1";
            }
        });
        iv_frogetpw_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_frogetpw_store.setBackgroundResource(R.mipmap.washst_nor_pic);
                iv_frogetpw_card.setBackgroundResource(R.mipmap.cardst_pre_pic);
                user_type = "2";
            }
        });
        btn_countDownTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After trimming, an empty number shows a toast and sends no request, so no code
                // can be asked for without a number.
                String username = phone.getText().toString().trim();
                if ("".equals(username) || username == null) {
                    Toast.makeText(ForgetPwActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    loadHttpForYZM(username);
                }
            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userphone = phone.getText().toString().trim();
                String verify_code = yzm.getText().toString().trim();
                String password = pwd.getText().toString().trim();
                // The fields are trimmed but not checked; empty values are sent as empty strings
                // for the server to handle.
                forgetPaypw(userphone, user_type, verify_code, password);
            }
        });
    }

    private void forgetPaypw(String phone, String user_type, String verify_code, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("user_type", user_type);
        params.put("verify_code", verify_code);
        params.put("password", password);
        XutilsHttp.xpostToData(this, DirectionInfo.forgetPayPassword, params, new HttpCallback() {
            @Override
            public void result(String result) {

                // Success is assumed as soon as result is called; the response body is not read.
                Toast.makeText(ForgetPwActivity.this, "支付密码设置成功", Toast.LENGTH_SHORT).show();
                ForgetPwActivity.this.finish();
            }
        });
    }

    private void loadHttpForYZM(String username) {
        Map<String, String> params = new HashMap<>();
        // The number is posted under the key username, while the reset sends it under phone.
        params.put("username", username);
        XutilsHttp.xpostToData(this, DirectionInfo.getVerifyCode, params, new HttpCallback() {
            @Override
            public void result(String result) {
                // The countdown starts only after the code request has answered, not when the
                // button is tapped.
                btn_countDownTimer.startCountDown();
                Toast.makeText(ForgetPwActivity.this, "验证码获取成功,请稍后...", Toast.LENGTH_LONG).show();
            }
        });
    }
}
