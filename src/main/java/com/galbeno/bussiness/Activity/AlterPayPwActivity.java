/*
 * Lets the user change an existing payment password. On each confirm tap, the three plain EditText
 * fields are read and trimmed. If all are non-empty, they are posted to modifyPayPassword under
 * password, new_pwd1 and new_pwd2, and the success callback shows a toast and closes the screen.
 * An empty field shows a toast and sends nothing. The two new entries are not compared here.
 */
package com.galbeno.bussiness.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.Base.HttpCallback;
import com.galbeno.bussiness.Base.XutilsHttp;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.info.DirectionInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改支付密码
 *
 */
public class AlterPayPwActivity extends BaseActivity{
    private EditText et_old_pwd,et_new_pwd,et_again_pwd;
    private Button btn_sure;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_paypw);
        initView();
    }
    private void initView(){
        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_again_pwd = (EditText) findViewById(R.id.et_again_pwd);
        btn_sure= (Button) findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input trims to "" and is therefore rejected by the emptiness
                // check below.
                final String password = et_old_pwd.getText().toString().trim();
                final String new_pwd1 = et_new_pwd.getText().toString().trim();
                final String new_pwd2 = et_again_pwd.getText().toString().trim();
                if(!"".equals(password) && password!=null && !"".equals(new_pwd1)&&new_pwd1!=null && !"".equals(new_pwd2)&&new_pwd2!=null){
                    Map<String,String>map = new HashMap<>();
                    map.put("password",password);
                    map.put("new_pwd1",new_pwd1);
                    map.put("new_pwd2",new_pwd2);
                    // The activity finishes only after the server's success callback, not right
                    // after sending.
                    XutilsHttp.xpostToData(AlterPayPwActivity.this, DirectionInfo.modifyPayPassword, map, new HttpCallback() {
                        @Override
                        public void result(String result) {
                            Toast.makeText(AlterPayPwActivity.this,"密码修改成功",Toast.LENGTH_SHORT).show();
                            AlterPayPwActivity.this.finish();
                        }
                    });
                }else{
                    Toast.makeText(AlterPayPwActivity.this,"输入的原密码和新密码不能为空",Toast.LENGTH_SHORT).show();
                }
            }
        });


    }
}
