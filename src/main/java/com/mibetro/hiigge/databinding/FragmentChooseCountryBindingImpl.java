/*
 * Connects the country-choice layout to a Country and a ChooseCountryFragment.ClickHandler. Each
 * setter stores its value, sets a dirty bit and requests a rebind. executeBindings later reads and
 * clears the bits, then updates the name text view and the confirm button. Bit 0x1 marks the
 * country, 0x2 the click handler and 0x4 a full refresh, which is the only case that attaches the
 * two click listeners. Those listeners call onClick with ids 1 and 2, and onClick reads the click
 * handler as it is at that moment.
 */
package com.mibetro.hiigge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mibetro.hiigge.base.data.model.Country;
import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.start.choosecountry.ChooseCountryFragment;

import callback.GeneratedListener;

public class FragmentChooseCountryBindingImpl extends FragmentChooseCountryBinding implements GeneratedListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 and 4 of the array from mapBindings hold views that no expression binds; they
        // are only passed on to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvSubTitle, 4);
    }

    private final android.view.View.OnClickListener mCountryClickListener;
    private final android.view.View.OnClickListener mConfirmClickListener;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Pending-update bits, read and written only inside synchronized(this). Starting at -1 sets
     * every bit until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentChooseCountryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentChooseCountryBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // Zero observable fields are watched, so onFieldChange has nothing to handle and returns
        // false.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.cntryNameTv.setTag(null);
        this.confirmBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Built once with ids 1 and 2, the values onClick switches on.
        mCountryClickListener = new GeneratedListener(this, 1);
        mConfirmClickListener = new GeneratedListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x4 alone is enough because both masks tested in
            // executeBindings, 0x5 and 0x4, include it.
            mDirtyFlags = 0x4L;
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
        // 2 and 1 are the ids the setters pass to notifyPropertyChanged. An unknown id returns
        // false, which tells the caller this layout has no such variable.
        if (2 == variableId) {
            setCountry((Country) variable);
        } else if (1 == variableId) {
            setClickHandler((ChooseCountryFragment.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCountry(@Nullable Country Country) {
        this.country = Country;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable ChooseCountryFragment.ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            // No branch of executeBindings tests 0x2, so a new handler changes no view; it takes
            // effect at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during the view updates
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Country country = this.country;
        java.lang.String countryCountryName = null;
        boolean countryDisplayNameIsValid = false;

        // 0x5 means the country changed or a full refresh is due. Example: after setCountry alone
        // the flags are 0x1. Then 0x1 & 0x5 is nonzero, so text and button update, while 0x1 & 0x4
        // is 0 and the listeners stay as they are. A null country leaves the name null, which
        // clears the text and disables the button.
        if ((dirtyFlags & 0x5L) != 0) {
            if (country != null) {
                // read country.getDisplayName()
                countryCountryName = country.getDisplayName();
            }


            // the confirm button is enabled only for a non-empty display name
            countryDisplayNameIsValid = !android.text.TextUtils.isEmpty(countryCountryName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.cntryNameTv.setOnClickListener(mCountryClickListener);
            this.confirmBtn.setOnClickListener(mConfirmClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cntryNameTv, countryCountryName);
            this.confirmBtn.setEnabled(countryDisplayNameIsValid);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // A null click handler makes either click do nothing; case 1 may pass on a null country.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.mibetro.hiigge.base.data.model.Country localCountry = country;
                com.mibetro.hiigge.ui.component.start.choosecountry.ChooseCountryFragment.ClickHandler localFragmentChooseCountryClickHandler = clickHandler;

                if (localFragmentChooseCountryClickHandler != null) {

                    localFragmentChooseCountryClickHandler.launchChooser(localCountry);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.mibetro.hiigge.ui.component.start.choosecountry.ChooseCountryFragment.ClickHandler localFragmentChooseCountryClickHandler = clickHandler;

                if (localFragmentChooseCountryClickHandler != null) {

                    localFragmentChooseCountryClickHandler.confirm();
                }
                break;
            }
        }
    }
}
