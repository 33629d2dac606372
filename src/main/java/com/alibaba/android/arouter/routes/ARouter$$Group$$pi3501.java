/*
 * Registers the "pi3501" route group: three fragments and a detail activity for that dispenser,
 * plus a provider route for DispenserPI3501. Unlike the screen routes, the provider entry yields a
 * service object, and ARouter caches it after creating it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mibetro.hiigge.pi3501.DispenserPI3501;
import com.mibetro.hiigge.pi3501.ui.FilterElementFragment;
import com.mibetro.hiigge.pi3501.ui.PI3501DetailActivity;
import com.mibetro.hiigge.pi3501.ui.PI3501SettingFragment;
import com.mibetro.hiigge.pi3501.ui.PI3501WaterVolumeLowFragment;

import java.util.Map;

public class ARouter$$Group$$pi3501 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pi3501/detail", RouteMeta.build(RouteType.ACTIVITY, PI3501DetailActivity.class, "/pi3501/detail", "pi3501", null, -1, -2147483648));
    // PROVIDER routes hold a service class rather than a screen: on the first request ARouter
    // creates the instance, calls its init with a context and caches it, and later requests get
    // the same instance.
    atlas.put("/pi3501/device", RouteMeta.build(RouteType.PROVIDER, DispenserPI3501.class, "/pi3501/device", "pi3501", null, -1, -2147483648));
    atlas.put("/pi3501/filter_element", RouteMeta.build(RouteType.FRAGMENT, FilterElementFragment.class, "/pi3501/filter_element", "pi3501", null, -1, -2147483648));
    atlas.put("/pi3501/settings", RouteMeta.build(RouteType.FRAGMENT, PI3501SettingFragment.class, "/pi3501/settings", "pi3501", null, -1, -2147483648));
    // As with the other fragment routes, navigating to the low water volume path returns a fresh
    // fragment instance that the caller must attach.
    atlas.put("/pi3501/water_volume_low", RouteMeta.build(RouteType.FRAGMENT, PI3501WaterVolumeLowFragment.class, "/pi3501/water_volume_low", "pi3501", null, -1, -2147483648));
  }
}
