/*
 * Sends diagnostic text and throwables to LoggerBridge debug output. The three text methods all
 * end in writeMessage. report picks its output from the level's ordinal, and the one-argument
 * overload uses the static level, which starts at FULL.
 */
package com.aspose.barcode.internal.diagnostics;

import com.aspose.barcode.internal.logging.LoggerBridge;
import net.sf.retrotranslator.runtime.java.lang.Enum_;

public class ErrorReporter {
    private static boolean assertionsEnabled = true;
    private static int warningCount = 0;
    private static int errorCount = 0;
    private static ReportLevel level = ReportLevel.FULL;

    /**
     * Throws whether or not the JVM runs with assertions enabled.
     */
    public static void assertTrue(boolean truth) {
        if (!truth) {
            throw new AssertionError();
        }
    }

    public static void logMessage(String s) {
        writeMessage(s);
    }

    public static void writeMessage(String s) {
        LoggerBridge.debug(s, new Object[0]);
    }

    public static void logNotice(String s) {
        writeMessage(s);
    }

    /**
     * Ordinal 1 (MESSAGE) logs only toString(), ordinal 2 (FULL) also passes the throwable, and
     * NONE (0) or any other ordinal logs nothing.
     */
    public static void report(Throwable t, ReportLevel l) {
        switch (l.ordinal()) {
            case 1: // Message
                writeMessage(t.toString());
                break;
            case 2: // Full
                LoggerBridge.debugException(t.toString(), t);
                break;
            default:
                // nothing
                break;
        }
    }

    public static void report(Throwable t) {
        report(t, level);
    }

    public static final class ReportLevel extends Enum_ {
        public static final ReportLevel NONE;
        public static final ReportLevel MESSAGE;
        public static final ReportLevel FULL;
        private static final ReportLevel[] VALUES;

        /**
         * Returns a clone so callers cannot reorder or replace entries in the shared array.
         */
        public static ReportLevel[] values() {
            return VALUES.clone();
        }

        public int compareTo(Object other) {
            return compareTo((Enum_) other);
        }

        private ReportLevel(String label, int ordinal) {
            super(label, ordinal);
        }

        static {
            // The ordinals 0, 1 and 2 set here are the values the switch in report matches on.
            NONE = new ReportLevel("None", 0);
            MESSAGE = new ReportLevel("Message", 1);
            FULL = new ReportLevel("Full", 2);
            VALUES = new ReportLevel[] {NONE, MESSAGE, FULL};
        }
    }
}
