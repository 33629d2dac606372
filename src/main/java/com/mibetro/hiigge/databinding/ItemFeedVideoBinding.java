/*
 * Base binding for a video feed item: it keeps the cover ImageFilterView, the included header's
 * binding and a nullable Feed, which ItemFeedVideoBindingImpl uses to load the cover and fill the
 * header.
 */
package com.mibetro.hiigge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.mibetro.hiigge.data.model.Feed;

public abstract class ItemFeedVideoBinding extends ViewDataBinding {

  public final ImageFilterView cover;

  public final LayoutItemFeedHeaderBinding header;

  protected ItemFeedVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView cover, LayoutItemFeedHeaderBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.header = header;
  }

  @Nullable
  protected Feed feed;
}
