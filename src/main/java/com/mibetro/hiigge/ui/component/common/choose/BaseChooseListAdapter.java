/*
 * Abstract base for choose lists whose BaseQuickAdapter content is split into sections, starting
 * from an empty list. Subclasses answer the section queries that ChooseHeadItemDecoration makes
 * while laying out and drawing.
 */
package com.mibetro.hiigge.ui.component.common.choose;

import androidx.compose.runtime.internal.StabilityInferred;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public abstract class BaseChooseListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

  /**
   * The same id is also handed to the superclass, which inflates the item views from it.
   */
  private final int layoutResId;

  private String headerText;

  public final String getHeaderText() {
    return headerText;
  }

  public final void setHeaderText(String headerText) {
    this.headerText = headerText;
  }

  public BaseChooseListAdapter(int layoutResId) {
    super(layoutResId, new ArrayList<>());
    this.layoutResId = layoutResId;
  }

  public abstract String getSectionTitle(int position);

  public abstract int getSectionPosition(String pinyin);

  /**
   * The decoration calls this with child layout positions and with the first visible position plus
   * one, so it can get an index past the last item.
   */
  public abstract boolean isSectionStart(int position);
}
