/*
 * Boots the seller app: posts the local version code to the init endpoint, stores the returned
 * page size, latest version, download URL and contact text through UserInfo, then compares
 * versions one second later. If the server's version is higher it hands the download URL to an
 * ACTION_VIEW intent; otherwise it starts MainActivity with the contact text and finishes itself.
 * The handler reads the server version back from what the request callback stored, so it must run
 * only after that callback.
 */
package com.galbeno.bussiness.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.Base.DebugLog;
import com.galbeno.bussiness.Base.HttpCallback;
import com.galbeno.bussiness.Base.XutilsHttp;
import com.galbeno.bussiness.MainActivity;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.bean.StartBean;
import com.galbeno.bussiness.info.DirectionInfo;
import com.galbeno.bussiness.info.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class StartActivity extends BaseActivity {
    /**
     * Filled from the init response and passed to MainActivity as the contact_us extra; it stays
     * null until the request callback runs.
     */
    private String contact_us;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int version = getLocalVersion(getApplication());//当前版本
            // The stored server version must be a decimal integer string or parseInt throws; e.g.
            // a local version of 3 and a stored "4" take the update branch.
            int serverVersion = Integer.parseInt(UserInfo.getVersion(sp));
            if (version < serverVersion) {
                Toast.makeText(StartActivity.this, "更新新版本", Toast.LENGTH_SHORT).show();
                Uri uri = Uri.parse(UserInfo.getUrl(sp));
                System.out.println("更新版本==========" + UserInfo.getUrl(sp));
                Intent ints = new Intent(Intent.ACTION_VIEW, uri);
                // The update branch does not finish this activity, so it stays underneath whatever
                // handles the intent.
                startActivity(ints);
            } else {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                intent.putExtra("contact_us", contact_us);
                startActivity(intent);
                StartActivity.this.finish();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        init();
    }

    private void init() {
        initialize();
    }

    private void initialize() {
        Map<String, String> map = new HashMap<String, String>();
        int version = getLocalVersion(getApplication());//客户端

        map.put("login_version", version + "");
        map.put("device_sn", "1");

        XutilsHttp.xpostToData(this, DirectionInfo.seller_init, map, new HttpCallback() {
            @Override
            public void result(String result) {
                DebugLog.d(result);
                Gson g = new Gson();
                StartBean user = g.fromJson(result, new TypeToken<StartBean>() {
                }.getType());

                // An exception here, such as a null bean from an empty body, is caught by the try
                // in XutilsHttp.xpostToData, so the delayed message below is never sent and the
                // app stays on this screen.
                contact_us = user.getContact_us();

                UserInfo.setPageSize(sp, user.getPage_size() + "");
                UserInfo.setVersion(sp, user.getSeller_android_latest_version());
                UserInfo.setUrl(sp, user.getSeller_android_download_url());
                UserInfo.setContact_us(sp, user.getContact_us());
                DebugLog.d(UserInfo.getUrl(sp) + "************");
                // The one-second delay keeps the start screen visible; handleMessage does not read
                // the message's what value.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

}
