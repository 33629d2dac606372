/*
 * Base binding for an image feed item: it keeps the included header's binding, the
 * PhotosContentView and a nullable Feed, which ItemFeedImageBindingImpl's setFeed stores and
 * passes on to the header.
 */
package com.mibetro.hiigge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mibetro.hiigge.data.model.Feed;
import com.mibetro.hiigge.ui.widget.PhotosContentView;

public abstract class ItemFeedImageBinding extends ViewDataBinding {

  public final LayoutItemFeedHeaderBinding header;

  public final PhotosContentView photosView;

  protected ItemFeedImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutItemFeedHeaderBinding header, PhotosContentView photosView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.photosView = photosView;
  }

  @Nullable
  protected Feed feed;
}
