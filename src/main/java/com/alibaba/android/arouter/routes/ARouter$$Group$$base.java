/*
 * Registers the one-entry "base" group, exposing CommonBaseActivity at "/base/common_base" with
 * extra value 5 instead of Integer.MIN_VALUE, which interceptors can read from the postcard.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mibetro.hiigge.base.ui.CommonBaseActivity;

import java.util.Map;

public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/common_base", RouteMeta.build(RouteType.ACTIVITY, CommonBaseActivity.class, "/base/common_base", "base", null, -1, 5));
  }
}
