/*
 * Lets the user change the login password. On each tap of the confirm button, the three fields
 * (current password, new password, new password again) are read and trimmed. If none is empty,
 * they are posted to modifyPassword under original_password, pwd1 and pwd2, and the success
 * callback shows a toast and closes the screen. If any field is empty, a toast is shown and
 * nothing is sent. The two new entries are not compared or length-checked here; both go to the
 * server as typed.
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
 * 修改登录密码
 *
 */
public class AlterLoginPwActivity extends BaseActivity{
    private EditText et_old_loginpw;
    private EditText et_new_loginpw;
    private EditText et_newagain_loginpw;
    private Button bt_ok;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_loginpw);
        initView();
    }
    /**
     * 获取布局
     */
    private void initView(){
        et_old_loginpw = (EditText) findViewById(R.id.et_old_loginpw);
        et_new_loginpw = (EditText) findViewById(R.id.et_new_loginpw);
        et_newagain_loginpw = (EditText) findViewById(R.id.et_newagain_loginpw);

        bt_ok = (Button) findViewById(R.id.bt_ok);
        //提交按钮，修改登录密码
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取输入的全部信息
                final String original_password = et_old_loginpw.getText().toString().trim();
                final String pwd1 = et_new_loginpw.getText().toString().trim();
                final String pwd2 = et_newagain_loginpw.getText().toString().trim();
                //判断输入的改密码的数据是否符合
                if(!"".equals(original_password) && original_password!=null && !"".equals(pwd1)&&pwd1!=null && !"".equals(pwd2)&&pwd2!=null){
                    Map<String,String>map = new HashMap<>();
                    map.put("original_password",original_password);
                    map.put("pwd1",pwd1);
                    map.put("pwd2",pwd2);
                    //调用接口去修改更换密码
                    XutilsHttp.xpostToData(AlterLoginPwActivity.this, DirectionInfo.modifyPassword, map, new HttpCallback() {
                        @Override
                        public void result(String result) {
                            Toast.makeText(AlterLoginPwActivity.this,"密码修改成功",Toast.LENGTH_SHORT).show();
                            AlterLoginPwActivity.this.finish();
                        }
                    });
                }else{
                    Toast.makeText(AlterLoginPwActivity.this,"输入的原密码和新密码不能为空",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
