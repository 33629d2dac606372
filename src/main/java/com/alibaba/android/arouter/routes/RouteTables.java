package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * Hands ARouter its generated tables by name, as the arouter-register build plugin does inside
 * LogisticsCenter: ARouter cannot find them by scanning dex files on a JVM. Call it before
 * ARouter.init, so that init also finds the interceptor service.
 */
public final class RouteTables {
    private static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$base",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$device",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$pi3501",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$pi3505",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$pi2501",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$pi3501",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
    };

    private static boolean registered;

    private RouteTables() {
    }

    public static synchronized void register() {
        if (registered) {
            return;
        }
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                // A module whose screens are not in this build has no table to hand on.
                try {
                    Class.forName(table);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                register.invoke(null, table);
            }
            registered = true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter tables could not be registered", e);
        }
    }
}
