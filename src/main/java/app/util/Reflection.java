package app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Static members looked up by class name. A null loader means this class's own loader. Any failure
 * to find or call the member yields null.
 */
public final class Reflection {
    private Reflection() {
    }

    private static Class<?> load(String className, ClassLoader loader) throws ClassNotFoundException {
        return Class.forName(className, true, loader != null ? loader : Reflection.class.getClassLoader());
    }

    public static Object invokeStatic(String className, ClassLoader loader, String methodName,
                                      Class<?>[] types, Object[] args) {
        try {
            Method method = load(className, loader).getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    public static Object getStaticField(String className, ClassLoader loader, String fieldName) {
        try {
            Field field = load(className, loader).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
