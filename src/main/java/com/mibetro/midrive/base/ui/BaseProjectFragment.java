/*
 * Abstract base fragment that inflates fragment_base and hands its fragment_content RelativeLayout
 * to the subclass through createContentView. onViewCreated then applies immersion-bar handling to
 * a title view and a status bar view, if the subclass supplies their ids. A per-fragment Handler
 * passes messages to onHandleMessage only while the fragment and its activity are alive, and
 * onDetach disposes the shared DisposableBag.
 */
package com.mibetro.midrive.base.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mibetro.midrive.base.R;
import com.mibetro.midrive.base.ui.fragmentation.SupportFragment;
import com.mibetro.midrive.base.ui.view.FullscreenErrorView;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;

import disposable.DisposableBag;

/**
 * 基本框架中的Fragment .
 */

public abstract class BaseProjectFragment extends SupportFragment {

    private FrameLayout rootView;
    /**
     * Created in onCreate, so it is null before that; messages posted to it are delivered to
     * onHandleMessage.
     */
    public Handler handler;

    private FullscreenErrorView errorView;
    protected DisposableBag disposables = new DisposableBag();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new FragmentHandler(BaseProjectFragment.this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (FrameLayout) inflater.inflate(R.layout.fragment_base, null);
        RelativeLayout inflateLayout = rootView.findViewById(R.id.fragment_content);
        createContentView(inflater, inflateLayout, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (errorView != null) {
            errorView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Subscriptions added to disposables are released on detach, not when the view is
        // destroyed, so they can outlive one view.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public abstract void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    /**
     * The default of -1 equals View.NO_ID, for which findViewById returns null, so onViewCreated
     * skips the immersion-bar step unless a subclass overrides this.
     */
    public int getTitleBarViewId() {
        return -1;
    }

    public int getStatusBarViewId() {
        return -1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each lookup searches the created view tree; a null result means no immersion-bar change
        // for that view.
        View titleViewId = view.findViewById(getTitleBarViewId());
        // 将自行设置沉浸式
        if (titleViewId != null) {
            ImmersionBar.setTitleBar(supportActivity, titleViewId);
        }
        View statusViewId = view.findViewById(getStatusBarViewId());
        if (null != statusViewId) {
            ImmersionBar.setStatusBarView(supportActivity, statusViewId);
        }
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it in memory. Messages are dropped
     * once the fragment has been collected or its activity is null or finishing.
     */
    private static class FragmentHandler extends Handler {
        WeakReference fragmentRef;

        private FragmentHandler(BaseProjectFragment baseFragment) {
            fragmentRef = new WeakReference<>(baseFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef != null) {
                BaseProjectFragment baseFragment = (BaseProjectFragment) fragmentRef.get();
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

    public String getPageTitle() {
        return null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }
}
