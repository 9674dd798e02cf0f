/*
 * A two-button confirm dialog whose layout subclasses may replace through getLayoutId. Setters
 * store their values and call initData, which copies them to the views once onCreate has found
 * them. Neither button dismisses the dialog on its own; whether it closes is up to the listeners.
 */
package com.galbeno.bussiness.Custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galbeno.bussiness.R;

/**
 * Dialog with a title, a message and yes/no buttons. Texts set before show() are applied when
 * the views are created, later ones at once.
 */
public class SelfDialog extends Dialog {
    private TextView titleTv, messageTv;
    private Button yes, no;
    private String titleStr, messageStr, yesStr, noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public SelfDialog(Context context) {
        super(context);
    }

    /**
     * 布局，需含 dialog_title、dialog_message、yes、no
     */
    protected int getLayoutId() {
        return R.layout.self_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView installs the window's content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        // Touches outside the dialog don't dismiss it.
        setCanceledOnTouchOutside(false);
        titleTv = (TextView) findViewById(R.id.dialog_title);
        messageTv = (TextView) findViewById(R.id.dialog_message);
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        // The handlers read the listener fields at click time, so a listener set after show is
        // still used. With none set, a click does nothing.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        // Copies values that were set before the views existed.
        initData();
    }

    private void initData() {
        // titleTv is null until onCreate, so calls made before showing only store their values.
        if (titleTv == null) {
            return;
        }
        // Title and message are always rewritten, so a null leaves them empty. A button's text
        // changes only when one was given; otherwise the layout's label stays.
        titleTv.setText(titleStr);
        messageTv.setText(messageStr);
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    /**
     * A String argument picks this overload over Dialog's setTitle(CharSequence), so the window
     * title is left alone.
     */
    public void setTitle(String title) {
        titleStr = title;
        initData();
    }

    public void setMessage(String message) {
        messageStr = message;
        initData();
    }

    /**
     * A null str keeps the layout's label but still sets the listener.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        yesStr = str;
        yesOnclickListener = onYesOnclickListener;
        initData();
    }

    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        noStr = str;
        noOnclickListener = onNoOnclickListener;
        initData();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
