/*
 * Looks up a service implementation by its class through ARouter navigation.
 */
package app.util;

public abstract class ServiceLocator {
    public static Object getService(Class service) {
        return com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(service);
    }
}
