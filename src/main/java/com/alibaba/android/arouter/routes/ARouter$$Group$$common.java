/*
 * Registers the "common" group. Its single route sends "/common/bind/already/bind/error" to
 * BindErrorFragment, so navigating there returns a new fragment instance rather than starting an
 * activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mibetro.hiigge.device.bind.BindErrorFragment;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/bind/already/bind/error", RouteMeta.build(RouteType.FRAGMENT, BindErrorFragment.class, "/common/bind/already/bind/error", "common", null, -1, -2147483648));
  }
}
