/*
 * Base binding for the scan screen. It holds the root layout, three image views and the ZXingView,
 * plus the ZxingScanVm and ZxingScanActivity.ActionHandler that its layout uses. The setters are
 * abstract so a subclass decides how a change reaches the views, while the getters return the
 * protected fields directly. The static inflate methods inflate R.layout.fragment_zxing_scan and
 * cast the result to this type.
 */
package com.mibetro.hiigge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.common.ZxingScanActivity;
import com.mibetro.hiigge.ui.component.common.ZxingScanVm;

public abstract class FragmentZxingScanBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final ImageView bottomImage;

  public final ZXingView scanView;

  protected FragmentZxingScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView leftImage, ImageView rightImage, ImageView bottomImage,
      ZXingView scanView) {
    // _localFieldCount is the number of observable slots the subclass watches;
    // FragmentZxingScanBindingImpl passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.bottomImage = bottomImage;
    this.scanView = scanView;
  }

  @Nullable
  protected ZxingScanVm viewModel;

  @Nullable
  protected ZxingScanActivity.ActionHandler listener;

  public abstract void setViewModel(@Nullable ZxingScanVm vm);

  @Nullable
  public ZxingScanVm getViewModel() {
    return viewModel;
  }

  public abstract void setListener(@Nullable ZxingScanActivity.ActionHandler listener);

  @Nullable
  public ZxingScanActivity.ActionHandler getListener() {
    return listener;
  }

  @NonNull
  public static FragmentZxingScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentZxingScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The shorter overload passes DataBindingUtil.getDefaultComponent() here. The cast fails with
    // ClassCastException if the inflated layout maps to a binding of another class.
    return (FragmentZxingScanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_zxing_scan, root,
        attachToRoot, bindingComponent);
  }
}
