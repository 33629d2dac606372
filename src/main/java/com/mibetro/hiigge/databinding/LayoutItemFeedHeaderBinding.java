/*
 * Declares the abstract data-binding holder for a feed entry header: an avatar image, nickname,
 * update time, location text and body text, all driven by one bindable Feed. Subclasses supply the
 * resolved views through the constructor and implement setFeed to store the feed and schedule a
 * rebind.
 */
package com.mibetro.hiigge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mibetro.hiigge.data.model.Feed;

public abstract class LayoutItemFeedHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView updateTimeText;

  @NonNull
  public final TextView poiText;

  @NonNull
  public final TextView nickNameText;

  /**
   * Holds the last Feed passed to setFeed. Null is accepted, and the text views then receive null
   * text on the next pass.
   */
  @Bindable
  protected Feed mFeed;

  protected LayoutItemFeedHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView avatarImage, TextView contentText,
      TextView updateTimeText, TextView poiText, TextView nickNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.updateTimeText = updateTimeText;
    this.poiText = poiText;
    this.nickNameText = nickNameText;
  }

  public abstract void setFeed(@Nullable Feed feed);
}
