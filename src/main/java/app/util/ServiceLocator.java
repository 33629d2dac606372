package app.util;

public abstract class ServiceLocator {
    /**
     * Returns Object, so callers cast it to the requested type.
     */
    public static Object getService(Class service) {
        return q0.a_2.c().f(service);
    }
}
