package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mibetro.hiigge.pi2501.FeederPI2501;

import java.util.Map;

/**
 * Route table for the "pi2501" group: the feeder's device object, which DeviceConstants names for type 88.
 */
public class ARouter$$Group$$pi2501 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pi2501/device", RouteMeta.build(RouteType.PROVIDER, FeederPI2501.class, "/pi2501/device", "pi2501", null, -1, -2147483648));
  }
}
