/*
 * Resolves log4j's Logger class, its getLogger method and both debug overloads once at class load,
 * then fetches a logger keyed to LogSource. Each debug call checks that logger before invoking the
 * matching method.
 */
package com.aspose.barcode.internal.logging;

import com.aspose.barcode.internal.diagnostics.LogSource;
import com.aspose.barcode.internal.ms.System.StringFormat;

import java.lang.reflect.Method;

// Logs through log4j via reflection when it is on the classpath; otherwise logging is silently disabled.

public class Log4jBridge {
    private static Object logger;
    private static Method getLoggerMethod;
    private static Method debugMethod;
    private static Method debugThrowableMethod;

    static {
        try {
            Class loggerClass = Class.forName("org.apache.log4j.Logger");
            getLoggerMethod = loggerClass.getMethod("getLogger", Class.class);
            debugMethod = loggerClass.getMethod("debug", Object.class);
            debugThrowableMethod = loggerClass.getMethod("debug", Object.class, Throwable.class);
            // The logger is assigned last, so if any earlier lookup fails it stays null and
            // isEnabled reports false.
            logger = getLoggerMethod.invoke(null, LogSource.class);
        } catch (Exception ignore) {
        }
    }

    private static boolean isEnabled() {
        return logger != null;
    }

    public static void debug(String message, Object... args) {
        if (isEnabled()) {
            try {
                // With no arguments the message is passed as-is, skipping StringFormat.
                debugMethod.invoke(logger, args.length == 0 ? message : StringFormat.format(message, args));
            } catch (Exception ignored) {
            }
        }
    }

    public static void debug(String message, Throwable t) {
        if (isEnabled()) {
            try {
                // Exceptions from invoke are swallowed here, so reflective failures do not reach
                // the caller.
                debugThrowableMethod.invoke(logger, message, t);
            } catch (Exception ignored) {
            }
        }
    }
}
