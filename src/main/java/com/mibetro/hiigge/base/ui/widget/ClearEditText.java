/*
 * Edit text that shows a clear icon at its right end while it has focus and holds text, and
 * empties the field when a tap ends on that icon. The icon is toggled by swapping the right
 * compound drawable. Focus changes and text changes reported by the view itself decide whether the
 * icon is visible.
 */
package com.mibetro.hiigge.base.ui.widget;

import com.mibetro.hiigge.base.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.SizeUtils;

public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable clearIcon;
    private boolean focused;


    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // Index 2 is the right drawable. One set in XML is reused; otherwise the bundled clear
        // icon is loaded. Bounds are set because setCompoundDrawables draws with each drawable's
        // existing bounds.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_input_clear, null);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Losing focus always hides the icon; gaining focus shows it only when text is present.
        focused = b;
        if (b) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * The signature matches both TextWatcher and TextView's own onTextChanged, so this method is
     * called for both. focused stays false during construction, so no icon update runs before
     * clearIcon is set.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
        super.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area runs from where the total right padding begins to the inner right
                // padding edge, covering the drawable and its padding. Example: width 300, total
                // right padding 60 and right padding 0 give a hit for x between 240 and 300.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) &&
                        (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Clearing the text triggers onTextChanged, which hides the icon while the
                    // field is focused.
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back as they
        // are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                right, getCompoundDrawables()[3]);
        if (visible) {
            // The right padding is kept only while the icon is hidden.
            setPadding(SizeUtils.dp2px(20), getPaddingTop(), 0, getPaddingBottom());
        } else {
            setPadding(SizeUtils.dp2px(20), getPaddingTop(), SizeUtils.dp2px(20), getPaddingBottom());
        }
    }



    public void setTextChangedLister(TextChangeListener textChangeLister) {

    }

    public interface TextChangeListener{

    }
}
