/*
 * Registers the "start" route group: city, country and pet choosers plus the login and mobile
 * login activities, all launched as activities. ARouter loads these five entries the first time
 * any path beginning with /start is resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mibetro.hiigge.ui.component.common.choose.ChooseCityActivity;
import com.mibetro.hiigge.ui.component.common.choose.ChooseCountryActivity;
import com.mibetro.hiigge.ui.component.common.choose.ChoosePetActivity;
import com.mibetro.hiigge.ui.component.start.login.ui.LoginActivity;
import com.mibetro.hiigge.ui.component.start.login.ui.QuickLoginActivity;

import java.util.Map;

public class ARouter$$Group$$start implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/start/guide/city", RouteMeta.build(RouteType.ACTIVITY, ChooseCityActivity.class, "/start/guide/city", "start", null, -1, -2147483648));
    atlas.put("/start/guide/country", RouteMeta.build(RouteType.ACTIVITY, ChooseCountryActivity.class, "/start/guide/country", "start", null, -1, -2147483648));
    atlas.put("/start/guide/pet", RouteMeta.build(RouteType.ACTIVITY, ChoosePetActivity.class, "/start/guide/pet", "start", null, -1, -2147483648));
    // The login and mobile login activities are separate keys, so "/start/login/mobile" does not
    // resolve through the "/start/login" entry; each must be requested by its full path.
    atlas.put("/start/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/start/login", "start", null, -1, -2147483648));
    atlas.put("/start/login/mobile", RouteMeta.build(RouteType.ACTIVITY, QuickLoginActivity.class, "/start/login/mobile", "start", null, -1, -2147483648));
  }
}
