/*
 * Shows a QR code image under a title, and a back button closes the screen.
 */
package com.galbeno.bussiness.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.info.UserInfo;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_er_wei_ma)
public class ErWeiMaActivity extends BaseActivity {
    @ViewInject(R.id.img_erweima)
    private ImageView img_erweima;
    @ViewInject(R.id.title_name_white)
    private TextView title_name_white;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        title_name_white.setText("二维码");
        // The image source is the value that LoginActivity saves to shared preferences from the
        // login response; Glide loads it asynchronously into the ImageView and is tied to this
        // activity through with(this).
        Glide.with(this).load(UserInfo.getQr_code(sp)).into(img_erweima);
    }

    @Event({R.id.title_back_left})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.title_back_left:
                finish();
                break;
        }
    }
}
