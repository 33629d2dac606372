package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The route groups of the module "app": ARouter loads a group's routes on its first use.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("app_second", ARouter$$Group$$app_second.class);
    routes.put("app_third", ARouter$$Group$$app_third.class);
    routes.put("start", ARouter$$Group$$start.class);
  }
}
