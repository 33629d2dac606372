/*
 * Central factory for the logging parts: each create method builds a new instance of one fixed
 * implementation per call. getSerializers instead returns one shared map, built at class load and
 * keyed by the Bundle and Intent classes.
 */
package app.log;

import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 日志组成部分
 */
public abstract class LogComponents {
    private static final Map SERIALIZERS;

    public static Map getSerializers() {
        return SERIALIZERS;
    }

    public static s7.a_2 createMemoryCache() {
        // 1024 * 1024L is 1,048,576, computed as a long because of the L suffix.
        return new  s7.b_2(1024 * 1024L);
    }

    public static h7.a_2 createFileNameGenerator() {
        return new h7.b_2();
    }

    public static t7.b_2 createLogFileStrategy() {
        return new t7.a_2("log");
    }

    public static f7.b_2 createLogFormatter() {
        return new f7.a_2();
    }

    public static i7.b_2 createFlattener() {
        return new i7.a_2();
    }

    public static m7.b_2 createCompressor() {
        return new m7.a_2();
    }

    public static n7.b_2 createEncryptor() {
        return new n7.a_2();
    }

    public static k7.b_2 createBackupStrategy() {
        return new k7.a_2();
    }

    public static l7.b_2 createCleanStrategy() {
        return new l7.a_2();
    }

    static {
        var serializer = new HashMap();
        serializer.put(Bundle.class, new j7.a_2());
        serializer.put(Intent.class, new j7.b_2());

        // The map that getSerializers returns rejects any change with
        // UnsupportedOperationException.
        SERIALIZERS = Collections.unmodifiableMap(serializer);
    }
}
