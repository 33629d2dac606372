package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The route groups of the module "pi2501": ARouter loads a group's routes on its first use.
 */
public class ARouter$$Root$$pi2501 implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("pi2501", ARouter$$Group$$pi2501.class);
  }
}
