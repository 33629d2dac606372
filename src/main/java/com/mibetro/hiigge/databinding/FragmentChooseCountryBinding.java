package com.mibetro.hiigge.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.mibetro.hiigge.base.data.model.Country;
import com.mibetro.hiigge.ui.component.start.choosecountry.ChooseCountryFragment.ClickHandler;

/**
 * Abstract, so a concrete subclass must implement setCountry and setHandler.
 */
public abstract class FragmentChooseCountryBinding extends ViewDataBinding {
    public final AppCompatTextView codeText;
    public final AppCompatTextView firstLetterText;
    public final AppCompatTextView headerText;
    protected ClickHandler handler;
    protected Country mCountry;
    public final AppCompatTextView nameText;

    public abstract void setCountry(Country country);

    public abstract void setHandler(ClickHandler clickHandler);

    /**
     * Hands localFieldCount to ViewDataBinding, then keeps the four text views in final fields
     * that stay fixed for the instance.
     */
    protected FragmentChooseCountryBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView nameText, AppCompatTextView codeText, AppCompatTextView firstLetterText, AppCompatTextView headerText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.codeText = codeText;
        this.firstLetterText = firstLetterText;
        this.headerText = headerText;
    }

    /**
     * Returns mCountry as it stands; this class never writes it, so it is null until a subclass
     * assigns it.
     */
    public Country getCountry() {
        return this.mCountry;
    }
}
