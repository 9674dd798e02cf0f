/*
 * Shows the refund details for one order. init reads the order id from the "order_id" intent
 * extra, then data posts it to the refund info endpoint. The data field is parsed as a list of
 * RefundInfo, and the first entry fills the text views. Up to three proof images are loaded with
 * Glide into img1 to img3.
 */
package com.galbeno.bussiness.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.Base.DebugLog;
import com.galbeno.bussiness.Base.HttpCallback;
import com.galbeno.bussiness.Base.XutilsHttp;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.info.DirectionInfo;
import com.galbeno.bussiness.info.RefundInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_reimburse)
public class ReimburseActivity extends BaseActivity {

    @ViewInject(R.id.title_name_white)
    private TextView title_name_white;
    @ViewInject(R.id.shop_service)
    private TextView shop_service;
    @ViewInject(R.id.reson)
    private TextView reson;
    @ViewInject(R.id.money)
    private TextView money;
    @ViewInject(R.id.notes)
    private TextView notes;
    @ViewInject(R.id.img1)
    private ImageView img1;
    @ViewInject(R.id.img2)
    private ImageView img2;
    @ViewInject(R.id.img3)
    private ImageView img3;


    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init(){
        // getStringExtra returns null when the extra is absent; the request is made anyway.
        order_id = getIntent().getStringExtra("order_id");
        data(order_id);
        LogUtil.d("************"+order_id);
        title_name_white.setText("退款详情");
    }

    private void data(String orderid){
        Map<String,String> map=new HashMap<>();
        map.put("order_id",orderid);
        XutilsHttp.xpostToData(this, DirectionInfo.refundInfo, map, "正在获取详情",new HttpCallback(){
            @Override
            public void result(String result) {
                DebugLog.d(result);
                try {
                    // A missing data field throws JSONException, which is only logged and leaves
                    // the views as the layout set them.
                    String data = new JSONObject(result).getString("data");
                    DebugLog.d(data);
                    Gson gson = new Gson();
                    // Gson expects data to hold a JSON array of refund entries.
                    List<RefundInfo> userList=gson.fromJson(data, new TypeToken<List<RefundInfo>>(){}.getType());
                    // Only the first entry is shown. An empty list leaves every field unchanged.
                    if(userList.size()>0){
                        RefundInfo info = userList.get(0);
                        shop_service.setText(info.service);
                        reson.setText(info.reason);
                        money.setText(info.amount);
                        notes.setText(info.notes);
                        // 退款凭证图片可能少于三张
                        if(info.imgs != null){
                            // Each slot is filled only if that index exists. One image fills img1
                            // alone, and any images beyond the third are ignored.
                            if(info.imgs.size()>0){
                                Glide.with(ReimburseActivity.this).load(info.imgs.get(0).img_big_url).into(img1);
                            }
                            if(info.imgs.size()>1){
                                Glide.with(ReimburseActivity.this).load(info.imgs.get(1).img_big_url).into(img2);
                            }
                            if(info.imgs.size()>2){
                                Glide.with(ReimburseActivity.this).load(info.imgs.get(2).img_big_url).into(img3);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the back arrow is handled; it closes the screen.
     */
    @Event({R.id.title_back_left})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.title_back_left: //返回键
                finish();
                break;
        }
    }
}
