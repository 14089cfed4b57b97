/*
 * Finds the Log4j Logger class and its getLogger and debug methods by reflection, once, in the
 * static initializer, and obtains a logger keyed by the ErrorReporter class. Any failure there
 * leaves logger null, and debug and debugException then return at once. Exceptions thrown while
 * formatting or invoking are caught and dropped, so logging problems do not reach the caller.
 */
package com.aspose.barcode.internal.logging;

import com.aspose.barcode.internal.ms.System.StringFormatter;

import java.lang.reflect.Method;

/**
 * Optional bridge to Log4j via reflection. The bridge stays inactive when
 * Log4j is not available on the classpath.
 */
public class LoggerBridge {

    private static Object logger;
    private static Method getLoggerMethod, debugMethod, debugThrowableMethod;

    static {
        try {
            Class<?> loggerClass = Class.forName("org.apache.log4j.Logger");

            // The component type of an empty array's class is its element class, so these yield
            // Class, Object and Throwable; the static fields keep them once set.
            Class<?> classOfClass =
                LoggerBridge.classOfClass != null
                    ? LoggerBridge.classOfClass
                    : (LoggerBridge.classOfClass = new Class[0].getClass().getComponentType());
            Class<?> classOfObject =
                LoggerBridge.classOfObject != null
                    ? LoggerBridge.classOfObject
                    : (LoggerBridge.classOfObject = new Object[0].getClass().getComponentType());
            Class<?> classOfThrowable =
                LoggerBridge.classOfThrowable != null
                    ? LoggerBridge.classOfThrowable
                    : (LoggerBridge.classOfThrowable = new Throwable[0].getClass().getComponentType());

            // Resolves getLogger(Class) and the debug(Object) and debug(Object, Throwable)
            // overloads by exact parameter types.
            getLoggerMethod =
                loggerClass.getMethod("getLogger", new Class[]{classOfClass});
            debugMethod =
                loggerClass.getMethod("debug", new Class[]{classOfObject});
            debugThrowableMethod =
                loggerClass.getMethod("debug",
                    new Class[]{classOfObject, classOfThrowable});

            Class<?> classOfErrorReporter =
                LoggerBridge.classOfErrorReporter != null
                    ? LoggerBridge.classOfErrorReporter
                    : (LoggerBridge.classOfErrorReporter =
                        com.aspose.barcode.internal.diagnostics.ErrorReporter[]
                            .class.getComponentType());
            // Calls the static method with a null receiver; the logger is named after
            // ErrorReporter, not after this bridge.
            logger = getLoggerMethod.invoke(null,
                new Object[]{classOfErrorReporter});
        } catch (Exception ignored) {
            // Log4j not available — bridge stays inactive
        }
    }

    private static boolean isAvailable() {
        return logger != null;
    }

    public static void debug(String format, Object[] args) {
        if (!isAvailable()) return;
        try {
            // A message with no arguments skips formatting; a null args array throws
            // NullPointerException here, which the catch below drops.
            Object msg = (args.length == 0)
                ? format
                : StringFormatter.format(format, args);
            debugMethod.invoke(logger, new Object[]{msg});
        } catch (Exception ignored) {}
    }

    public static void debugException(String message, Throwable t) {
        if (!isAvailable()) return;
        try {
            debugThrowableMethod.invoke(logger,
                new Object[]{message, t});
        } catch (Exception ignored) {}
    }

    static Class<?> classOfClass;
    static Class<?> classOfObject;
    static Class<?> classOfThrowable;
    static Class<?> classOfErrorReporter;
}
