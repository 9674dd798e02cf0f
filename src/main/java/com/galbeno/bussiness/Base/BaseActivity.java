package com.galbeno.bussiness.Base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.xutils.x;

/**
 * Base of every screen: holds the preferences helper and injects the xUtils views, so a subclass
 * with @ContentView gets its layout and fields from super.onCreate alone.
 */
public class BaseActivity extends AppCompatActivity {
    protected SharedPreferencesHelper sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = new SharedPreferencesHelper(this);
        x.view().inject(this);
    }

    /**
     * 当前应用的版本号(versionCode)，取不到时为0
     */
    public int getLocalVersion(Context ctx) {
        int localVersion = 0;
        try {
            localVersion = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
}
