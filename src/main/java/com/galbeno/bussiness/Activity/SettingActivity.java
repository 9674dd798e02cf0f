/*
 * Opens the login password, payment management and about screens, clears the local cache, and logs
 * out. The cache size label is read from CleanUtils for the app cache directory when listeners are
 * set. It is read again after the user confirms clearing. Logging out posts to the logout
 * endpoint; when it answers, the stored user name and password are blanked and the login screen
 * opens.
 */
package com.galbeno.bussiness.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.Base.DebugLog;
import com.galbeno.bussiness.Base.HttpCallback;
import com.galbeno.bussiness.Base.XutilsHttp;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.info.DirectionInfo;
import com.galbeno.bussiness.info.UserInfo;
import com.galbeno.bussiness.utils.CleanUtils;
import com.galbeno.bussiness.utils.Delect;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout re_zfgl, re_xgma, re_qkhc, re_about;
    private Button btn_exit;
    private TextView cache_text;
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        initView();
        initListener();
    }

    private void initView() {
        btn_exit = (Button) findViewById(R.id.btn_exit);
        re_zfgl = (RelativeLayout) findViewById(R.id.re_zfgl);
        re_xgma = (RelativeLayout) findViewById(R.id.re_xgma);
        re_qkhc = (RelativeLayout) findViewById(R.id.re_qkhc);
        cache_text = (TextView) findViewById(R.id.cache_text);
        re_about = (RelativeLayout) findViewById(R.id.re_about);
    }

    private void initListener() {
        btn_exit.setOnClickListener(this);
        re_zfgl.setOnClickListener(this);
        re_xgma.setOnClickListener(this);
        re_qkhc.setOnClickListener(this);
        re_about.setOnClickListener(this);
        //设置缓存文本值为当前缓存的值
        try {
            // Concatenating with "" turns the size value into text. Any exception is swallowed, so
            // the label keeps its layout text.
            cache_text.setText("" + CleanUtils.getCacheSize(getCacheDir()));
        } catch (Exception e) {
        }
    }

    /**
     * Sends no parameters. The saved credentials are blanked only in the reply handler, after the
     * server answers.
     */
    public void loginOut() {
        XutilsHttp.xpostToData(this, DirectionInfo.loginout, null, "正在退出登录", new HttpCallback() {
            @Override
            public void result(String result) {
                DebugLog.d(result);
                UserInfo.setPassWord(sp, "");
                UserInfo.setUserName(sp, "");
                Intent in = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(in);
                // finish drops this screen, so Back from the login screen does not return to it.
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_xgma:
                intent = new Intent(this, AlterLoginPwActivity.class);
                startActivity(intent);
                break;
            case R.id.re_zfgl:
                intent = new Intent(this, PaymentManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.re_qkhc:
                clearCache();
                break;
            case R.id.re_about:
                intent = new Intent(this, AboutOurActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_exit:
                loginOut();
                break;

        }
    }

    /**
     * Asks for confirmation first. Only the positive button clears anything; the negative one just
     * closes the dialog.
     */
    private void clearCache() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("清理缓存");
        builder.setMessage("确认删除本地缓存文件吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //清理缓存文件
                Delect.clearAllCache(SettingActivity.this);
                // The label is then recomputed the same way as in initListener, so it shows the
                // size measured after clearing.
                Toast.makeText(SettingActivity.this, "清理成功", Toast.LENGTH_SHORT).show();
                //更新缓存的大小
                //设置缓存文本值为当前缓存的值
                try {
                    cache_text.setText("" + CleanUtils.getCacheSize(getCacheDir()));
                } catch (Exception e) {
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // create builds the dialog from the title, message and two buttons set above before it is
        // shown.
        builder.create().show();
    }

}
