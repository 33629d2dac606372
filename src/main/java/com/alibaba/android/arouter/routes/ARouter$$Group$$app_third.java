/*
 * Registers the "app_third" route group, which maps the about, agreement, message setting, OTA and
 * user right paths to their screens when ARouter first resolves a path under /app_third. Apart
 * from the user right entry, every route uses the default extra value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mibetro.hiigge.ui.component.mine.setting.AboutFragment;
import com.mibetro.hiigge.ui.component.mine.setting.AgreementActivity;
import com.mibetro.hiigge.ui.component.mine.setting.AppOtaFragment;
import com.mibetro.hiigge.ui.component.mine.setting.MsgSettingFragment;
import com.mibetro.hiigge.ui.component.mine.user.UserRightCenterActivity;

import java.util.Map;

public class ARouter$$Group$$app_third implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app_third/about", RouteMeta.build(RouteType.FRAGMENT, AboutFragment.class, "/app_third/about", "app_third", null, -1, -2147483648));
    atlas.put("/app_third/agreement", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/app_third/agreement", "app_third", null, -1, -2147483648));
    atlas.put("/app_third/msg_setting", RouteMeta.build(RouteType.FRAGMENT, MsgSettingFragment.class, "/app_third/msg_setting", "app_third", null, -1, -2147483648));
    atlas.put("/app_third/ota", RouteMeta.build(RouteType.FRAGMENT, AppOtaFragment.class, "/app_third/ota", "app_third", null, -1, -2147483648));
    // The user right screen carries extra value 1 instead of Integer.MIN_VALUE, so an interceptor
    // reading the postcard's extra can single this route out.
    atlas.put("/app_third/user_right", RouteMeta.build(RouteType.ACTIVITY, UserRightCenterActivity.class, "/app_third/user_right", "app_third", null, -1, 1));
  }
}
