package com.mibetro.midrive.base.ui.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the fragments hosted by a SupportActivity: keeps the host, reports when it first becomes
 * visible (onEnterAnimationEnd, onSupportVisible) and takes results forwarded by its host
 * (onFragmentResult).
 */
public class SupportFragment extends Fragment {
    protected FragmentActivity _mActivity;
    private boolean enterDone;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    public SupportActivity getHostActivity() {
        return (SupportActivity) _mActivity;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!enterDone) {
            enterDone = true;
            onEnterAnimationEnd();
        }
        onSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        onSupportInvisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onSupportInvisible();
        } else {
            onSupportVisible();
        }
    }

    /** Called once, when the fragment is shown for the first time. */
    public void onEnterAnimationEnd() {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /** Returns true when the fragment has handled the back key itself. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** A result that the host activity received for this fragment. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }
}
