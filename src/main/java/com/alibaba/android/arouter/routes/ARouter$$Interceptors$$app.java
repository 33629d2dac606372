/*
 * Registers PermissionInterceptor in the interceptor map under key 2, which ARouter reads as the
 * priority that orders the interceptor chain run on navigation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.mibetro.hiigge.ui.component.start.PermissionInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(2, PermissionInterceptor.class);
  }
}
