/*
 * Signs the user in as one of two account kinds and saves the returned profile for the rest of the
 * app. Tapping a kind toggle sets user_type and swaps the images and the background. The login
 * button posts the username, password and kind; the reply's data array is parsed with Gson, and
 * its first entry is written field by field into shared preferences through UserInfo before
 * MainActivity starts. The screen also opens the login password reset, offers a dialog that dials
 * the customer-service number saved in preferences, and exits the process on a second back press
 * within two seconds.
 */
package com.galbeno.bussiness.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.Base.DebugLog;
import com.galbeno.bussiness.Base.HttpCallback;
import com.galbeno.bussiness.Base.XutilsHttp;
import com.galbeno.bussiness.Custom.SelfDialog;
import com.galbeno.bussiness.MainActivity;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.bean.UserInFo;
import com.galbeno.bussiness.info.BaseInfo;
import com.galbeno.bussiness.info.DirectionInfo;
import com.galbeno.bussiness.info.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    @ViewInject(R.id.titlebar)
    private TextView titlebar;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.et_number)
    private EditText et_number;
    @ViewInject(R.id.et_password)
    private EditText et_password;
    @ViewInject(R.id.tv_forget)
    private TextView tv_forget;
    @ViewInject(R.id.iv_store)
    private ImageView iv_store;
    @ViewInject(R.id.iv_skwd)
    private ImageView iv_skwd;
    @ViewInject(R.id.ll_login_bg)
    private LinearLayout ll_login_bg;
    @ViewInject(R.id.ll_lxkf)
    private LinearLayout ll_lxkf;
    @ViewInject(R.id.erweima)
    private ImageView erweima;
    /**
     * Static, so the pending-exit flag is shared by every instance and lasts until the process
     * ends; the Timer thread clears it.
     */
    private static Boolean isExit = false;
    /**
     * The kind sent with login: "1" for iv_store and "2" for iv_skwd, with "1" kept if neither was
     * tapped.
     */
    private String user_type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status and navigation bars exist from KitKat on, so older devices keep
        // opaque bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        init();
    }

    public void init() {
    }

    @Event({R.id.iv_store, R.id.iv_skwd, R.id.btn_login, R.id.tv_forget, R.id.ll_lxkf})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_store:
                iv_store.setBackgroundResource(R.mipmap.login_pre_stores);
                iv_skwd.setBackgroundResource(R.mipmap.login_nor_skwd);
                // Each kind also changes the whole screen background: login_bg for 1 and login_bg2
                // for 2.
                ll_login_bg.setBackgroundResource(R.mipmap.login_bg);
                user_type = "1";
                break;
            case R.id.iv_skwd:
                iv_store.setBackgroundResource(R.mipmap.login_nor_stores);
                iv_skwd.setBackgroundResource(R.mipmap.login_pre_skwd);
                ll_login_bg.setBackgroundResource(R.mipmap.login_bg2);
                user_type = "2";
                break;
            case R.id.btn_login:
                Log.d("et_name+++++", et_number.getText().toString());
                // TextUtils.isEmpty checks the raw text, so a field holding only spaces passes and
                // is sent untrimmed.
                if (TextUtils.isEmpty(et_number.getText()) || TextUtils.isEmpty(et_password.getText())) {
                    Toast.makeText(this, "请输入账号或密码", Toast.LENGTH_SHORT).show();
                } else {
                    login(et_number.getText().toString(), et_password.getText().toString());
                }
                break;
            case R.id.tv_forget:
                Intent intent = new Intent(this, FrogetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_lxkf:
                // Declared final so both dialog callbacks can use the number.
                final String contact_us = UserInfo.getContact_us(sp);
                final SelfDialog selfDialog = new SelfDialog(this);
                selfDialog.setTitle("联系客服");
                selfDialog.setMessage(contact_us + " 客服工作时间：8:00－18:00");
                selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Intent in = new Intent();
                        in.setAction(Intent.ACTION_CALL);
                        in.setData(Uri.parse("tel:" + contact_us));
                        // ACTION_CALL dials straight away and needs CALL_PHONE. Without it, the
                        // permission is requested with request code 1 and the dialog stays open,
                        // so the user has to tap confirm again once it is granted.
                        if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(in);
                            selfDialog.dismiss();
                        } else {
                            ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        }
                    }
                });
                selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });
                selfDialog.show();
                break;
        }
    }

    private void login(String name, String password) {
        Map<String, String> map = new HashMap<String, String>();

        map.put("username", name);
        map.put("password", password);
        map.put("user_type", user_type);
        System.out.println("login界面传递给后台的user_type======" + user_type);
        XutilsHttp.xpostToData(this, DirectionInfo.login, map, "正在登陆", new HttpCallback() {
            @Override
            public void result(String result) {
                DebugLog.d(result);
                try {
                    // The reply has to be an object whose data field holds a JSON array of users;
                    // a missing data field throws JSONException and leads to the failure toast.
                    JSONObject obj = new JSONObject(result);
                    String data = obj.getString("data");
                    DebugLog.d(data);
                    Gson gson = new Gson();
                    List<UserInFo> user_list = gson.fromJson(data, new TypeToken<List<UserInFo>>() {
                    }.getType());
                    // An empty array is treated as a refused login; otherwise only the first user
                    // is used.
                    if (user_list.size() > 0) {
                        UserInFo user = user_list.get(0);
                        UserInfo.setUserId(sp, user.getId());
                        UserInfo.setType(sp, user.getType());
                        UserInfo.setCash_records_url(sp, user.getCash_records_url());
                        System.out.println("登录界面的网络请求=====" + user.getCash_records_url());
                        System.out.println("登录界面的UserInfo.setCash_records_url=====" + UserInfo.getCash_records_url(sp));
                        UserInfo.setService_records_url(sp, user.getService_records_url());
                        UserInfo.setCard_sales_url(sp, user.getCard_sales_url());
                        UserInfo.setRed_records_url(sp, user.getRed_records_url());
                        UserInfo.setAbout_us_url(sp, user.getAbout_us_url());
                        UserInfo.setQr_code(sp, user.getQr_code());
                        // The saved credentials are the text typed now, not values from the
                        // response, while the saved user_type comes from the server and can differ
                        // from the toggle.
                        UserInfo.setPassWord(sp, et_password.getText().toString());
                        UserInfo.setUserName(sp, et_number.getText().toString());
                        UserInfo.setUser_type(sp, user.getUser_type());
                        System.out.println("login界面保存到本地的user_type   user.getUser_type()======" + user.getUser_type());
                        UserInfo.setPay_password_status(sp, user.getPay_password_status());
                        // The login flag is set only after every profile field has been saved.
                        BaseInfo.setBase_isLogin(sp, true);
                        Intent in = new Intent(LoginActivity.this, MainActivity.class);
                        System.out.println("login界面保存到本地的user_type   UserInfo.getUser_type()======" + UserInfo.getUser_type(sp));
                        startActivity(in);
                        // Finishing takes the login screen off the back stack, so pressing back in
                        // MainActivity does not return here.
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key does anything; every key returns false, and super is not called.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitBy2Click();

                break;
        }
        return false;
    }

    private void exitBy2Click() {

        // Example: a back press at 0 s sets isExit and starts a 2000 ms timer; a press at 1.5 s
        // finds it true and exits; a press at 2.5 s finds it cleared and only shows the toast
        // again.
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            finish();
            // System.exit ends the whole process after the screen finishes, not just this screen.
            System.exit(0);
        }
    }
}
