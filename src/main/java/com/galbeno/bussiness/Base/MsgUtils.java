/*
 * Static helpers for user messages: a modal error dialog with a dismiss button, a loading dialog
 * handed back to the caller, and two toasts. Each toast is cached in a static field and reused, so
 * repeated calls replace the text rather than queuing new toasts.
 */
package com.galbeno.bussiness.Base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeno.bussiness.R;

public class MsgUtils {
	private static Toast errToast;
	private static Toast friToast;

	public static void ShowErrMsg(String msg, Context context) {

		// Any failure while building the dialog is printed and swallowed, so nothing is shown and
		// the caller is not told.
		try {
			View v = LayoutInflater.from(context).inflate(R.layout.msg_dialog,
					null);
			TextView tipTextView = (TextView) v.findViewById(R.id.error_msg);// 提示文字
			tipTextView.setText(msg);

			final Dialog loadingDialog = new Dialog(context, R.style.my_dialog);// 创建自定义样式dialog
			Button btnCancle = (Button) v.findViewById(R.id.btnCancle);
			btnCancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					loadingDialog.dismiss();
				}
			});

			loadingDialog.setCancelable(true);

			loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局

			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static Dialog ShowLoadDialog(Context context, String title,
			String content, boolean cancleable) {
		// Created before the try, so a Dialog is returned even if inflating the layout fails and
		// it is never shown; dismissing it is up to the caller.
		Dialog loadingDialog = new Dialog(context, R.style.my_dialog);
		try {
			View v = LayoutInflater.from(context).inflate(
					R.layout.loading_dialog, null);// 得到加载view

			TextView spaceshipText = (TextView) v
					.findViewById(R.id.loading_content);// 提示文字
			// 加载动画

			AnimationUtils.loadAnimation(context,
					R.anim.layout);
			spaceshipText.setText(content);

			loadingDialog.setCancelable(cancleable);

			loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局

			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loadingDialog;

	}

	public static void ShowErrToast(String errMsg, Context context) {
		if (errToast == null) {
			// The application context keeps the cached toast from holding on to the first caller's
			// activity.
			errToast = Toast.makeText(context.getApplicationContext(), errMsg, Toast.LENGTH_SHORT);
		} else {
			errToast.setText(errMsg);
		}
		errToast.show();

	}

	public static void ShowFriendToast(String friendMsg, Context context) {
		if (friToast == null) {
			friToast = Toast.makeText(context.getApplicationContext(), friendMsg, Toast.LENGTH_SHORT);
		} else {
			friToast.setText(friendMsg);
		}
		friToast.show();

	}

}
