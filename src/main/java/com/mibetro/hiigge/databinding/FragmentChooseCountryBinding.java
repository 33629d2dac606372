package com.mibetro.hiigge.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.mibetro.hiigge.base.data.model.Country;
import com.mibetro.hiigge.ui.component.start.choosecountry.ChooseCountryFragment.ClickHandler;

/**
 * Abstract, so a concrete subclass must implement setCountry and setClickHandler.
 */
public abstract class FragmentChooseCountryBinding extends ViewDataBinding {
    public final AppCompatTextView cntryNameTv;
    public final AppCompatTextView confirmBtn;
    public final AppCompatTextView tvSubTitle;
    public final AppCompatTextView tvTitle;
    protected ClickHandler clickHandler;
    protected Country country;

    public abstract void setCountry(Country country);

    public abstract void setClickHandler(ClickHandler clickHandler);

    /**
     * Hands localFieldCount to ViewDataBinding, then keeps the four text views in final fields
     * that stay fixed for the instance.
     */
    protected FragmentChooseCountryBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView cntryNameTv, AppCompatTextView confirmBtn, AppCompatTextView tvSubTitle, AppCompatTextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.cntryNameTv = cntryNameTv;
        this.confirmBtn = confirmBtn;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns country as it stands; this class never writes it, so it is null until a subclass
     * assigns it.
     */
    public Country getCountry() {
        return this.country;
    }
}
