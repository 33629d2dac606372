/*
 * Registers the "app_second" route group, mapping account management, app settings, user editing
 * and system message paths to their fragments and activities when ARouter first needs a path under
 * /app_second. Each RouteMeta path is the key in lower case, so the key and the stored path differ
 * wherever the key contains capitals.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mibetro.hiigge.ui.component.mine.notification.SystemMessageDetailsFragment;
import com.mibetro.hiigge.ui.component.mine.notification.SystemMessageTabFragment;
import com.mibetro.hiigge.ui.component.mine.setting.AppSettingsFragment;
import com.mibetro.hiigge.ui.component.mine.user.AccountManageFragment;
import com.mibetro.hiigge.ui.component.mine.user.UserInfoEditFragment;
import com.mibetro.hiigge.ui.component.start.login.ui.AccountClosedActivity;
import com.mibetro.hiigge.ui.component.start.login.ui.BindAccountActivity;
import com.mibetro.hiigge.ui.component.start.login.ui.RegisterOrResetActivity;

import java.util.Map;

public class ARouter$$Group$$app_second implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the capital M in accountManage while the RouteMeta path is all lower case.
    // Lookups go through the key, so callers must request "/app_second/accountManage" exactly, and
    // code that reads the path from this RouteMeta gets the lower-case form.
    atlas.put("/app_second/accountManage", RouteMeta.build(RouteType.FRAGMENT, AccountManageFragment.class, "/app_second/accountmanage", "app_second", null, -1, -2147483648));
    // The same case split holds for the bind, remove and reset children, all three of which are
    // activities rather than fragments like their parent.
    atlas.put("/app_second/accountManage/bind", RouteMeta.build(RouteType.ACTIVITY, BindAccountActivity.class, "/app_second/accountmanage/bind", "app_second", null, -1, -2147483648));
    atlas.put("/app_second/accountManage/remove", RouteMeta.build(RouteType.ACTIVITY, AccountClosedActivity.class, "/app_second/accountmanage/remove", "app_second", null, -1, -2147483648));
    atlas.put("/app_second/accountManage/reset", RouteMeta.build(RouteType.ACTIVITY, RegisterOrResetActivity.class, "/app_second/accountmanage/reset", "app_second", null, -1, -2147483648));
    atlas.put("/app_second/app/setting", RouteMeta.build(RouteType.FRAGMENT, AppSettingsFragment.class, "/app_second/app/setting", "app_second", null, -1, -2147483648));
    atlas.put("/app_second/edit/user", RouteMeta.build(RouteType.FRAGMENT, UserInfoEditFragment.class, "/app_second/edit/user", "app_second", null, -1, -2147483648));
    // The message tab and the message detail screens are separate keys; neither matches the other
    // by prefix.
    atlas.put("/app_second/message", RouteMeta.build(RouteType.FRAGMENT, SystemMessageTabFragment.class, "/app_second/message", "app_second", null, -1, -2147483648));
    atlas.put("/app_second/msg_setting_detail", RouteMeta.build(RouteType.FRAGMENT, SystemMessageDetailsFragment.class, "/app_second/msg_setting_detail", "app_second", null, -1, -2147483648));
  }
}
