/*
 * Registers the "app" route group by filling the map it is given with one RouteMeta per path, each
 * pairing a path string with an activity or fragment class. ARouter hands loadInto its shared
 * route table the first time a path in this group is requested, then finds destinations by the
 * exact key string. Each entry repeats its key as the RouteMeta path and names "app" as the group,
 * which matches the first path segment that ARouter uses to pick this group. The map is written
 * with plain put, so a repeated key would replace the earlier entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mibetro.hiigge.ui.component.common.DebugActivity;
import com.mibetro.hiigge.ui.component.common.ScanDeviceActivity;
import com.mibetro.hiigge.ui.component.common.WebViewActivity;
import com.mibetro.hiigge.ui.component.device.DeviceAddSelectFragment;
import com.mibetro.hiigge.ui.component.device.DeviceScanMoreFragment;
import com.mibetro.hiigge.ui.component.device.DeviceShareFragment;
import com.mibetro.hiigge.ui.component.home.MainActivity;
import com.mibetro.hiigge.ui.component.home.drink.DrinkActivity;
import com.mibetro.hiigge.ui.component.home.feed.FeedActivity;
import com.mibetro.hiigge.ui.component.home.petfood.ChoosePetFoodActivity;
import com.mibetro.hiigge.ui.component.home.petfood.EditOtherBrandFragment;
import com.mibetro.hiigge.ui.component.home.petfood.PetFeedPlanFragment;
import com.mibetro.hiigge.ui.component.home.petfood.PetFeedPlanItemFragment;
import com.mibetro.hiigge.ui.component.home.petinfo.AddPetActivity;
import com.mibetro.hiigge.ui.component.home.petinfo.GrowthAlbumActivity;
import com.mibetro.hiigge.ui.component.home.petinfo.GrowthCycleFragment;
import com.mibetro.hiigge.ui.component.home.petinfo.PetInfoActivity;
import com.mibetro.hiigge.ui.component.home.petinfo.SharePetInfoActivity;
import com.mibetro.hiigge.ui.component.home.fendano.CompleteFendaNoListActivity;
import com.mibetro.hiigge.ui.component.home.fendano.ManageFendaNoListActivity;
import com.mibetro.hiigge.ui.component.home.fendano.FendaNoListActivity;
import com.mibetro.hiigge.ui.component.home.weight.WeightActivity;
import com.mibetro.hiigge.ui.component.home.weight.WeightHistoryRecordFragment;
import com.mibetro.hiigge.ui.component.mine.setting.PetDeviceRelationFragment;
import com.mibetro.hiigge.ui.component.mine.setting.feedback.FeedBackFragment;
import com.mibetro.hiigge.ui.component.mine.setting.feedback.GetDeviceLogFragment;
import com.mibetro.hiigge.ui.component.start.guide.EditPetInfoActivity;
import com.mibetro.hiigge.ui.component.start.guide.PetGenderActivity;
import com.mibetro.hiigge.ui.component.start.guide.PetTypeActivity;
import com.mibetro.hiigge.ui.component.start.guide.PetVarietyActivity;
import com.mibetro.hiigge.ui.component.start.guide.PetWeightActivity;

import java.util.Map;

/**
 * Implements IRouteGroup so that ARouter can invoke it through that interface; it keeps no state,
 * and every call writes the same 32 entries into whatever map is passed in.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The build arguments are, in order: route type, destination class, path, group,
    // parameter-type map, priority and extra. Null means no parameter types are recorded for the
    // destination, -1 is the priority given to every route in these groups, and -2147483648 is
    // Integer.MIN_VALUE, ARouter's default extra value.
    atlas.put("/app/add/device", RouteMeta.build(RouteType.FRAGMENT, DeviceAddSelectFragment.class, "/app/add/device", "app", null, -1, -2147483648));
    // This key and "/app/add/device" both point to DeviceAddSelectFragment, so both build the same
    // fragment class; the entries carry nothing that tells them apart beyond the key string.
    atlas.put("/app/add/device/manual", RouteMeta.build(RouteType.FRAGMENT, DeviceAddSelectFragment.class, "/app/add/device/manual", "app", null, -1, -2147483648));
    // FRAGMENT routes are not launched: when navigated, ARouter creates an instance of the
    // fragment class and returns it, and the caller has to attach it to a container itself.
    atlas.put("/app/add/device/scan", RouteMeta.build(RouteType.FRAGMENT, DeviceScanMoreFragment.class, "/app/add/device/scan", "app", null, -1, -2147483648));
    atlas.put("/app/bind/pet", RouteMeta.build(RouteType.FRAGMENT, PetDeviceRelationFragment.class, "/app/bind/pet", "app", null, -1, -2147483648));
    // ACTIVITY routes are launched by ARouter through an Intent that targets the destination
    // class.
    atlas.put("/app/debug", RouteMeta.build(RouteType.ACTIVITY, DebugActivity.class, "/app/debug", "app", null, -1, -2147483648));
    atlas.put("/app/device/share", RouteMeta.build(RouteType.FRAGMENT, DeviceShareFragment.class, "/app/device/share", "app", null, -1, -2147483648));
    atlas.put("/app/feedback", RouteMeta.build(RouteType.FRAGMENT, FeedBackFragment.class, "/app/feedback", "app", null, -1, -2147483648));
    atlas.put("/app/feedback/log", RouteMeta.build(RouteType.FRAGMENT, GetDeviceLogFragment.class, "/app/feedback/log", "app", null, -1, -2147483648));
    atlas.put("/app/guide/pet_gender", RouteMeta.build(RouteType.ACTIVITY, PetGenderActivity.class, "/app/guide/pet_gender", "app", null, -1, -2147483648));
    atlas.put("/app/guide/pet_info", RouteMeta.build(RouteType.ACTIVITY, EditPetInfoActivity.class, "/app/guide/pet_info", "app", null, -1, -2147483648));
    atlas.put("/app/guide/pet_type", RouteMeta.build(RouteType.ACTIVITY, PetTypeActivity.class, "/app/guide/pet_type", "app", null, -1, -2147483648));
    atlas.put("/app/guide/pet_variety", RouteMeta.build(RouteType.ACTIVITY, PetVarietyActivity.class, "/app/guide/pet_variety", "app", null, -1, -2147483648));
    atlas.put("/app/guide/pet_weight", RouteMeta.build(RouteType.ACTIVITY, PetWeightActivity.class, "/app/guide/pet_weight", "app", null, -1, -2147483648));
    // Lookup is exact string match on the key, so a nested path such as "/app/home/pet_info/drink"
    // never falls back to this parent entry, and each screen under pet_info needs its own line.
    atlas.put("/app/home/pet_info", RouteMeta.build(RouteType.ACTIVITY, PetInfoActivity.class, "/app/home/pet_info", "app", null, -1, -2147483648));
    atlas.put("/app/home/pet_info/addpet", RouteMeta.build(RouteType.ACTIVITY, AddPetActivity.class, "/app/home/pet_info/addpet", "app", null, -1, -2147483648));
    atlas.put("/app/home/pet_info/drink", RouteMeta.build(RouteType.ACTIVITY, DrinkActivity.class, "/app/home/pet_info/drink", "app", null, -1, -2147483648));
    atlas.put("/app/home/pet_info/feed", RouteMeta.build(RouteType.ACTIVITY, FeedActivity.class, "/app/home/pet_info/feed", "app", null, -1, -2147483648));
    atlas.put("/app/home/pet_info/growthalbum", RouteMeta.build(RouteType.ACTIVITY, GrowthAlbumActivity.class, "/app/home/pet_info/growthalbum", "app", null, -1, -2147483648));
    atlas.put("/app/home/pet_info/growthcycle", RouteMeta.build(RouteType.FRAGMENT, GrowthCycleFragment.class, "/app/home/pet_info/growthcycle", "app", null, -1, -2147483648));
    // The fendano list and its completed and manage children are separate activities; adding a new
    // child path means adding a new put here, because the parent key alone does not match it.
    atlas.put("/app/home/pet_info/fendano", RouteMeta.build(RouteType.ACTIVITY, FendaNoListActivity.class, "/app/home/pet_info/fendano", "app", null, -1, -2147483648));
    atlas.put("/app/home/pet_info/fendano/completed", RouteMeta.build(RouteType.ACTIVITY, CompleteFendaNoListActivity.class, "/app/home/pet_info/fendano/completed", "app", null, -1, -2147483648));
    atlas.put("/app/home/pet_info/fendano/manage", RouteMeta.build(RouteType.ACTIVITY, ManageFendaNoListActivity.class, "/app/home/pet_info/fendano/manage", "app", null, -1, -2147483648));
    atlas.put("/app/home/pet_info/share", RouteMeta.build(RouteType.ACTIVITY, SharePetInfoActivity.class, "/app/home/pet_info/share", "app", null, -1, -2147483648));
    atlas.put("/app/home/pet_info/weight", RouteMeta.build(RouteType.ACTIVITY, WeightActivity.class, "/app/home/pet_info/weight", "app", null, -1, -2147483648));
    atlas.put("/app/home/pet_info/weight/record", RouteMeta.build(RouteType.FRAGMENT, WeightHistoryRecordFragment.class, "/app/home/pet_info/weight/record", "app", null, -1, -2147483648));
    // The map key and the RouteMeta path must stay identical here: the key is what navigation
    // matches, while the path is what the stored RouteMeta reports.
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, -2147483648));
    atlas.put("/app/pet/choose_food_brand", RouteMeta.build(RouteType.ACTIVITY, ChoosePetFoodActivity.class, "/app/pet/choose_food_brand", "app", null, -1, -2147483648));
    atlas.put("/app/pet/feed_plan", RouteMeta.build(RouteType.FRAGMENT, PetFeedPlanFragment.class, "/app/pet/feed_plan", "app", null, -1, -2147483648));
    atlas.put("/app/pet/feed_plan_item", RouteMeta.build(RouteType.FRAGMENT, PetFeedPlanItemFragment.class, "/app/pet/feed_plan_item", "app", null, -1, -2147483648));
    atlas.put("/app/pet/other_food", RouteMeta.build(RouteType.FRAGMENT, EditOtherBrandFragment.class, "/app/pet/other_food", "app", null, -1, -2147483648));
    // Only this route in the group carries extra value 4 instead of Integer.MIN_VALUE, so an
    // interceptor that reads the postcard's extra sees a different value for the scan screen than
    // for every other "app" route.
    atlas.put("/app/scan", RouteMeta.build(RouteType.ACTIVITY, ScanDeviceActivity.class, "/app/scan", "app", null, -1, 4));
    atlas.put("/app/webview", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/webview", "app", null, -1, -2147483648));
  }
}
