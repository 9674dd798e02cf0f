/*
 * Reuses SelfDialog's texts and buttons with a layout that also holds a pay-password field.
 */
package com.galbeno.bussiness.Custom;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.galbeno.bussiness.R;

/**
 * 输入支付密码的对话框: the title, the amount as message, a pay-password field and yes/no.
 */
public class WithDrawalDialog extends SelfDialog {
    private EditText et_pay_pwd;

    public WithDrawalDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.withdrawal_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate installs the layout, so the field can only be looked up after it.
        super.onCreate(savedInstanceState);
        et_pay_pwd = (EditText) findViewById(R.id.et_pay_pwd);
    }

    /**
     * 输入的支付密码，对话框显示前为""
     */
    public String getPasswordStr() {
        // Surrounding spaces are dropped, so " 1234 " reads as "1234".
        return et_pay_pwd == null ? "" : et_pay_pwd.getText().toString().trim();
    }
}
