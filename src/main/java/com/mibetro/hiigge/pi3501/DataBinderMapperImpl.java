/*
 * Acts as this module's data-binding mapper while holding no layouts or binding classes of its
 * own. Both LAYOUT_IDS and the tag lookup are empty, so binder requests return null and tag
 * lookups return 0. collectDependencies supplies six other mappers, and the only binding-id name
 * it knows is "_all" for id 0.
 */
package com.mibetro.hiigge.pi3501;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of new mapper instances on every call, sized for the six entries added
    // below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mibetro.hiigge.base.DataBinderMapperImpl());
    result.add(new com.mibetro.hiigge.device.DataBinderMapperImpl());
    result.add(new com.mibetro.hiigge.dispenser.DataBinderMapperImpl());
    result.add(new com.mibetro.hiigge.proto.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // LAYOUT_IDS holds no entries, so get returns 0 for any id and the tag check is skipped; for
    // example, layoutId 7 gives 0 and the method returns null.
    if (LAYOUT_IDS.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The null and length checks come first, so views[0] is only read from a non-empty array.
    if (views != null && views.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0 before the map is touched; any other tag also yields 0 because the map
    // is empty.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for localId 0 and null for any other id, since SparseArray.get gives null
    // when the key is absent.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private abstract static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private abstract static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
