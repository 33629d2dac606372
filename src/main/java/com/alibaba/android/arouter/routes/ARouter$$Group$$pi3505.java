/*
 * Registers the "pi3505" route group: a detail activity, daily drink record, filter element and
 * settings fragments, and a provider route for DispenserPI3505. It follows the same layout as
 * pi3501, so each dispenser model resolves its own detail, settings and filter screens under its
 * own prefix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mibetro.hiigge.pi3505.DispenserPI3505;
import com.mibetro.hiigge.pi3505.ui.PI3505DailyDrinkRecordFragment;
import com.mibetro.hiigge.pi3505.ui.PI3505DetailActivity;
import com.mibetro.hiigge.pi3505.ui.PI3505FilterElementFragment;
import com.mibetro.hiigge.pi3505.ui.PI3505SettingFragment;

import java.util.Map;

public class ARouter$$Group$$pi3505 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pi3505/daily_drink_record", RouteMeta.build(RouteType.FRAGMENT, PI3505DailyDrinkRecordFragment.class, "/pi3505/daily_drink_record", "pi3505", null, -1, -2147483648));
    atlas.put("/pi3505/detail", RouteMeta.build(RouteType.ACTIVITY, PI3505DetailActivity.class, "/pi3505/detail", "pi3505", null, -1, -2147483648));
    // DispenserPI3505 is registered as a PROVIDER, so ARouter creates it once, initialises it with
    // a context and returns the cached object on every later request for "/pi3505/device".
    atlas.put("/pi3505/device", RouteMeta.build(RouteType.PROVIDER, DispenserPI3505.class, "/pi3505/device", "pi3505", null, -1, -2147483648));
    atlas.put("/pi3505/filter_element", RouteMeta.build(RouteType.FRAGMENT, PI3505FilterElementFragment.class, "/pi3505/filter_element", "pi3505", null, -1, -2147483648));
    atlas.put("/pi3505/settings", RouteMeta.build(RouteType.FRAGMENT, PI3505SettingFragment.class, "/pi3505/settings", "pi3505", null, -1, -2147483648));
  }
}
