/*
 * Maps the app's data binding layouts to their binding classes in both directions: getDataBinder
 * builds a binding from a layout id plus the tag on a view, and getLayoutId turns such a tag back
 * into a layout id. convertBrIdToString names binding variables by their local id.
 * collectDependencies hands the data binding runtime the library adapters' mapper to consult as
 * well.
 */
package com.mibetro.hiigge;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mibetro.hiigge.databinding.FragmentChooseCountryBindingImpl;
import com.mibetro.hiigge.databinding.FragmentZxingScanBindingImpl;
import com.mibetro.hiigge.databinding.ItemFeedImageBindingImpl;
import com.mibetro.hiigge.databinding.ItemFeedVideoBindingImpl;
import com.mibetro.hiigge.databinding.LayoutItemFeedHeaderBindingImpl;
import com.mibetro.hiigge.databinding.LayoutChooseListBindingImpl;
import com.mibetro.hiigge.intl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's data binding layouts: each layout's root carries the tag "layout/NAME_0", and the
 * binding class of that layout is made for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Without a tag no layout can be matched, so null is returned before any layout id is
        // compared.
        Object tag = view.getTag();
        if (tag == null) {
            return null;
        }
        // Both the layout id and the tag must agree: fragment_choose_country's id paired with the
        // tag "layout/layout_choose_list_0" passes none of the checks and yields null.
        if (layoutId == R.layout.fragment_choose_country && "layout/fragment_choose_country_0".equals(tag)) {
            return new FragmentChooseCountryBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_choose_list && "layout/layout_choose_list_0".equals(tag)) {
            return new LayoutChooseListBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_zxing_scan && "layout/fragment_zxing_scan_0".equals(tag)) {
            return new FragmentZxingScanBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_item_feed_header && "layout/layout_item_feed_header_0".equals(tag)) {
            return new LayoutItemFeedHeaderBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_feed_image && "layout/item_feed_image_0".equals(tag)) {
            return new ItemFeedImageBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_feed_video && "layout/item_feed_video_0".equals(tag)) {
            return new ItemFeedVideoBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null; otherwise only the first view's tag and the layout id
        // pick the binding, and the rest of the array is never read.
        if (views == null || views.length == 0) {
            return null;
        }
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Mirrors the tag checks of getDataBinder, so a tag added there needs its case here too;
        // an unknown or null tag gives 0, meaning no match.
        if ("layout/fragment_choose_country_0".equals(tag)) {
            return R.layout.fragment_choose_country;
        }
        if ("layout/layout_choose_list_0".equals(tag)) {
            return R.layout.layout_choose_list;
        }
        if ("layout/fragment_zxing_scan_0".equals(tag)) {
            return R.layout.fragment_zxing_scan;
        }
        if ("layout/layout_item_feed_header_0".equals(tag)) {
            return R.layout.layout_item_feed_header;
        }
        if ("layout/item_feed_image_0".equals(tag)) {
            return R.layout.item_feed_image;
        }
        if ("layout/item_feed_video_0".equals(tag)) {
            return R.layout.item_feed_video;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Local ids 0 to 3 map to variable names, and any other id gives null.
        switch (localId) {
            case 0:
                return "_all";
            case 1:
                return "clickHandler";
            case 2:
                return "country";
            case 3:
                return "feed";
            default:
                return null;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 1 fits the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
