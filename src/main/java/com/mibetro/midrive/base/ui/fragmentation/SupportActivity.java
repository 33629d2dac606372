package com.mibetro.midrive.base.ui.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the activities that host SupportFragments: loads a root fragment into a container (tagged
 * by its class name so it can be found again), and routes the back key through handleBackPressed.
 */
public class SupportActivity extends AppCompatActivity {
    private int statusBarColorRes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Colours the status bar with the given colour resource.
     */
    public void setStatusBarViewId(int colorRes) {
        statusBarColorRes = colorRes;
        if (colorRes != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public int getStatusBarViewId() {
        return statusBarColorRes;
    }

    /**
     * Adds the fragment into containerId, tagged with its class name, unless one of that class is
     * there already.
     */
    public void loadRootFragment(int containerId, SupportFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = fragment.getClass().getName();
        if (fm.findFragmentByTag(tag) != null) {
            return;
        }
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        int[] animations = navigation.FragmentConfig.getAnimations();
        if (animations != null) {
            ft.setCustomAnimations(animations[0], animations[1], animations[2], animations[3]);
        }
        ft.add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    /**
     * Adds all the fragments into containerId at once and shows only the one at showPosition (the
     * tabs of a screen); when they are there already (the activity was recreated) they are kept.
     */
    public void showFragments(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            String tag = fragment.getClass().getName();
            Fragment existing = fm.findFragmentByTag(tag);
            if (existing == null) {
                ft.add(containerId, fragment, tag);
            } else {
                fragment = existing;
            }
            if (i == showPosition) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Pops the top entry of the fragment back stack. */
    public void popBackStackFragment() {
        getSupportFragmentManager().popBackStack();
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? (T) fragment : null;
    }

    /**
     * The top fragment of the back stack handles back first; otherwise the back stack is popped,
     * and with nothing left to pop the activity finishes.
     */
    public void handleBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SupportFragment && fragment.isVisible()
                    && ((SupportFragment) fragment).onBackPressedSupport()) {
                return;
            }
        }
        handleBackPressed();
    }
}
