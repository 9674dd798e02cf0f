/*
 * Shows the activity_mails layout and does nothing else: it has no bound views, listeners or
 * requests of its own.
 */
package com.galbeno.bussiness.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.R;

public class MailsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mails);
    }

}
