/*
 * Gives activities a shared screen frame. onCreate installs a base layout with an app bar, a title
 * bar, a status bar view and a content area, and the setContentView overrides place each subclass
 * layout inside that content area instead of replacing the frame. The public methods show, hide
 * and restyle parts of the title bar, a loading dialog and a full-screen error view that is built
 * on first use, and they keep the status bar colour in step with the title bar. Each instance also
 * listens for a local finish broadcast that can close several open screens by class name.
 */
package com.mibetro.hiigge.base.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.base.ui.widget.FullscreenErrorView;
import com.mibetro.hiigge.base.ui.widget.LoadingDialog;
import com.mibetro.midrive.base.ui.widget.CustomRootView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;

import com.alibaba.android.arouter.launcher.ARouter;
import app.support.CancelListenerWrapper;

public class BaseProjectActivity extends CustomActivity {
    private View titleContainer;
    private View titleBar;
    private ImageView returnButton;
    private RelativeLayout titleBarTitleContainer;
    private TextView titleText;
    private LinearLayout titleBarTitle2Container;
    private TextView titleBarTitle2;
    private TextView titleBarSubtitle;
    private ImageView moreButton;
    private ImageView moreButton1;
    public ImageView moreButton2;
    private FullscreenErrorView errorView;
    private TextView nextText;
    private View titleBarDivider;
    protected LayoutInflater layoutInflater;
    private FrameLayout fragmentContainer;
    protected RelativeLayout baseContent;
    private View placeholderView;
    private ViewGroup coordinatorLayout;
    private ImageView backgroundImage;
    private AppBarLayout appBarLayout;
    private View statusBarView;
    private CustomRootView rootView;
    /**
     * -1 marks that no colour has been recorded yet; applyStatusBarColor moves the old value into
     * previousStatusBarColor when the colour changes.
     */
    private int statusBarColor = -1;
    private int previousStatusBarColor = -1;

    private LocalBroadcastManager broadcastManager;
    /**
     * Registered in onCreate and unregistered in onDestroy, so every live instance of this class
     * receives each broadcast sent by sendFinishActivities.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_FINISH_ACTIVITY.equals(intent.getAction())) {
                ArrayList<String> actionArray = intent.getStringArrayListExtra(EXTRA_ACTIVITY_STRING);
                boolean isNeedFinishCurrent = intent.getBooleanExtra(FLAG, false);
                String className;
                // A CommonBaseActivity is matched by the class of the fragment it hosts rather
                // than by its own class, so one host class can stand for many different screens.
                if (BaseProjectActivity.this instanceof CommonBaseActivity) {
                    CommonBaseActivity commonBaseActivity = (CommonBaseActivity) BaseProjectActivity.this;
                    className = commonBaseActivity.getFragmentClassName();
                } else {
                    className = BaseProjectActivity.this.getClass().getName();
                }
                // Returns without finishing when the list is absent or the name is empty, as with
                // a CommonBaseActivity that loaded no fragment.
                if (actionArray == null || TextUtils.isEmpty(className)) {
                    return;
                }
                // The flag flips the list's meaning: true finishes only the listed screens, and
                // false finishes every screen that is not listed. For example, false with the list
                // [A] leaves A open and finishes all the others, while true with [A] finishes only
                // A.
                if (actionArray.contains(className)) {
                    if (isNeedFinishCurrent) {
                        finish();
                    }
                } else if (!isNeedFinishCurrent) {
                    finish();
                }
            }
        }
    };
    /**
     * onDestroy disposes this bag when the activity is torn down.
     */
    private disposable.DisposableBag disposables = new disposable.DisposableBag();
    private static final String ACTION_FINISH_ACTIVITY = "com.mibetro.midrive.finish.activity";
    private static final String EXTRA_ACTIVITY_STRING = "activities";
    private static final String FLAG = "flag";

    /**
     * Names are compared with Class.getName() values, so callers pass fully qualified class names,
     * and for a CommonBaseActivity they pass the hosted fragment's class name.
     * LocalBroadcastManager keeps the broadcast inside this app's process.
     */
    public static void sendFinishActivities(Context context, boolean isNeedFinishCurrent, String... clazzzs) {
        ArrayList<String> actionArray = new ArrayList<>(Arrays.asList(clazzzs));
        Intent intent = new Intent(ACTION_FINISH_ACTIVITY);
        intent.putExtra(FLAG,isNeedFinishCurrent);
        intent.putStringArrayListExtra(EXTRA_ACTIVITY_STRING,actionArray);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Inflating a ViewStub swaps the stub out for its layout. When no stub is found, the error
     * view is looked up directly under rootView, and if that view is not a FullscreenErrorView a
     * RuntimeException is thrown.
     */
    private void initErrorView() {
        ViewStub viewStub = findViewById(R.id.error_container);
        if (viewStub != null) {
            View errorContainer = viewStub.inflate();
            errorView = errorContainer.findViewById(R.id.fullscreen_error_root);
        } else {
            View errorViewIfInLayout = rootView.findViewById(R.id.fullscreen_error_root);
            if (errorViewIfInLayout instanceof FullscreenErrorView) {
                errorView = (FullscreenErrorView) errorViewIfInLayout;
            } else {
                throw new RuntimeException("cant find error view container in the layout!");
            }
        }
    }

    /**
     * Called from onCreate after statusBarView has been found, because initImmersionBar at the end
     * passes that view to ImmersionBar. The first title text comes from getTitle().
     */
    private void initTitleBar() {
        titleContainer = findViewById(R.id.title_container);
        titleBar = findViewById(R.id.title_bar);
        returnButton = findViewById(R.id.title_bar_return);
        titleBarTitleContainer = findViewById(R.id.title_bar_title_container);
        titleText = findViewById(R.id.title_bar_title);
        moreButton = findViewById(R.id.title_bar_more);
        moreButton1 = findViewById(R.id.title_bar_more1);
        moreButton2 = findViewById(R.id.title_bar_more2);
        nextText = findViewById(R.id.title_bar_next);
        titleBarDivider = findViewById(R.id.title_bar_divider);

        // The return arrow acts like the system back key.
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleText.setText(getTitle());
        // 为了支持二级标题的情况
        titleBarTitle2Container = findViewById(R.id.title_bar_title2_container);
        titleBarTitle2 = findViewById(R.id.title_bar_title2);
        titleBarSubtitle = findViewById(R.id.title_bar_title2_sub);
        initImmersionBar();
    }

    private void onLoadingCancelled(DialogInterface dialog) {
        finish();
    }

    /**
     * Leaves the fragment container shown by handleBackPressed() and brings the title bar back.
     */
    public void showTitleBar(){
        titleBar.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.INVISIBLE);
        if (null != placeholderView)
            placeholderView.setVisibility(View.GONE);
    }

    public View getStatusBarView(){
        return statusBarView;
    }

    public TextView getTitleBarSubtitle(){
        return titleBarSubtitle;
    }
    public TextView getNextText(){
        return nextText;
    }
    public void hideTitle(){
        titleContainer.setVisibility(View.GONE);
    }
    public void hideAppBar(){
        appBarLayout.setVisibility(View.GONE);
    }
    /**
     * Clears the flag even when no dialog exists, and drops the reference so the next showLoading
     * builds a new dialog.
     */
    public void dismissLoading(){
        loadingShowing = false;
        if (null != loadingDialog){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void hideErrorView(){
        if (null != errorView){
            errorView.setVisibility(View.GONE);
        }
    }
    public void hideReturnButton(){
        returnButton.setVisibility(View.INVISIBLE);
    }
    public void hideMoreButton(){
        moreButton.setVisibility(View.GONE);
    }

    public void hideMoreButton2(){
        moreButton2.setVisibility(View.GONE);
    }

    public void addAppbarItem(View view){
        appBarLayout.addView(view,new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void handleBackPressed() {
        // While the fragment container is visible, back returns to the title bar instead of going
        // to the parent handler.
        if (isFragmentContainerVisible()) {
            showTitleBar();
        } else {
            super.handleBackPressed();
        }
    }

    /**
     * False when fragmentContainer is null, and also when it is INVISIBLE or GONE.
     */
    public boolean isFragmentContainerVisible() {
        return null != fragmentContainer && fragmentContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Anything the router returns that is not a BaseProjectFragment shows a toast, finishes the
     * activity and returns null, so callers must handle null. A fragment of the same class is only
     * added when findFragment() returns null for that class.
     */
    protected BaseProjectFragment openFragmentByPath(int id, String path,Bundle extra){
        Object object = ARouter.getInstance().build(path).with(extra).navigation();
        if(object instanceof BaseProjectFragment){
            BaseProjectFragment projectFragment = (BaseProjectFragment)object;
            // The fragment is added only when no fragment of this class is found; the instance the
            // router built is returned either way.
            if (findFragment(projectFragment.getClass())==null) {
                loadRootFragment(id, projectFragment);
            }
            return projectFragment;
        }else{
            showToast(R.string.common_page_not_find);
        }
        finish();
        return null;
    }

    /**
     * Sets both the AppBarLayout target elevation and the view elevation through ViewCompat.
     * onCreate passes 0, so the bar starts flat with no shadow.
     */
    public void setAppBarElevation(float elevation){
        appBarLayout.setTargetElevation(elevation);
        ViewCompat.setElevation(appBarLayout,elevation);
    }


    public void setBackgroundImage(int drawable){
        backgroundImage.setImageResource(drawable);
    }

    /**
     * Uses colour resource ids; applyStatusBarColor later overrides them with raw colour ints.
     */
    public void initImmersionBar(){
        ImmersionBar.with(this).statusBarView(statusBarView)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.surface)
                .statusBarDarkFont(true)
                .init();
    }
    /**
     * Switches to the two-line title mode: the single title is hidden and the container holding
     * the secondary title and subtitle is shown. setTitle switches back.
     */
    public void setSubtitle(String subtitle){
        titleText.setVisibility(View.GONE);
        titleBarTitle2Container.setVisibility(View.VISIBLE);
        titleBarSubtitle.setText(subtitle);
    }
    /**
     * Bypasses the setContentView override and replaces the whole window content, so the base
     * frame with its title bar is dropped.
     */
    public void setRootContentView(int layoutResID){
        super.setContentView(layoutResID);
    }
    public void setSecondaryTitle(String title){
        titleText.setVisibility(View.GONE);
        titleBarTitle2Container.setVisibility(View.VISIBLE);
        titleBarTitle2.setText(title);
    }

    public void applyStatusBarColor(boolean darkText, int color){
        // The pair tracks the last two distinct colours. Example: calls with red, then blue, then
        // blue leave statusBarColor blue and previousStatusBarColor red, and the third call
        // changes nothing because the colour repeats.
        if (statusBarColor == -1 || color != statusBarColor) {
            previousStatusBarColor = statusBarColor;
            statusBarColor = color;
        }
        applyTitleBarStyle(darkText,color);
        ImmersionBar.with(this)
                .navigationBarColorInt(color)
                .statusBarColorInt(color)
                .statusBarDarkFont(darkText)
                .navigationBarDarkIcon(darkText)
                .init();
    }

    /**
     * darkText picks the dark return icon and primary text colour, otherwise the light icon and
     * white text. The divider is hidden in both cases, and the title container and app bar get the
     * same colour.
     */
    public void applyTitleBarStyle(boolean darkText, int color){
        titleBarDivider.setVisibility(View.GONE);
        titleContainer.setBackgroundColor(color);
        appBarLayout.setBackgroundColor(color);
        returnButton.setImageResource(darkText ? R.drawable.ic_home : R.drawable.ic_home_light);
        titleText.setTextColor(getResources().getColor(darkText ? R.color.textColorPrimary : R.color.white));
        nextText.setTextColor(getResources().getColor(darkText ? R.color.textColorPrimary : R.color.white));
    }
    public void setReturnIcon(int drawableId){
        returnButton.setVisibility(View.VISIBLE);
        returnButton.setImageResource(drawableId);
    }
    public void setReturnButton(int drawableId, View.OnClickListener onClickListener){
        returnButton.setVisibility(View.VISIBLE);
        returnButton.setImageResource(drawableId);
        returnButton.setOnClickListener(onClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must call the superclass version, because this class's setContentView inflates into
        // baseContent, which only exists once this layout is in place.
        super.setContentView(R.layout.hiigge_activity_base);

        coordinatorLayout = findViewById(R.id.coordinator_layout);

        backgroundImage = findViewById(R.id.iv_bg);

        appBarLayout = findViewById(R.id.appbar_layout);

        statusBarView = findViewById(R.id.status_bar_view);

        rootView = findViewById(R.id.root);

        // initTitleBar needs statusBarView, which is found just above.
        initTitleBar();
        // baseContent and layoutInflater are assigned here, so subclasses may call setContentView
        // only after super.onCreate.
        baseContent = findViewById(R.id.base_content);
        layoutInflater = LayoutInflater.from(this);

        setAppBarElevation(0f);

        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_FINISH_ACTIVITY);
        broadcastManager.registerReceiver(finishReceiver,intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the broadcast manager would keep
        // holding this destroyed activity through the inner receiver.
        broadcastManager.unregisterReceiver(finishReceiver);
        if (null != disposables){
            disposables.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the toolbar home item is handled; every other item returns false without calling
        // the parent.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /*
     * Title Bar
     */
    public void setMoreEnabled(boolean enable) {
        moreButton.setEnabled(enable);
    }

    public void showTitleContainer(){
        titleContainer.setVisibility(View.VISIBLE);
    }

    LoadingDialog loadingDialog;
    public void showLoading() {
        showLoadingWithMessage(null);
    }

    private boolean loadingShowing;

    /**
     * A dialog that is already open is dismissed and replaced, so this field refers to at most one
     * loading dialog. A null or empty message keeps the dialog's default text.
     */
    public void showLoadingWithMessage(String message) {
        loadingShowing = true;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(this);
        // cancelling the loading dialog finishes the activity
        CancelListenerWrapper listener = CancelListenerWrapper.of(
                dialog -> onLoadingCancelled(dialog));
        loadingDialog.setOnCancelListener(listener);
        if (!TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
        listener.attachToDialog(loadingDialog);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Subclass layouts are inflated as children of baseContent, so the base frame stays around
        // them.
        layoutInflater.inflate(layoutResID,baseContent,true);
    }

    public void setSuperContentView(View view){
        super.setContentView(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Also leaves the two-line title mode, so the single title line shows the new text.
        titleText.setText(title);
        titleBarTitle2Container.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitleColor(int textColor) {
        super.setTitleColor(textColor);
        titleText.setTextColor(textColor);
    }

    /**
     * The error view is built on first use. The status bar is reset to the surface colour with
     * dark text before the error is shown.
     */
    public void showErrorView(Drawable icon, String title, String message, String buttonTitle,
                              View.OnClickListener buttonClickListener) {
        if (null == errorView) {
            initErrorView();
        }
        applyStatusBarColor(true, ColorUtils.getColor(R.color.surface));
        errorView.showError(icon, title, message, buttonTitle, buttonClickListener);
    }

    public void showNetworkError(View.OnClickListener retryListener){
        // Passes no message, so only the icon, title and retry button are given.
        showErrorView(ResourceUtils.getDrawable(R.drawable.ic_empty_network),
                StringUtils.getString(R.string.common_network_error),
                null,
                StringUtils.getString(R.string.common_error_retry),
                retryListener);
    }
    public void setMoreButton(int resId, View.OnClickListener onClickListener) {
        // A resId of 0 or less keeps the current icon, but the listener is always replaced (null
        // removes it) and the button is made visible.
        if (resId > 0) {
            moreButton.setImageResource(resId);
        }
        moreButton.setOnClickListener(onClickListener);
        moreButton.setVisibility(View.VISIBLE);
    }

    public void setMoreButton1(int resId, View.OnClickListener onClickListener) {
        if (resId > 0) {
            moreButton1.setImageResource(resId);
        }
        moreButton1.setOnClickListener(onClickListener);
        moreButton1.setVisibility(View.VISIBLE);
    }

    public void setMoreButton2Icon(int resId) {
        if (resId > 0) {
            moreButton2.setImageResource(resId);
        }
    }

    public void setMoreButton2(int resId, View.OnClickListener onClickListener) {
        if (resId > 0) {
            moreButton2.setImageResource(resId);
        }
        moreButton2.setOnClickListener(onClickListener);
        moreButton2.setVisibility(View.VISIBLE);
    }

    public void setNextButton(String title, View.OnClickListener onClickListener){
        // An empty title keeps the current text; the listener and visibility are applied
        // regardless.
        if (!TextUtils.isEmpty(title)){
            nextText.setText(title);
        }
        nextText.setOnClickListener(onClickListener);
        nextText.setVisibility(View.VISIBLE);
    }

    /**
     * Setup content view
     */
    @Override
    public void setContentView(View view) {
        // Added with MATCH_PARENT in both directions, so the view fills baseContent.
        baseContent.addView(view,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        titleText.setText(titleId);
        // Like setTitle(CharSequence), this returns from the two-line title mode to the single
        // title line.
        titleBarTitle2Container.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
    }
}
