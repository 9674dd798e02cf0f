/*
 * Collects a fixed-length numeric pay password through a hidden EditText layered under a row of
 * digit boxes. The constructor builds both children. initStyle must then set the length and build
 * the boxes, since until it runs there are no boxes and no finish can be reported. Each edit
 * redraws the dots. When the text reaches the full length, the whole string goes to the listener.
 */
package com.galbeno.bussiness.Custom;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码输入框: an invisible numeric EditText (child 0) under a row of boxes (child 1), one box
 * per digit showing a dot. onFinish gets the password once the last digit is typed.
 */
public class PayPwdEditText extends FrameLayout {
    private EditText editText;
    private LinearLayout boxes;
    /**
     * Stays empty until initStyle runs, so the watcher draws nothing and never reports a finish
     * before styling.
     */
    private TextView[] textViews = new TextView[0];
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Transparent text, no background and no cursor leave the dots in the boxes as the only
        // visible input.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Box i gets a dot while i is below the typed length, and the others are blanked.
                // With 6 boxes and 4 digits typed, four dots and two empty boxes show.
                for (int i = 0; i < textViews.length; i++) {
                    textViews[i].setText(i < s.length() ? "●" : "");
                }
                // Fires on every change that lands exactly at full length, so deleting a digit and
                // typing it again reports again. The length filter keeps the text from going past
                // that length.
                if (textViews.length > 0 && s.length() == textViews.length && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        boxes = new LinearLayout(context);
        // Added second, so the boxes are drawn over the EditText.
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param bgdrawable    背景drawable
     * @param pwdlength     密码位数
     * @param splilinewidth 分割线宽度(dp)
     * @param splilinecolor 分割线颜色(资源id)
     * @param pwdcolor      密码圆点颜色(资源id)
     * @param pwdtextsize   密码圆点大小(sp)
     */
    public void initStyle(int bgdrawable, int pwdlength, float splilinewidth, int splilinecolor, int pwdcolor, int pwdtextsize) {
        // Rebuilding from scratch lets initStyle be called again with a different length.
        boxes.removeAllViews();
        boxes.setBackgroundResource(bgdrawable);
        // Converts the divider width from dp to pixels, rounded, with a minimum of 1. 0.5 dp at
        // density 3 gives 2 px; 0.1 dp at density 1 gives 0, raised to 1.
        int lineWidth = Math.max(1, (int) (splilinewidth * getResources().getDisplayMetrics().density + 0.5f));
        textViews = new TextView[pwdlength];
        for (int i = 0; i < pwdlength; i++) {
            // Dividers go only between boxes, so n boxes get n-1 lines.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(ContextCompat.getColor(getContext(), splilinecolor));
                boxes.addView(line, new LinearLayout.LayoutParams(lineWidth, LayoutParams.MATCH_PARENT));
            }
            textViews[i] = new TextView(getContext());
            textViews[i].setGravity(Gravity.CENTER);
            textViews[i].setTextColor(ContextCompat.getColor(getContext(), pwdcolor));
            // The integer size is taken in sp.
            textViews[i].setTextSize(pwdtextsize);
            // Zero width with weight 1 shares what the fixed-width dividers leave equally among
            // the boxes.
            boxes.addView(textViews[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Caps input at pwdlength digits and replaces any earlier filters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdlength)});
        // Clearing runs the watcher, which blanks the new boxes. With pwdlength 0, the
        // textViews.length guard keeps the empty text from counting as finished.
        editText.setText("");
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
