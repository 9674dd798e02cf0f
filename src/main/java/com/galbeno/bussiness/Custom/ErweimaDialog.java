/*
 * Shows a QR image loaded by Glide with a name beneath it. The dialog closes on a touch outside
 * it.
 */
package com.galbeno.bussiness.Custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbeno.bussiness.R;

/**
 * 店铺二维码对话框: setTitle takes the QR image's URL, setMessage the store's name.
 */
public class ErweimaDialog extends Dialog {
    private ImageView img;
    private TextView nameTv;
    private String titleStr, messageStr;

    public ErweimaDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView installs the window's content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.erweima_dialog);
        setCanceledOnTouchOutside(true);
        img = (ImageView) findViewById(R.id.erweima_dialog_img);
        nameTv = (TextView) findViewById(R.id.erweima_dialog_name);
        // Applies the values that were set before the dialog was first shown, when the views did
        // not yet exist.
        nameTv.setText(messageStr);
        Glide.with(getContext()).load(titleStr).into(img);
    }

    /**
     * A String argument picks this overload over Dialog's setTitle(CharSequence), so the window
     * title stays unset. Before onCreate the URL is only stored; after it, Glide loads it at once.
     */
    public void setTitle(String title) {
        titleStr = title;
        if (img != null) {
            Glide.with(getContext()).load(titleStr).into(img);
        }
    }

    public void setMessage(String message) {
        messageStr = message;
        if (nameTv != null) {
            nameTv.setText(messageStr);
        }
    }
}
