/*
 * A configurable message dialog with an optional title, subtitle, message, custom content view,
 * tips checkbox row and close button, plus either a single button or a left/right pair. Setters
 * only store values, and nothing reaches the views until initWindow runs from BaseDialog.onCreate,
 * so the setters must be called before the dialog is first shown. initWindow makes this class the
 * click listener of each configured button and of the tips row. onClick then routes each click to
 * the stored listener and decides whether to dismiss.
 */
package ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DisplayUtils;

import com.mibetro.hiigge.intl.R;

public class MessageDialog extends BaseDialog implements View.OnClickListener {
    private FrameLayout customContentLayout;
    private View customContent;
    private boolean showCloseButton;
    private View.OnClickListener closeListener;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private View.OnClickListener singleListener;
    /**
     * Null means no gravity was chosen; initMessage then picks one from the line count after
     * layout.
     */
    private Integer messageGravity;
    private CharSequence message;
    /**
     * dismissOnLeft gates dismissal only after the left listener runs, while dismissOnClick gates
     * it for every routed click.
     */
    private boolean dismissOnLeft = true;
    private boolean dismissOnClick = true;
    /**
     * This and the other colour fields hold colour resource ids; a value of 0 or less keeps the
     * layout's own text colour.
     */
    private int subTitleColor;
    private View titleContainer;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView closeButton;
    private String title;
    private String subTitle;
    private String leftText;
    private String rightText;
    private String singleText;
    private int singleColor;
    private int leftColor;
    private int rightColor;
    private boolean clickableMessage;
    private String tipsText;
    private CheckBox tipsCheckBox;
    private View tipsLayout;
    private TextView tipsTextView;
    private View padView;

    public MessageDialog(Context context) {
        super(context);
    }

    private void initMessage(Window window) {
        final TextView textView = window.findViewById(R.id.message);
        if (!TextUtils.isEmpty(this.title)) {
            // Under a title the message gets 10dp of top padding; without one it gets 30dp, the
            // same as its sides.
            textView.setPadding(DisplayUtils.dipToPx(30), DisplayUtils.dipToPx(10), DisplayUtils.dipToPx(30), 0);
        } else {
            textView.setPadding(DisplayUtils.dipToPx(30), DisplayUtils.dipToPx(30), DisplayUtils.dipToPx(30), 0);
        }
        if (!TextUtils.isEmpty(this.message)) {
            textView.setText(this.message);
            if (this.clickableMessage) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // A highlight colour of 0 is fully transparent, so tapped links show no highlight.
                textView.setHighlightColor(0);
            } else {
                // Non-link messages get a scrolling movement method, so text longer than the view
                // can be scrolled.
                textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
        } else {
            textView.setVisibility(View.GONE);
        }
        // The line count is known only after layout, so gravity is chosen in a posted runnable.
        // Without a set gravity, one line is centred; more lines are start-aligned.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (MessageDialog.this.messageGravity != null) {
                    // An explicit gravity was already applied synchronously below, and the posted
                    // check must not overwrite it.
                    return;
                }
                if (textView.getLineCount() == 1) {
                    textView.setGravity(Gravity.CENTER);
                } else {
                    textView.setGravity(Gravity.START);
                }
            }
        });
        if (this.messageGravity != null) {
            textView.setGravity(this.messageGravity.intValue());
        }
    }

    private void initTitle(Window window) {
        // These lookups store the views in fields, including closeButton, which initWindow uses
        // after this returns.
        this.titleContainer = window.findViewById(R.id.title_container);
        this.titleView = window.findViewById(R.id.title);
        this.subTitleView = window.findViewById(R.id.sub_title);
        this.closeButton = window.findViewById(R.id.close);
        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setText(this.title);
            this.titleView.setVisibility(View.VISIBLE);
            this.titleContainer.setVisibility(View.VISIBLE);
        } else {
            // An empty or null title hides the whole title container.
            this.titleContainer.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.subTitle)) {
            this.subTitleView.setText(this.subTitle);
            this.subTitleView.setVisibility(View.VISIBLE);
            if (this.subTitleColor > 0) {
                this.subTitleView.setTextColor(getContext().getResources().getColor(this.subTitleColor));
            }
        } else {
            // The text is cleared as well as hidden, so no earlier subtitle remains.
            this.subTitleView.setText("");
            this.subTitleView.setVisibility(View.GONE);
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_layout;
    }

    @Override
    public void initWindow(Window window) {
        // initTitle must run first because it sets closeButton, which the close-button code below
        // uses.
        initTitle(window);
        initMessage(window);
        Button singleButton = window.findViewById(R.id.btn_single);
        Button leftButton = window.findViewById(R.id.btn_left);
        Button rightButton = window.findViewById(R.id.btn_right);
        if (this.showCloseButton) {
            this.closeButton.setVisibility(View.VISIBLE);
            if (this.closeListener != null) {
                // A caller-supplied close listener replaces the default, so the dialog is
                // dismissed only if that listener does it.
                this.closeButton.setOnClickListener(this.closeListener);
            } else {
                this.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        MessageDialog.this.onCloseClicked(view);
                    }
                });
            }
        }
        this.customContentLayout = window.findViewById(R.id.fl_custom_content);
        if (this.customContent != null) {
            // The custom view is added once here; when there is none, the container keeps the
            // visibility set in the layout.
            this.customContentLayout.addView(this.customContent);
            this.customContentLayout.setVisibility(View.VISIBLE);
        }
        this.padView = window.findViewById(R.id.pad);
        this.tipsLayout = window.findViewById(R.id.tips);
        this.tipsCheckBox = window.findViewById(R.id.tips_checkbox);
        this.tipsTextView = window.findViewById(R.id.tips_txt);
        // Exactly one of the tips row and the padding view is made visible.
        if (TextUtils.isEmpty(this.tipsText)) {
            this.tipsLayout.setVisibility(View.GONE);
            this.padView.setVisibility(View.VISIBLE);
        } else {
            this.tipsLayout.setVisibility(View.VISIBLE);
            this.padView.setVisibility(View.GONE);
            this.tipsTextView.setText(this.tipsText);
            // Tapping anywhere on the tips row goes through onClick, which mirrors the row's
            // selected state onto the checkbox.
            this.tipsLayout.setOnClickListener(this);
        }
        // A non-empty single text takes precedence: the single button is shown, the left/right
        // container is hidden and the pair is never configured.
        if (!TextUtils.isEmpty(this.singleText)) {
            singleButton.setText(this.singleText);
            if (this.singleColor > 0) {
                singleButton.setTextColor(getContext().getResources().getColor(this.singleColor));
            }
            singleButton.setVisibility(View.VISIBLE);
            singleButton.setOnClickListener(this);
            window.findViewById(R.id.btn_container).setVisibility(View.GONE);
            return;
        }
        singleButton.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.leftText)) {
            leftButton.setText(this.leftText);
            if (this.leftColor > 0) {
                leftButton.setTextColor(getContext().getResources().getColor(this.leftColor));
            }
            leftButton.setOnClickListener(this);
        } else {
            // Each button of the pair is hidden on its own, so a dialog can show only the left or
            // only the right button.
            leftButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.rightText)) {
            rightButton.setText(this.rightText);
            if (this.rightColor > 0) {
                rightButton.setTextColor(getContext().getResources().getColor(this.rightColor));
            }
            rightButton.setOnClickListener(this);
            return;
        }
        rightButton.setVisibility(View.GONE);
    }

    public void setLeftButton(String text, View.OnClickListener onClickListener) {
        this.leftText = text;
        this.leftListener = onClickListener;
    }

    public void setMessageText(CharSequence message) {
        this.message = message;
    }

    public void setMessageWithGravity(CharSequence message, int gravity) {
        this.message = message;
        this.messageGravity = Integer.valueOf(gravity);
    }

    public void setRightButton(String text, View.OnClickListener onClickListener) {
        this.rightText = text;
        this.rightListener = onClickListener;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        View.OnClickListener onClickListener;
        // Routing, traced: a left click with a listener calls it and returns early when
        // dismissOnLeft is false. Right and single clicks call their listeners. A tips click
        // toggles the row and returns without dismissing. Any other click, such as a shown button
        // whose listener is null, falls through to the dismissOnClick check and so still
        // dismisses.
        if (view.getId() != R.id.btn_left || (onClickListener = this.leftListener) == null) {
            View.OnClickListener onClickListener2 = this.rightListener;
            if (onClickListener2 == null || view.getId() != R.id.btn_right) {
                View.OnClickListener onClickListener3 = this.singleListener;
                if (onClickListener3 == null || view.getId() != R.id.btn_single) {
                    if (view.getId() == R.id.tips) {
                        // The row's selected state flips and the checkbox follows it, so an
                        // unchecked box becomes checked on the first tap.
                        view.setSelected(!view.isSelected());
                        this.tipsCheckBox.setChecked(view.isSelected());
                        return;
                    }
                } else {
                    onClickListener3.onClick(view);
                }
            } else {
                onClickListener2.onClick(view);
            }
        } else {
            onClickListener.onClick(view);
            if (!this.dismissOnLeft) {
                return;
            }
        }
        if (this.dismissOnClick) {
            dismiss();
        }
    }
}
