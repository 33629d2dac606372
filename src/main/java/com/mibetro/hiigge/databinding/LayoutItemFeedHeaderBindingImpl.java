/*
 * Fills a feed header layout from one Feed object. setFeed, or setVariable with id 3, stores the
 * feed, raises a dirty bit and requests a rebind. The later executeBindings pass snapshots and
 * clears the flags under the lock, then reads the text, time, location and nested user info from
 * whatever feed is current. It pushes the avatar URL to ImageBindingAdapters.loadImage and the
 * four strings to the text views. invalidateAll, called from the constructor, forces one full pass
 * even before any feed is set.
 */
package com.mibetro.hiigge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.ImageBindingAdapters;

public class LayoutItemFeedHeaderBindingImpl extends LayoutItemFeedHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no ID table, so with a null map every view is located through its binding tag,
        // and the slot order comes from those tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutItemFeedHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root in slot 0 and the five bound views in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemFeedHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Each bound view's binding tag has served its purpose once the view is captured, so it is
        // cleared.
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText.setTag(null);
        this.updateTimeText.setTag(null);
        this.poiText.setTag(null);
        this.nickNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag reserved for a full invalidate. executeBindings tests it with
                // the same 0x3 mask as the feed bit, so either flag triggers a complete rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable ID for feed, the same ID that notifyPropertyChanged uses in setFeed,
        // and any other ID is rejected by returning false.
        if (3 == variableId) {
            setFeed((com.mibetro.hiigge.data.model.Feed) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeed(@Nullable com.mibetro.hiigge.data.model.Feed Feed) {
        this.mFeed = Feed;
        synchronized(this) {
            // Only marks bit 0x1 under the lock. The views are not touched until the scheduled
            // executeBindings pass, which reads mFeed at that time, so two quick calls bind only
            // the second feed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setFeed arriving mid-pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mibetro.hiigge.data.model.Feed feed = mFeed;
        java.lang.String feedTextFoo = null;
        java.lang.String feedUserInfoFaceImageUrlFeedUserInfo = null;
        java.lang.String feedUpdateTimeFoo = null;
        java.lang.String feedPoiFoo = null;
        java.lang.String feedUserInfoNickNameBar = null;
        com.mibetro.hiigge.data.model.FeedUserInfo feedUserInfo = null;

        // Example: after setFeed alone dirtyFlags is 0x1, and after invalidateAll it is 0x2. Both
        // 0x1 & 0x3 and 0x2 & 0x3 are non-zero, so every field is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null feed leaves all the locals null, so each text view gets null text and
                // loadImage receives a null URL.
                if (feed != null) {
                    // read feed.updateTime
                    feedUpdateTimeFoo = feed.getUpdateTime();
                    // read feed.poi
                    feedPoiFoo = feed.getPoi();
                    // read feed.feedUserInfo
                    feedUserInfo = feed.getFeedUserInfo();
                    // read feed.text
                    feedTextFoo = feed.getText();
                }

                // feedUserInfo stays null when either the feed or its user info is missing, so the
                // avatar URL and nickname fall back to null independently of the other fields.
                if (feedUserInfo != null) {
                    // read feedUserInfo.faceImageUrl
                    feedUserInfoFaceImageUrlFeedUserInfo = feedUserInfo.getFaceImageUrl();
                    // read feedUserInfo.nickName
                    feedUserInfoNickNameBar = feedUserInfo.getNickName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Same mask as above, and each target view is handed its value on every qualifying
            // pass, not only when that particular value changed.
            ImageBindingAdapters.loadImage(this.avatarImage, feedUserInfoFaceImageUrlFeedUserInfo, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, feedTextFoo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateTimeText, feedUpdateTimeFoo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poiText, feedPoiFoo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, feedUserInfoNickNameBar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feed
        flag 1 (0x2L): null
    flag mapping end*/
}
