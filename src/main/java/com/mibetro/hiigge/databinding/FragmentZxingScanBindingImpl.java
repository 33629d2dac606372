/*
 * Keeps the scan screen in step with a ZxingScanVm and routes clicks on its three images. Setters
 * and observable changes set bits in mDirtyFlags and request a rebind. executeBindings then reads
 * the view model's flashOn and scanEnabled ObservableBooleans and its two callbacks, registers the
 * observables in slots 0 and 1, and applies the values through BindingAdapters. When either
 * observable later changes, onFieldChange marks only its own bit, so the next pass touches only
 * the views that depend on it. Clicks reach onClick through three GeneratedListener objects and go
 * to whichever listener or view model is set at that moment.
 */
package com.mibetro.hiigge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mibetro.hiigge.ui.component.common.ZxingScanActivity;
import com.mibetro.hiigge.ui.component.common.ZxingScanVm;

import callback.GeneratedListener;

import adapter.BindingAdapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class FragmentZxingScanBindingImpl extends FragmentZxingScanBinding implements GeneratedListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final android.view.View.OnClickListener mThirdClickListener;
    private final android.view.View.OnClickListener mFirstClickListener;
    private final android.view.View.OnClickListener mSecondClickListener;
    /**
     * Bits: 0x1 flashOn changed, 0x2 scanEnabled changed, 0x4 view model set, 0x8 listener set,
     * 0x10 full refresh. Every access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentZxingScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root layout, 1 scanView, 2 rightImage, 3 leftImage, 4 bottomImage, as the casts
        // below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentZxingScanBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // Local field count 2 reserves the slots that updateRegistration uses for flashOn (0) and
        // scanEnabled (1).
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (cn.bingoogolapple.qrcode.zxing.ZXingView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.bottomImage.setTag(null);
        this.scanView.setTag(null);
        setRootTag(root);
        // The numbers are the ids onClick switches on; which image gets which listener is decided
        // in executeBindings.
        mThirdClickListener = new GeneratedListener(this, 3);
        mFirstClickListener = new GeneratedListener(this, 1);
        mSecondClickListener = new GeneratedListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask executeBindings tests, so a full refresh reruns every
            // update and reattaches the listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 and 1 match the ids the setters pass to notifyPropertyChanged; other ids return false.
        if (4 == variableId) {
            setViewModel((ZxingScanVm) variable);
        } else if (1 == variableId) {
            setListener((ZxingScanActivity.ActionHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable ZxingScanActivity.ActionHandler Listener) {
        this.listener = Listener;
        synchronized (this) {
            // No mask in executeBindings includes 0x8, so a new listener changes no view and is
            // read only when a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ZxingScanVm ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings; returning true
        // tells the base class the change needs a rebind.
        switch (localFieldId) {
            case 0 : {
                return onFirstFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 1 : {
                return onSecondFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }
    private boolean onFirstFlagChanged(androidx.databinding.ObservableBoolean ViewModelFlashOn, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole observable changed, which is how an ObservableBoolean
            // reports a new value; any other id is ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondFlagChanged(androidx.databinding.ObservableBoolean ViewModelScanEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelFlashOnBoolean = false;
        androidx.databinding.ObservableBoolean viewModelScanEnabled = null;
        boolean viewModelScanEnabledBoolean = false;
        com.mibetro.hiigge.ui.component.common.ZxingScanVm viewModel = this.viewModel;
        Function0<Unit> viewModelNoOpAction = null;
        Function1<String, Unit> viewModelScanResultSink = null;
        androidx.databinding.ObservableBoolean viewModelFlashOn = null;

        // 0x17 combines every bit that requires reading the view model, so a change to the
        // listener alone (0x8) skips the whole block.
        if ((dirtyFlags & 0x17L) != 0) {


            // Example: flashOn flips, so onFirstFlagChanged sets 0x1. Then 0x1 & 0x15 is nonzero
            // and flashOn is reread, while 0x14 and 0x16 give 0, so only setSelected on
            // bottomImage runs.
            if ((dirtyFlags & 0x15L) != 0) {
                    // read viewModel.flashOn
                    viewModelFlashOn = viewModel != null ? viewModel.getFlashOn() : null;
                    // Registering slot 0 makes later flips of this observable reach
                    // onFirstFlagChanged. Re-registering after a new view model moves the
                    // subscription to that model's observable.
                    updateRegistration(0, viewModelFlashOn);


                    if (viewModelFlashOn != null) {
                        // read viewModel.flashOn.get()
                        viewModelFlashOnBoolean = viewModelFlashOn.get();
                    }
            }
            // The callbacks are plain properties, not observables, so they are reread only for a
            // new view model or a full refresh. A null view model passes two nulls to
            // bindScanCallbacks.
            if ((dirtyFlags & 0x14L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noOpAction
                        viewModelNoOpAction = viewModel.getNoOpAction();
                        // read viewModel.scanResultSink
                        viewModelScanResultSink = viewModel.getScanResultSink();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {


                    // read viewModel.scanEnabled
                    viewModelScanEnabled = viewModel != null ? viewModel.getScanEnabled() : null;
                    updateRegistration(1, viewModelScanEnabled);


                if (viewModelScanEnabled != null) {
                    // read viewModel.scanEnabled.get()
                    viewModelScanEnabledBoolean = viewModelScanEnabled.get();
                }
            }
        }
        // scanEnabled governs both leftImage and bottomImage; with a null view model it stays
        // false, so both end up disabled.
        if ((dirtyFlags & 0x16L) != 0) {

            BindingAdapters.setViewEnabled(this.leftImage, viewModelScanEnabledBoolean);
            BindingAdapters.setViewEnabled(this.bottomImage, viewModelScanEnabledBoolean);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            BindingAdapters.bindScanCallbacks(this.scanView, viewModelScanResultSink, viewModelNoOpAction);
        }
        // rightImage gets id 1 (onBackClicked), leftImage id 2 (onPickImageClicked) and
        // bottomImage id 3 (toggleFlash on the view model).
        if ((dirtyFlags & 0x10L) != 0) {

            this.leftImage.setOnClickListener(mSecondClickListener);
            this.rightImage.setOnClickListener(mFirstClickListener);
            this.bottomImage.setOnClickListener(mThirdClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // bottomImage shows flashOn through its selected state, while its enabled state
            // follows scanEnabled above.
            BindingAdapters.setSelected(this.bottomImage, viewModelFlashOnBoolean);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // A null listener or view model turns the click into a no-op.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.mibetro.hiigge.ui.component.common.ZxingScanActivity.ActionHandler localListener = listener;

                if (localListener != null) {

                    localListener.onBackClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.mibetro.hiigge.ui.component.common.ZxingScanActivity.ActionHandler localListener = listener;

                if (localListener != null) {

                    localListener.onPickImageClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.mibetro.hiigge.ui.component.common.ZxingScanVm localViewModel = viewModel;

                if (localViewModel != null) {

                    localViewModel.toggleFlash();
                }
                break;
            }
        }
    }
}
