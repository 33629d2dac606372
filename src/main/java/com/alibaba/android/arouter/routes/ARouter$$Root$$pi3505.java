package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The route groups of the module "pi3505": ARouter loads a group's routes on its first use.
 */
public class ARouter$$Root$$pi3505 implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("pi3505", ARouter$$Group$$pi3505.class);
  }
}
