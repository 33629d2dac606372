/*
 * Configurable message dialog. Setters store the title, message, button labels, colors and
 * listeners, and setupWindow, run from onCreate on the first show, applies them to the layout, so
 * they must be called before the dialog is first shown. A single button replaces the two-button
 * row; otherwise the negative and positive buttons appear only when given text. Clicks route
 * through onClick, which calls the matching listener and then dismisses, except for tips toggles
 * and a negative click while autoDismiss is false.
 */
package com.mibetro.hiigge.base.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DisplayUtils;

import com.mibetro.hiigge.base.R;

public class MessageDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleView;
    private ImageView closeView;
    private TextView subTitleView;
    private FrameLayout contentContainer;
    /**
     * Added to the custom content container during setup when it is non-null.
     */
    private View customView;

    private CharSequence message; // 显示信息
    private String title; // 标题
    private String positiveText; // 右按钮标题
    private String negativeText; // 左按钮标题
    private String singleText; // 中间按钮标题
    private String subTitle;

    private String tipsText;
    private TextView tipsTextView;

    private View.OnClickListener closeClickListener;
    private View.OnClickListener positiveClickListener;
    private View.OnClickListener negativeClickListener;
    private View.OnClickListener singleClickListener;
    /**
     * Checked only after a negative-button click with a listener; the other buttons always
     * dismiss.
     */
    private boolean autoDismiss = true;

    private boolean linkMovementEnabled;
    /**
     * Null lets the message pick its gravity from its line count after layout; a value passed to
     * setMessage fixes the gravity.
     */
    private Integer messageGravity;

    private boolean showCloseIcon;

    private CheckBox tipsCheckBox;
    private View tipsView;

    /**
     * These fields hold color resource ids. Each is applied only when greater than zero, so 0
     * keeps the layout's color.
     */
    private int subTitleColor;
    private int positiveTextColor;
    private int negativeTextColor;
    private int singleTextColor;
    private int positiveBackgroundColor;
    private View padView;
    private View titleContainer;

    public MessageDialog(Context context) {
        super(context);
    }

    private void setupTitle(Window window) {
        titleContainer = window.findViewById(R.id.title_container);
        titleView = window.findViewById(R.id.title);
        subTitleView = window.findViewById(R.id.sub_title);
        closeView = window.findViewById(R.id.close);
        // An empty title hides the whole title container.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            titleContainer.setVisibility(View.VISIBLE);
        } else {
            titleContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(View.VISIBLE);
            if (subTitleColor > 0) {
                subTitleView.setTextColor(getContext().getResources().getColor(subTitleColor));
            }
        } else {
            // The subtitle text is reset as well as hidden.
            subTitleView.setText("");
            subTitleView.setVisibility(View.GONE);
        }

    }

    private void setupMessage(Window window) {

        final TextView messageView = window.findViewById(R.id.message);

        // Top padding is 10 dp under a title and 30 dp without one; the sides are 30 dp and the
        // bottom is 0.
        if (!TextUtils.isEmpty(title)) {
            messageView.setPadding(DisplayUtils.dipToPx(30), DisplayUtils.dipToPx(10), DisplayUtils.dipToPx(30), 0);
        } else {
            messageView.setPadding(DisplayUtils.dipToPx(30), DisplayUtils.dipToPx(30), DisplayUtils.dipToPx(30), 0);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            // LinkMovementMethod makes spans in the message clickable, and a highlight color of 0
            // removes the tap highlight. Without it, the message gets scrolling instead.
            if (linkMovementEnabled) {
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
                messageView.setHighlightColor(0);
            } else {
                messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
        } else {
            messageView.setVisibility(View.GONE);
        }


        // The line count is known only after layout, so the gravity choice is posted. One line is
        // centered; more lines align to the start.
        messageView.post(new Runnable() {
            @Override
            public void run() {
                if (messageGravity != null) {
                    return;
                }
                if (messageView.getLineCount() == 1) {
                    messageView.setGravity(Gravity.CENTER);

                } else {
                    messageView.setGravity(Gravity.START);

                }
            }
        });


        // Set synchronously; an explicit gravity keeps the posted runnable from changing it.
        if (messageGravity != null) {
            messageView.setGravity(messageGravity);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_layout;
    }

    @Override
    public void setupWindow(Window window) {
        setupTitle(window);
        setupMessage(window);
        final TextView singleBtn = window.findViewById(R.id.btn_single);
        final TextView negativeBtn = window.findViewById(R.id.btn_left);
        final TextView positiveBtn = window.findViewById(R.id.btn_right);

        // The close icon's visibility changes only when showCloseIcon is set; otherwise it keeps
        // the layout's visibility.
        if (showCloseIcon) {
            closeView.setVisibility(View.VISIBLE);
            // Without a custom close listener, the icon just dismisses the dialog.
            if (closeClickListener != null) {
                closeView.setOnClickListener(closeClickListener);
            } else {
                closeView.setOnClickListener(view -> onCloseClick(view));
            }
        }

        contentContainer = window.findViewById(R.id.fl_custom_content);
        if (customView != null) {
            contentContainer.addView(customView);
            contentContainer.setVisibility(View.VISIBLE);
        }

        padView = window.findViewById(R.id.pad);
        tipsView = window.findViewById(R.id.tips);
        tipsCheckBox = window.findViewById(R.id.tips_checkbox);
        tipsTextView = window.findViewById(R.id.tips_txt);
        // Without tips text, a spacer view takes the place of the tips row.
        if (TextUtils.isEmpty(tipsText)) {
            tipsView.setVisibility(View.GONE);
            padView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.VISIBLE);
            padView.setVisibility(View.GONE);
            tipsTextView.setText(tipsText);
            // The whole tips row is the click target, not only the checkbox.
            tipsView.setOnClickListener(this);
        }


        // A single button hides the left and right button container.
        if (!TextUtils.isEmpty(singleText)) {
            singleBtn.setText(singleText);
            if (singleTextColor > 0) {
                singleBtn.setTextColor(getContext().getResources().getColor(singleTextColor));
            }
            singleBtn.setVisibility(View.VISIBLE);
            singleBtn.setOnClickListener(this);
            window.findViewById(R.id.btn_container).setVisibility(View.GONE);
        } else {
            singleBtn.setVisibility(View.GONE);

            // Each side button is hidden when its text is empty, so one, both or neither can
            // appear.
            if (!TextUtils.isEmpty(negativeText)) {
                negativeBtn.setText(negativeText);
                if (negativeTextColor > 0) {
                    negativeBtn.setTextColor(getContext().getResources().getColor(negativeTextColor));
                }
                negativeBtn.setOnClickListener(this);
            } else {
                negativeBtn.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(positiveText)) {
                if (positiveTextColor > 0) {
                    positiveBtn.setTextColor(getContext().getResources().getColor(positiveTextColor));
                }
                // The background color is applied as a tint over the existing background.
                if (positiveBackgroundColor > 0) {
                    positiveBtn.setBackgroundTintList(ColorStateList.valueOf(getContext().getResources().getColor(positiveBackgroundColor)));
                }
                positiveBtn.setText(positiveText);
                positiveBtn.setOnClickListener(this);
            } else {
                positiveBtn.setVisibility(View.GONE);
            }
        }
    }

    public void setNegativeButton(String text, int textColor, View.OnClickListener listener) {
        negativeText = text;
        negativeTextColor = textColor;
        this.negativeClickListener = listener;
    }

    /**
     * Leaves any earlier text color unchanged.
     */
    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        this.negativeClickListener = listener;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    /**
     * Passing a gravity turns off the line-count rule in setupMessage.
     */
    public void setMessage(CharSequence message, int messageGravity) {
        this.message = message;
        this.messageGravity = messageGravity;
    }

    /**
     * textColor and backgroundColor are color resource ids.
     */
    public void setPositiveButton(String text, int textColor, int backgroundColor, View.OnClickListener listener) {
        positiveText = text;
        positiveTextColor = textColor;
        positiveBackgroundColor = backgroundColor;
        this.positiveClickListener = listener;
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveClickListener = listener;
    }

    public void setSingleButton(String text, View.OnClickListener listener) {
        this.singleText = text;
        this.singleClickListener = listener;
    }


    public void setTitleText(String text) {
        this.title = text;
    }

    @Override
    public void onClick(View view) {
        // A matching id with a null listener matches no branch and reaches dismiss, so the button
        // still closes the dialog.
        if (view.getId() == R.id.btn_left && negativeClickListener != null) {
            negativeClickListener.onClick(view);

            if (!autoDismiss) {
                return;
            }

        } else if (view.getId() == R.id.btn_right && positiveClickListener != null) {
            positiveClickListener.onClick(view);

        } else if (view.getId() == R.id.btn_single && singleClickListener != null) {
            singleClickListener.onClick(view);

        } else if (view.getId() == R.id.tips) {
            // A tips click flips the row's selected state, mirrors it onto the checkbox and
            // returns early, so the dialog stays open.
            view.setSelected(!view.isSelected());
            tipsCheckBox.setChecked(view.isSelected());
            return;
        }

        dismiss();
    }

}
