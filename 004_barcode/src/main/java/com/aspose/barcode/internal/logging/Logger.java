/*
 * Sends debug messages to a log4j logger reached through reflection, so the library runs whether
 * or not log4j is on the class path. The static initializer decides once, at class load, whether
 * logging is on. Every debug method then checks that flag and drops any exception from the
 * reflective call, so logging never disturbs the caller.
 */
package com.aspose.barcode.internal.logging;

import com.aspose.barcode.internal.core.InvalidFormatException;

import java.lang.reflect.Method;

/**
 * Optional debug output through log4j, switched on when the "aspose.debug" system property
 * or environment variable is "enabled" and log4j is on the class path.
 */
public final class Logger
{
    public static Object logger;
    public static Method getLoggerMethod;
    public static Method debugMethod;
    public static Method debugThrowableMethod;
    public static boolean enabled;
    
    public static boolean isEnabled() {
        return Logger.enabled;
    }
    
    public static void debug(final String s) {
        if (isEnabled()) {
            try {
                Logger.debugMethod.invoke(Logger.logger, s);
            }
            catch (Exception ex) {}
        }
    }
    
    public static void debugFormat(final MessageFormatter messageFormatter, final String s, final Object... array) {
        if (isEnabled()) {
            try {
                Logger.debugMethod.invoke(Logger.logger, messageFormatter.format(s, array));
            }
            catch (InvalidFormatException ex) {
                try {
                    Logger.debugThrowableMethod.invoke(Logger.logger, ex.toString(), ex);
                }
                catch (Exception ex2) {}
            }
            catch (Exception ex) {}
        }
    }
    
    public static void debugThrowable(final String s, final Throwable t) {
        if (isEnabled()) {
            try {
                Logger.debugThrowableMethod.invoke(Logger.logger, s, t);
            }
            catch (Exception ex) {}
        }
    }
    
    static {
        try {
            // The system property takes precedence over the environment variable. When neither is
            // set, s stays null and equalsIgnoreCase returns false.
            String s = System.getProperty("aspose.debug");
            if (s == null) {
                s = System.getenv("aspose.debug");
            }
            Logger.enabled = "enabled".equalsIgnoreCase(s);
        }
        catch (Exception ex) {}
        if (Logger.enabled) {
            try {
                final Class<?> loggerClass = Class.forName("org.apache.log4j.Logger");
                Logger.getLoggerMethod = loggerClass.getMethod("getLogger", String.class);
                Logger.debugMethod = loggerClass.getMethod("debug", Object.class);
                Logger.debugThrowableMethod = loggerClass.getMethod("debug", Object.class, Throwable.class);
                Logger.logger = Logger.getLoggerMethod.invoke(null, "Aspose");
            }
            catch (Exception ex2) {}
        }
        // The logger is assigned only after all three methods have resolved. So enabled stays true
        // only when log4j was found and every Method field can be used.
        Logger.enabled &= (Logger.logger != null);
    }
    
    public abstract static class MessageFormatter
    {
        public abstract String format(final String p0, final Object... p1);
    }
}
