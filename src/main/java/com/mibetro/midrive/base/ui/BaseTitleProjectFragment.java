/*
 * Abstract base fragment with a shared title bar from fragment_base_title. The coordinator layout
 * is inflated once per instance and reused by later onCreateView calls: it is detached from its
 * old parent, initViews looks up the title views again, base_content is emptied and
 * createContentView refills it. The return button and the home menu item both go to onBackClicked,
 * which passes back handling to the host activity unless the fragment is gone. A weakly bound
 * Handler delivers messages to onHandleMessage, and onDetach disposes the DisposableBag.
 */
package com.mibetro.midrive.base.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import app.util.AppLog;

import com.mibetro.midrive.base.R;
import com.mibetro.midrive.base.ui.fragmentation.SupportFragment;
import com.mibetro.midrive.base.ui.view.FullscreenErrorView;
import com.mibetro.midrive.base.ui.widget.CustomRootView;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;

import disposable.DisposableBag;

/**
 * 带统一标题栏.
 */

public abstract class BaseTitleProjectFragment extends SupportFragment {

    /**
     * Kept across view destruction; null only before the first onCreateView, which is how that
     * method tells first inflation from reuse.
     */
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private View statusBarView;
    private RelativeLayout titleBarContainer;
    private ViewGroup titleBar;
    private ImageView returnButton;
    private TextView titleView;
    private ImageView moreButton;
    private ImageView more1Button;
    private ImageView more2Button;
    private TextView nextView;
    private LinearLayout title2Container;
    private TextView title2View;
    private TextView title2SubView;
    private CustomRootView contentRoot;
    private ViewGroup titleContainer;
    private View dividerView;
    private FullscreenErrorView errorView;
    protected DisposableBag disposables = new DisposableBag();
    public Handler handler;

    /**
     * Weak reference so pending messages do not keep the fragment alive; messages are dropped once
     * it is collected or its activity is null or finishing.
     */
    private static class TitleFragmentHandler extends Handler {
        WeakReference fragmentRef;

        private TitleFragmentHandler(BaseTitleProjectFragment baseFragment) {
            fragmentRef = new WeakReference<>(baseFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef != null) {
                BaseTitleProjectFragment baseFragment = (BaseTitleProjectFragment) fragmentRef.get();
                if (baseFragment == null || baseFragment.getActivity() == null || baseFragment.getActivity().isFinishing())
                    return;
                baseFragment.onHandleMessage(msg);
            }
        }
    }

    /**
     * Override to handle messages sent through handler; the default ignores them.
     */
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handler is null until onCreate runs.
        handler = new TitleFragmentHandler(BaseTitleProjectFragment.this);
    }

    /**
     * Requires coordinatorLayout to be set, so it runs only from onCreateView after inflation or
     * reuse. Title text views and buttons are found inside titleBar, and the two-line title views
     * inside title2Container.
     */
    private void initViews() {
        appBarLayout = coordinatorLayout.findViewById(R.id.appbar_layout);
        statusBarView = coordinatorLayout.findViewById(R.id.status_bar_view);
        titleContainer = coordinatorLayout.findViewById(R.id.title_container);
        titleBar = titleContainer.findViewById(R.id.title_bar);
        returnButton = titleContainer.findViewById(R.id.title_bar_return);
        titleBarContainer = titleContainer.findViewById(R.id.title_bar_title_container);
        titleView = titleBar.findViewById(R.id.title_bar_title);
        moreButton = titleBar.findViewById(R.id.title_bar_more);
        title2Container = titleContainer.findViewById(R.id.title_bar_title2_container);
        title2View = title2Container.findViewById(R.id.title_bar_title2);
        title2SubView = title2Container.findViewById(R.id.title_bar_title2_sub);
        more1Button = titleBar.findViewById(R.id.title_bar_more1);
        more2Button = titleBar.findViewById(R.id.title_bar_more2);
        nextView = titleBar.findViewById(R.id.title_bar_next);
        dividerView = titleBar.findViewById(R.id.title_bar_divider);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return button goes through onBackClicked, so it does nothing once the
                // fragment is detached or its activity is finishing.
                onBackClicked();
            }
        });
        // Starts with a flat app bar, and is applied again on every onCreateView because initViews
        // runs each time.
        setTitleElevation(0);

        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root may still be attached to the container of the previous view; a view with a
        // parent cannot be added again, so it is removed first.
        if (coordinatorLayout != null) {
            ViewGroup parent = (ViewGroup) coordinatorLayout.getParent();
            if (parent != null) {
                AppLog.debug(String.format("onCreateView remove %s", getClass().getSimpleName()));
                parent.removeView(coordinatorLayout);
            }
        } else {
            AppLog.debug(String.format("onCreateView inflate %s", getClass().getSimpleName()));
            coordinatorLayout = (CoordinatorLayout) inflater.inflate(R.layout.fragment_base_title, null);
        }
        // Runs on both paths, finding the same views again and reapplying the immersion bar
        // settings.
        initViews();
        contentRoot = coordinatorLayout.findViewById(R.id.base_content_root);
        ViewGroup inflateLayout = contentRoot.findViewById(R.id.base_content);
        // Runs on every call, including reuse; the content added before is cleared from
        // base_content first.
        inflateLayout.removeAllViews();
        createContentView(inflater, inflateLayout, savedInstanceState);
        return coordinatorLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (errorView != null) {
            errorView = null;
        }
    }


    public abstract void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    @Override
    public void onDetach() {
        super.onDetach();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home item takes the same path as the return button and consumes the event.
        if (id == android.R.id.home) {
            onBackClicked();
            return true;
        }
        return false;
    }

    /**
     * Skipped when isFragmentGone is true, so no back handling reaches a missing or finishing
     * activity.
     */
    public void onBackClicked() {
        if (!isFragmentGone()) {
            getHostActivity().handleBackPressed();
        }
    }

    public boolean isFragmentGone() {
        // True if the fragment is detached, has no activity, or its activity is finishing.
        return isDetached() || getActivity() == null || getActivity().isFinishing();
    }

    /**
     * Sets both the target elevation and the view elevation of the app bar so they stay equal.
     */
    public void setTitleElevation(float elevation) {
        appBarLayout.setTargetElevation(elevation);
        ViewCompat.setElevation(appBarLayout, elevation);
    }
}
