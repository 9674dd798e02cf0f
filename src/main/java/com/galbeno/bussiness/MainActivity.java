/*
 * Shows the merchant dashboard: account balances, earnings, red-envelope total, store name and
 * avatar, plus entry points to the order, record, settings, mail and card-verification screens. On
 * creation it hides or shows the card-verification entry by the stored login type. It then logs in
 * again with the credentials kept in `sp`, or sends the user to `LoginActivity` when none are
 * stored. The login reply's first user fills the fields, some persisted values and the labels, and
 * `onRestart` repeats this to refresh them. Clicks arrive through the xUtils `@Event` method,
 * logout clears the stored credentials, and the back key needs two presses within two seconds to
 * quit.
 */
package com.galbeno.bussiness;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbeno.bussiness.Activity.CardVerificationActivity;
import com.galbeno.bussiness.Activity.LoginActivity;
import com.galbeno.bussiness.Activity.MailsActivity;
import com.galbeno.bussiness.Activity.OrderActivity;
import com.galbeno.bussiness.Activity.RedRecordActivity;
import com.galbeno.bussiness.Activity.SellCardOrderActivity;
import com.galbeno.bussiness.Activity.ServiceOrderActivity;
import com.galbeno.bussiness.Activity.SettingActivity;
import com.galbeno.bussiness.Activity.WithdrawalRecordActivity;
import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.Base.DebugLog;
import com.galbeno.bussiness.Base.HttpCallback;
import com.galbeno.bussiness.Base.XutilsHttp;
import com.galbeno.bussiness.Custom.ErweimaDialog;
import com.galbeno.bussiness.Custom.SelfDialog;
import com.galbeno.bussiness.bean.UserInFo;
import com.galbeno.bussiness.info.BaseInfo;
import com.galbeno.bussiness.info.DirectionInfo;
import com.galbeno.bussiness.info.UserInfo;
import com.galbeno.bussiness.utils.CircleImageView;

import it.sephiroth.android.library.picasso.MemoryPolicy;
import it.sephiroth.android.library.picasso.Picasso;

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

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    /**
     * These views are assigned in `initView`, which runs after `init`, so the login callback that
     * writes to them must be delivered after `initView` has finished.
     */
    private TextView tv_store_name;
    private CircleImageView iv_avatar;
    private LinearLayout ll_main_company;
    private TextView tv_main_total_amount;
    private Button btn_main_tx;
    private LinearLayout ll_main_record;
    private TextView tv_today_earnings;
    private TextView tv_week_earnings;
    private TextView tv_total_earnings;
    private LinearLayout ll_main_hb_record;
    private TextView tv_main_hb_amount;
    private LinearLayout ll_fwdd,ll_skdd;
    private LinearLayout ll_lxkf;
    private ImageView iv_main_erweima,iv_main_set,iv_main_mail;

    @ViewInject(R.id.erweima)
    private ImageView erweima;
    @ViewInject(R.id.titlebar)
    private TextView titlebar;
    /**
     * These fields are copied from the first user in the login reply. Only `now_commission`,
     * `instructions`, `tips` and `cash_flage` are passed on, to the withdrawal screen, and
     * `code_img` and `store_name` to the QR dialog.
     */
    private String code_img;//二维码字段
    private String store_name;//店铺名字段
    private String store_img;//头像字段
    private String username;//用户名
    private String id;//id
    private Intent intent;
    private String type;//登录类型
    private int cash_flage;//提现标记
    private String last_login_time;//最近登录时间
    private String total_commission;//累积总收益
    private String today_commission;//当天账户金额
    private String week_commission;//最近一周的收益
    private String now_commission;//当前总账户金额
    private String total_red_envelope;//红包总账户金额
    /**
     * `login()` declares its own local `user_type` read from storage, so this field's value is not
     * sent with the request.
     */
    private String user_type = "1";
    private String pay_password_status;
    private String instructions;//页面说明
    private String tips;//注意事项
    private String cash_records_url;//提现记录链接
    private String service_records_url;//服务记录链接
    private String card_sales_url;//卡券销售记录链接
    private String red_records_url;//红包收益记录链接
    private String contact_us;//联系我们

    /**
     * Static, so all instances share it; the back-key handler sets it and a `Timer` thread clears
     * it.
     */
    private static Boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status and navigation bar flags exist from API 19 onward, so older
        // devices keep opaque bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Kept only to be forwarded to `LoginActivity` when the login reply holds no user; the
        // customer-service dialog reads its number from storage instead.
        contact_us = getIntent().getStringExtra("contact_us");
        init();
        initView();
        initlistener();
    }


    /**
     * 界面重新进入监听
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen repeats the login, so balances and earnings shown are refreshed
        // each time; unlike `init`, the stored name and password are not checked for emptiness
        // first.
        login(UserInfo.getUserName(sp), UserInfo.getPassWord(sp));
    }

    private void initView() {
        //店铺名
        tv_store_name = (TextView) findViewById(R.id.tv_store_name);
        //头像
        iv_avatar = (CircleImageView) findViewById(R.id.iv_avatar);
        //我的代金券
        ll_main_company = (LinearLayout) findViewById(R.id.ll_main_company);
        //总账户金额
        tv_main_total_amount = (TextView) findViewById(R.id.tv_main_total_amount);

        //提现记录
        ll_main_record = (LinearLayout) findViewById(R.id.ll_main_record);
        //立即提现
        btn_main_tx = (Button) findViewById(R.id.btn_main_tx);

        //今日收入
        tv_today_earnings = (TextView) findViewById(R.id.tv_today_earnings);
        //周收入
        tv_week_earnings = (TextView) findViewById(R.id.tv_week_earnings);
        //累积收入
        tv_total_earnings = (TextView) findViewById(R.id.tv_total_earnings);

        //红包金额
        tv_main_hb_amount = (TextView) findViewById(R.id.tv_main_hb_amount);
        //红包记录
        ll_main_hb_record = (LinearLayout) findViewById(R.id.ll_main_hb_record);

        //服务订单
        ll_fwdd = (LinearLayout) findViewById(R.id.ll_fwdd);
        //卡券订单
        ll_skdd = (LinearLayout) findViewById(R.id.ll_skdd);
        //联系客服
        ll_lxkf = (LinearLayout) findViewById(R.id.ll_lxkf);

        // Header icons for the QR code, settings and mail; their clicks are handled in `onClick`.
        iv_main_erweima = (ImageView) findViewById(R.id.iv_main_erweima);
        iv_main_set = (ImageView) findViewById(R.id.iv_main_set);
        iv_main_mail = (ImageView) findViewById(R.id.iv_main_mail);

    }

    /**
     * 点击监听由@Event注解完成
     */
    private void initlistener() {
    }

    /**
     * 界面的初始化
     */
    private void init() {
        type = UserInfo.getType(sp);
        // Only the exact string "1" hides the card-verification entry and `lin2`; any other value,
        // including null, shows them. `INVISIBLE` keeps their layout space so the rest of the
        // screen does not shift.
        if("1".equals(type)){
            tvCardVerification.setVisibility(View.INVISIBLE);
            lin2.setVisibility(View.INVISIBLE);
        }else{
            tvCardVerification.setVisibility(View.VISIBLE);
            lin2.setVisibility(View.VISIBLE);
        }
        // Both stored name and password must be non-empty to log in; otherwise the login screen
        // opens and `finish()` removes this activity so back does not return to it.
        if (!TextUtils.isEmpty(UserInfo.getUserName(sp)) && !TextUtils.isEmpty(UserInfo.getPassWord(sp))) {
            login(UserInfo.getUserName(sp), UserInfo.getPassWord(sp));
        } else {
            Intent in = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(in);
            finish();

        }
    }

    /**
     * Only ids listed here reach `onClick`; a case whose id is missing from this list never runs,
     * and a listed id with no case falls to default.
     */
    @Event({R.id.iv_avatar,R.id.ll_main_company,R.id.ll_main_record,R.id.btn_main_tx,
        R.id.ll_main_hb_record,R.id.ll_fwdd,R.id.ll_skdd,R.id.ll_lxkf,R.id.tv_order,
            R.id.iv_main_erweima,R.id.iv_main_set,R.id.iv_main_mail,R.id.tv_exit
            ,R.id.tv_card_verification

    })
    private void onClick(View view) {
        switch (view.getId()) {
                            // 联系客服
            case R.id.ll_lxkf:
                // This local shadows the field set from the intent, so the dialog always shows and
                // dials the number kept in storage.
                final String contact_us = UserInfo.getContact_us(sp);
                final SelfDialog selfDialog = new SelfDialog(MainActivity.this);
                selfDialog.setTitle("联系客服");
                selfDialog.setMessage(contact_us+ "客服工作时间：8:00－18:00");
                selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // `ACTION_CALL` places the call directly rather than opening the dialer,
                        // which is why the `CALL_PHONE` check below is needed; request code 1
                        // identifies the permission request.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + contact_us));
                        // Without the permission the call is not started and the dialog stays
                        // open while the permission is asked for.
                        if(ActivityCompat.checkSelfPermission(MainActivity.this,Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            return;
                        }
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
                break;
                                // 二维码
            case R.id.iv_main_erweima:
                ErweimaDialog erweimaDialog = new ErweimaDialog(MainActivity.this);
                // The dialog gets the QR value and store name from the last login reply; both are
                // null until a login reply with a user has arrived.
                erweimaDialog.setTitle(code_img);
                erweimaDialog.setMessage(store_name);
                erweimaDialog.show();
                break;

                               //跳转到设置 界面
            case R.id.iv_main_set:
                // The shared `intent` field is reused by every navigation case and simply
                // overwritten each time.
                intent = new Intent(this,SettingActivity.class);
                startActivity(intent);
                break;
                //跳转到邮件界面
            case R.id.iv_main_mail:
                intent = new Intent(this,MailsActivity.class);
                startActivity(intent);
                break;

                //跳转到提现记录界面
            case R.id.ll_main_record:
                intent = new Intent(this, WithdrawalRecordActivity.class);
                startActivity(intent);

                break;
                //跳转到提现界面
            case R.id.btn_main_tx:
                // The check uses the balance label's text, not `now_commission`. It compares
                // strings, so "0.00" shows the insufficient-balance toast, while "0" or "0.0"
                // would still open the withdrawal screen.
                String withdrawalMoney = tv_main_total_amount.getText().toString().trim();
                if(!"".equals(withdrawalMoney)&&withdrawalMoney != null){
                    if("0.00".equals(withdrawalMoney)){
                        Toast.makeText(MainActivity.this, "余额不足,不能提现", Toast.LENGTH_SHORT).show();
                    }else{
                    intent = new Intent(MainActivity.this,WithdrawalActivity.class);
                    intent.putExtra("instructions",instructions);
                    intent.putExtra("tips",tips);
                    intent.putExtra("now_commission",now_commission);
                    // Sent as an int extra, so the receiving screen must read it with
                    // `getIntExtra`.
                    intent.putExtra("cash_flage",cash_flage);
                    startActivity(intent);
                    }
                }else{
                    Toast.makeText(MainActivity.this, "余额为空", Toast.LENGTH_SHORT).show();
                }

                break;
                //跳转到红包记录界面
            case R.id.ll_main_hb_record:
                intent = new Intent(this, RedRecordActivity.class);
                startActivity(intent);
                break;
                //跳转到服务订单界面
            case R.id.ll_fwdd:
                intent = new Intent(this, ServiceOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_skdd:
                intent = new Intent(this, SellCardOrderActivity.class);
                startActivity(intent);
                break;
                //订单管理
            case R.id.tv_order:
                Intent ins=new Intent(this,OrderActivity.class);
                startActivity(ins);
                break;

            case R.id.tv_card_verification:     //卡券核销
                intent=new Intent(MainActivity.this,CardVerificationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_exit:
                loginOut();
                break;
            default:
                break;
        }
    }

    /**
     * 网络请求登陆
     *
     * @param name     账号
     * @param password 密码
     */
    private void login(final String name, final String password) {
        // The account type is read from storage, where the previous login reply stored it, and it
        // shadows the field of the same name.
        String user_type = UserInfo.getUser_type(sp);
        System.out.println("主界面传递给后台的user_type======"+user_type);
        Map<String, String> map = new HashMap();
        map.put("username", name);
        map.put("password", password);
        map.put("user_type",user_type);
        // The request posts username, password and user_type to the login endpoint, with the given
        // text as the progress message.
        XutilsHttp.xpostToData(this, DirectionInfo.login, map, "正在登陆", new HttpCallback() {
            @Override
            public void result(String result) {
                DebugLog.d(result);
                try {
                    JSONObject js = new JSONObject(result);
                    // `data` must hold a JSON array of user objects. A missing key throws
                    // `JSONException`, which is caught below, so no field or label is updated in
                    // that case.
                    String data = js.getString("data");
                    DebugLog.d(data);

                    Gson g = new Gson();
                    List<UserInFo> userList = g.fromJson(data, new TypeToken<List<UserInFo>>() {
                    }.getType());
                    // Only the first user in the array is used. An empty array opens the login
                    // screen with `contact_us` and finishes this activity, yet the label updates
                    // after this block still run with the current field values.
                    if(userList.size()>0){
                        UserInFo user = userList.get(0);
                        // The id, type, pay-password status, QR value and record URLs go into
                        // storage so other screens and the next login can read them.
                        UserInfo.setUserId(sp, user.getId());
                        UserInfo.setUser_type(sp,user.getUser_type());
                        UserInfo.setPay_password_status(sp,user.getPay_password_status());
                        System.out.println("主界面获取的getUser_type()======"+user.getUser_type());
                        System.out.println("主界面获取的data======"+data);
                        UserInfo.setCode_img(sp,user.getCode_img());
                        code_img = user.getCode_img();
                        store_name = user.getStore_name();
                        store_img = user.getStore_img();
                        id = user.getId();
                        username = user.getUsername();
                        cash_flage =user.getCash_flage();
                        last_login_time = user.getLast_login_time();
                        total_commission = user.getTotal_commission();
                        today_commission = user.getToday_commission();
                        week_commission = user.getWeek_commission();
                        now_commission = user.getNow_commission();
                        total_red_envelope = user.getTotal_red_envelope();
                        pay_password_status = user.getPay_password_status();
                        instructions = user.getInstructions();
                        tips = user.getTips();
                        cash_records_url = user.getCash_records_url();
                        service_records_url = user.getService_records_url();
                        card_sales_url = user.getCard_sales_url();
                        red_records_url = user.getRed_records_url();
                        UserInfo.setCash_records_url(sp, user.getCash_records_url());
                        System.out.println("主界面的网络请求====="+user.getCash_records_url());
                        System.out.println("主界面的UserInfo.setCash_records_url====="+UserInfo.getCash_records_url(sp));
                        UserInfo.setService_records_url(sp, user.getService_records_url());
                        UserInfo.setCard_sales_url(sp, user.getCard_sales_url());
                        UserInfo.setRed_records_url(sp, user.getRed_records_url());
                        UserInfo.setAbout_us_url(sp,user.getAbout_us_url());
                        System.out.println("UserInfo.setAbout_us_url(sp,user.getAbout_us_url())===="+UserInfo.getAbout_us_url(sp));
                        // The logged-in flag is set only when a user was returned.
                        BaseInfo.setBase_isLogin(sp, true);
                    }else{
                        Intent in = new Intent(MainActivity.this, LoginActivity.class);
                        in.putExtra("contact_us",contact_us);
                        startActivity(in);
                        finish();
                    }

                    System.out.println("store_img==========="+store_img);

                    tv_store_name.setText(store_name);
                    // `NO_STORE` keeps the bitmap out of Picasso's memory cache, so the avatar is
                    // loaded anew on each login. `fit()` sizes it to the view, and `home_head`
                    // shows both while loading and on failure.
                    Picasso.with(MainActivity.this).load(store_img).memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_STORE).fit().placeholder(R.mipmap.home_head).error(R.mipmap.home_head).into(iv_avatar);
                    // The server's strings are shown as received; the withdraw button later
                    // compares this exact text against "0.00".
                    tv_main_total_amount.setText(now_commission);
                    tv_today_earnings.setText(today_commission);
                    tv_week_earnings.setText(week_commission);
                    tv_total_earnings.setText(total_commission);
                    tv_main_hb_amount.setText(total_red_envelope);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    //卡券核销
    @ViewInject(R.id.tv_card_verification)
    TextView tvCardVerification;
    /**
     * `init` reads `tvCardVerification` and `lin2` during `onCreate`, after `super.onCreate`, so
     * both must be injected by then.
     */
    @ViewInject(R.id.lin2)
    private View lin2;
    /**
     * 退出登录
     */
    public void loginOut(){
        // Logout sends no parameters, and the reply body is only logged; whatever it contains, the
        // callback clears the credentials and leaves.
        XutilsHttp.xpostToData(this, DirectionInfo.loginout,null, "正在退出登录", new HttpCallback() {
            @Override
            public void result(String result) {
                DebugLog.d(result);
                // With both stored values emptied, the next `init` fails its non-empty check and
                // opens the login screen instead of logging in.
                UserInfo.setPassWord(sp,"");
                UserInfo.setUserName(sp,"");
                Intent in = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(in);
                finish();
            }
        });

    }
    /**
     * 点击退出键的监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断keycode
        switch (keyCode) {
            //点击返回键执行
            case KeyEvent.KEYCODE_BACK:
                // Only the back key is acted on; the method returns false for every key and never
                // calls the superclass handler.
                exitBy2Click();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 判断是否退出程序
     */
    private void exitBy2Click() {
        Timer tExit;
        // The first press sets the flag, shows the toast and schedules a reset after 2000 ms on a
        // new `Timer` thread. For example, a second press at 1.5 s finishes and exits, while one
        // at 2.5 s finds the flag cleared and starts the cycle again.
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();

            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有再按返回键，则取消退出

        } else {
            finish();
            // `System.exit(0)` ends the whole process right after `finish()`, taking down any
            // other activity in it as well.
            System.exit(0);
        }
    }
}
