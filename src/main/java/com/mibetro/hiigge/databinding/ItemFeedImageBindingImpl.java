/*
 * Binds an image feed item whose only data-driven part is an included header layout. setFeed
 * stores the Feed and marks bit 0x2. executeBindings hands the feed to the header binding, then
 * runs the header's own pending bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all forward to the header as well, so parent and header refresh and observe
 * together.
 */
package com.mibetro.hiigge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mibetro.hiigge.data.model.Feed;
import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.widget.PhotosContentView;

public class ItemFeedImageBindingImpl extends ItemFeedImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits inside slot 0, the root layout, and its binding fills slot 1;
        // photos_view takes slot 2, for three slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
                , new String[]{"layout_item_feed_header"}
                , new int[]{1}
                , new int[]{R.layout.layout_item_feed_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photos_view, 2);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemFeedImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemFeedImageBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // A local field count of 1 matches the header, the only object onFieldChange handles (slot
        // 0).
        super(bindingComponent, root, 1
                , (LayoutItemFeedHeaderBinding) bindings[1]
                , (PhotosContentView) bindings[2]
        );
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit. Invalidating the header too makes the next pass redraw
            // it even if the feed has not changed.
            mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending work for this binding too.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setFeed((Feed) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFeed(@Nullable Feed Feed) {
        this.feed = Feed;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the header bound to the same lifecycle owner as its parent.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangeHeader((LayoutItemFeedHeaderBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeHeader(LayoutItemFeedHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // 0x1 appears in no mask of executeBindings; it only makes the next pass run,
                    // and that pass still calls executeBindingsOn(header).
                    mDirtyFlags |= 0x1L;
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
        Feed feed = this.feed;

        // 0x6 is the feed bit or the full-refresh bit; a null feed is passed to the header as is.
        if ((dirtyFlags & 0x6L) != 0) {

                    header.setFeed(feed);
        }
        // Runs after setFeed so the header applies the new feed in this same pass instead of
        // waiting for its own rebind.
        executeBindingsOn(header);
    }
}
