/*
 * Base activity that wraps every screen in a shared frame from activity_base: an app bar with a
 * configurable title bar, and a base_content container for the screen's own layout. onCreate finds
 * and stores these views, so the title, content and app bar setters work only after it has run.
 * The overridden setContentView methods add into base_content rather than replacing the window,
 * while setSuperLayout and setSuperContentView replace the whole frame. onCreate also registers a
 * local broadcast receiver that can finish this activity by name; onDestroy unregisters it and
 * disposes the shared DisposableBag.
 */
package com.mibetro.midrive.base.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mibetro.midrive.base.R;
import com.mibetro.midrive.base.ui.widget.CustomRootView;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import com.mibetro.hiigge.base.ui.widget.LoadingDialog;
import disposable.DisposableBag;
import router.Router;

/**
 * 基本框架中的Activity
 */

public class BaseProjectActivity extends CustomActivity {

    /**
     * Action of the local broadcast that asks activities to finish; every live instance registers
     * for it in onCreate, so one broadcast reaches all of them in this process.
     */
    private static final String FINISH_ACTIVITY_ACTION = "com.mibetro.midrive.finish.activity";

    private View coordinatorLayout;
    private AppBarLayout appBarLayout;
    private View statusBarView;
    private View titleContainer;
    private RelativeLayout titleBarContainer;
    private View titleBar;
    private ImageView returnButton;
    private TextView titleView;
    private ImageView moreButton;
    private ImageView more1Button;
    private ImageView more2Button;
    private TextView nextButton;
    private View dividerView;
    private LinearLayout title2Container;
    private TextView title2View;
    private TextView title2SubView;
    private DisposableBag disposables = new DisposableBag();
    private CustomRootView rootView;
    private RelativeLayout baseContentContainer;
    private FrameLayout errorContainer;
    private View extraView;
    private LayoutInflater layoutInflater;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Needs the activity_base layout already set, because every lookup here reads from it. The
     * return button goes back, the title shows the current activity title, and the immersion bar
     * is applied last because it uses statusBarView, which onCreate assigns before calling this.
     */
    private void initTitleBar() {
        titleContainer = findViewById(R.id.title_container);
        titleBar = findViewById(R.id.title_bar);

        returnButton = findViewById(R.id.title_bar_return);
        titleBarContainer = findViewById(R.id.title_bar_title_container);
        titleView = findViewById(R.id.title_bar_title);
        moreButton = findViewById(R.id.title_bar_more);
        more1Button = findViewById(R.id.title_bar_more1);
        more2Button = findViewById(R.id.title_bar_more2);
        nextButton = findViewById(R.id.title_bar_next);
        dividerView = findViewById(R.id.title_bar_divider);

        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Shows whatever title the activity has at creation; the setTitle overrides keep this view
        // in step later.
        titleView.setText(getTitle());
        title2Container = findViewById(R.id.title_bar_title2_container);
        title2View = findViewById(R.id.title_bar_title2);
        title2SubView = findViewById(R.id.title_bar_title2_sub);
        initImmersionBar();
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.INVISIBLE);
        if (extraView != null) {
            extraView.setVisibility(View.GONE);
        }
    }

    public void hideTitleContainer() {
        titleContainer.setVisibility(View.GONE);
    }

    /**
     * The null check makes repeated calls harmless, and clearing the field lets showLoadingDialog
     * start fresh.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private LoadingDialog loadingDialog;

    /**
     * False when errorContainer is null or not visible; handleBackPressed uses this to choose
     * between restoring the title bar and normal back handling.
     */
    public boolean isErrorShowing() {
        return errorContainer != null && errorContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the page for fragmentPath through the Router with the given bundle. If the result is
     * a BaseProjectFragment, it is loaded as the root fragment in container id unless a fragment
     * of the same class is already found, and the built object is returned in both cases. Any
     * other result shows a "page not found" toast, finishes the activity and returns null, so
     * callers must handle null.
     */
    protected BaseProjectFragment loadFragmentByPath(int id, String fragmentPath,
                                    Bundle bundle) {
        Object fragment = Router.getInstance().build(fragmentPath).with(bundle).navigation();
        if (fragment instanceof BaseProjectFragment) {
            BaseProjectFragment baseFragment = (BaseProjectFragment) fragment;
            if (findFragment(baseFragment.getClass()) == null) {
                loadRootFragment(id, baseFragment);
            }
            return baseFragment;
        }

        showToast(R.string.common_page_not_find);
        finish();
        return null;
    }

    /**
     * Sets both the AppBarLayout target elevation and the view elevation so the shadow matches;
     * onCreate passes 0 for a flat bar.
     */
    public void setTitleElevation(float elevation) {
        appBarLayout.setTargetElevation(elevation);
        ViewCompat.setElevation(appBarLayout, elevation);
    }

    /**
     * Status bar with dark font drawn behind statusBarView, and a colorPrimary navigation bar with
     * dark icons.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Goes around the overridden setContentView and replaces the whole activity_base frame, so the
     * title bar fields found in onCreate then point to views that are no longer shown.
     */
    public void setSuperLayout(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Makes the left button visible and replaces its default back handler with the given listener.
     */
    public void setLeftButton(int resId, View.OnClickListener listener) {
        returnButton.setVisibility(View.VISIBLE);
        returnButton.setImageResource(resId);
        returnButton.setOnClickListener(listener);
    }

    public void showTitleContainer() {
        titleContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Any dialog still tracked is dismissed first, so at most one loading dialog is held in the
     * field at a time.
     */
    public void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * Appended after the existing app bar children, full width and as tall as its content.
     */
    public void addAppbarItem(View view) {
        appBarLayout.addView(view, new AppBarLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * While the error container is visible, back restores the title bar instead of leaving the
     * screen.
     */
    @Override
    public void handleBackPressed() {
        if (isErrorShowing()) {
            showTitleBar();
        } else {
            super.handleBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must use the superclass method: the override here inflates into baseContentContainer and
        // uses layoutInflater, and both are still null at this point.
        super.setContentView(R.layout.activity_base);
        coordinatorLayout = findViewById(R.id.coordinator_layout);
        appBarLayout = findViewById(R.id.appbar_layout);
        statusBarView = findViewById(R.id.status_bar_view);
        rootView = findViewById(R.id.root);
        initTitleBar();

        baseContentContainer = findViewById(R.id.base_content);
        // Assigned after baseContentContainer, so subclass setContentView calls work only after
        // this onCreate has returned.
        layoutInflater = LayoutInflater.from(this);
        setTitleElevation(0);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FINISH_ACTIVITY_ACTION);
        // Registered for the whole life of the activity, and matched by the unregister in
        // onDestroy.
        localBroadcastManager.registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver instance registered in onCreate, so no finish broadcast
        // reaches a destroyed activity.
        localBroadcastManager.unregisterReceiver(finishReceiver);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home item behaves like the back key and consumes the event; every other item
        // returns false.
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

    /**
     * Inflates the layout into base_content with attach set, keeping the title bar above it; each
     * call appends more content rather than replacing it.
     */
    @Override
    public void setContentView(int id) {
        layoutInflater.inflate(id, baseContentContainer, true);
    }

    /**
     * Like setSuperLayout, replaces the entire frame instead of filling base_content.
     */
    public void setSuperContentView(View view) {
        super.setContentView(view);
    }

    /**
     * A single-line title hides the two-line title block, so the two title styles are never shown
     * together through this method.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleView.setText(title);
        title2Container.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitleColor(int color) {
        super.setTitleColor(color);
        titleView.setTextColor(color);
    }

    /**
     * The view fills base_content; repeated calls stack views in the RelativeLayout.
     */
    @Override
    public void setContentView(View view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        baseContentContainer.addView(view, layoutParams);
    }

    /**
     * Resource variant of the text setTitle, with the same switch back to the single-line title.
     */
    @Override
    public void setTitle(int id) {
        super.setTitle(id);
        titleView.setText(id);
        title2Container.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Reads a name list from the "activities" extra and a mode from "flag". With flag true, only
     * activities whose name is listed finish; with flag false, only those not listed finish. For
     * example, activities=[A] and flag=false keeps A open and finishes every other registered
     * activity. A missing list or an empty name leaves the activity open.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (FINISH_ACTIVITY_ACTION.equals(intent.getAction())) {
                ArrayList<String> activities = intent.getStringArrayListExtra("activities");
                boolean isUse = intent.getBooleanExtra("flag", false);
                String fragmentName;
                // A CommonBaseActivity is matched by the class name of the fragment it hosts
                // rather than by its own class, so one host class can be targeted per page.
                if (BaseProjectActivity.this instanceof CommonBaseActivity) {
                    fragmentName = ((CommonBaseActivity) BaseProjectActivity.this).getFragmentClassName();
                } else {
                    fragmentName = BaseProjectActivity.this.getClass().getName();
                }
                if (activities != null && !TextUtils.isEmpty(fragmentName)) {
                    if (activities.contains(fragmentName)) {
                        if (isUse) {
                            finish();
                        }
                    } else {
                        if (!isUse) {
                            finish();
                        }
                    }
                }
            }
        }
    };


}
