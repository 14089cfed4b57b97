package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.logging.Logger;

/**
 * Contract class provides design-by-contract functionality and utility methods
 * for assertion handling and logging.
 */
public class Contract {
    /**
     * enabled, verbosity and indent are only stored and returned by the getters and setters. None
     * of the write methods here consult them.
     */
    public static boolean enabled = true;
    public static int verbosity = 0;
    public static int indent = 0;
    /**
     * The detail level used by writeException(Throwable). Changing it affects every caller of that
     * overload.
     */
    public static Level level = Level.Full;
    public static final Logger.MessageFormatter formatter = new Logger.MessageFormatter() {
        @Override
        public String format(String format, Object... args) {
            // The format is applied only when arguments are given. A message with no arguments
            // passes through unchanged, braces included.
            if (args.length != 0) {
                format = StringHelper.format(format, args);
            }
            return format;
        }
    };

    /**
     * Asserts that the specified condition is true.
     * If the condition is false, throws an AssertionError.
     * 
     * @param condition The condition to assert
     */
    public static void assertCondition(boolean condition) {
        // A Java assert does nothing unless assertions are enabled. With them off, a false
        // condition passes silently.
        assert condition;
    }

    /**
     * Asserts that the specified condition is true with a custom error message.
     * If the condition is false, throws an AssertionError with the provided message.
     * 
     * @param condition The condition to assert
     * @param message The error message to display if assertion fails
     */
    public static void assertCondition(boolean condition, String message) {
        assert condition : message;
    }

    /**
     * Asserts that the specified condition is true with custom error details.
     * If the condition is false, throws an AssertionError with the provided details.
     * 
     * @param condition The condition to assert
     * @param message The main error message to display if assertion fails
     * @param detail Additional details about the assertion failure
     */
    public static void assertCondition(boolean condition, String message, String detail) {
        // The message and detail are joined with one space. The concatenation runs only when the
        // assertion fails.
        assert condition: message + " " + detail;
    }

    /**
     * Throws a NotImplementedException.
     */
    public static void throwUnsupported() {
        // All four throw methods raise the same NotImplementedException with no message, so the
        // type does not tell them apart.
        throw new NotImplementedException();
    }

    /**
     * Throws an AssertionError with the specified error message.
     * 
     * @param error The error message
     */
    public static void failWith(String error) {
        // This throws only when assertions are enabled. Otherwise the call returns normally, so
        // callers must not rely on it to stop execution.
        assert false : error;
    }

    /**
     * Throws an AssertionError with the specified error message and detail.
     * 
     * @param error The main error message
     * @param detail Additional details about the error
     */
    public static void failWith(String error, String detail) {
        assert false: error + " " + detail;
    }

    /**
     * Throws a NotImplementedException.
     */
    public static void throwUnsupportedFeature() {
        throw new NotImplementedException();
    }

    /**
     * Throws a NotImplementedException.
     */
    public static void throwNotImplemented() {
        throw new NotImplementedException();
    }

    /**
     * Throws a NotImplementedException.
     */
    public static void throwNotAvailable() {
        throw new NotImplementedException();
    }

    /**
     * Writes the string form of an object to the log.
     * 
     * @param value The object whose string representation will be logged
     */
    public static void writeError(Object value) {
        // value must not be null, because toString is called on it directly.
        writeRaw(value.toString());
    }

    /**
     * Writes a line of text to the log.
     * 
     * @param text The text to write
     */
    public static void writeLine(String text) {
        writeRaw(text);
    }

    /**
     * Writes a labeled value to the log, formatted as "label: value".
     * 
     * @param value The object whose string representation will be logged
     * @param label The label to display before the value
     */
    public static void writeLabeled(Object value, String label) {
        // The label comes first in the output although it is the second argument. For example,
        // writeLabeled(42, "count") logs "count: 42".
        writeRaw(StringHelper.format("{0}: {1}", new Object[] { label, value.toString() }));
    }

    /**
     * Writes a labeled line of text to the log, formatted as "label: text".
     * 
     * @param text The text to write
     * @param label The label to display before the text
     */
    public static void writeLabeledText(String text, String label) {
        writeRaw(StringHelper.format("{0}: {1}", new Object[] { label, text }));
    }

    /**
     * Conditionally writes the string form of an object to the log.
     * 
     * @param condition If true, the value will be written
     * @param value The object whose string representation will be logged
     */
    public static void writeErrorIf(boolean condition, Object value) {
        if (condition) {
            writeError(value);
        }
    }

    /**
     * Conditionally writes a line of text to the log based on a boolean condition.
     * 
     * @param condition If true, the text will be written
     * @param text The text to write
     */
    public static void writeLineIf(boolean condition, String text) {
        if (condition) {
            writeLine(text);
        }
    }

    /**
     * Conditionally writes a labeled value to the log based on a boolean condition.
     * 
     * @param condition If true, the labeled value will be written
     * @param value The object whose string representation will be logged
     * @param label The label to display before the value
     */
    public static void writeLabeledIf(boolean condition, Object value, String label) {
        if (condition) {
            writeLabeled(value, label);
        }
    }

    /**
     * Conditionally writes a labeled line of text to the log based on a boolean condition.
     * 
     * @param condition If true, the labeled text will be written
     * @param text The text to write
     * @param label The label to display before the text
     */
    public static void writeLabeledTextIf(boolean condition, String text, String label) {
        if (condition) {
            writeLabeledText(text, label);
        }
    }

    /**
     * Gets the class name of the calling method by examining the stack trace.
     * 
     * @return The fully qualified name of the calling class
     */
    public static String getCallerClassName() {
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        // Index 0 is this method and index 1 its caller. Wrapping this call in another method
        // shifts the result to that wrapper's caller.
        return stackTraceElements[1].getClassName();
    }

    /**
     * Writes the raw text to the debug log.
     * 
     * @param text The text to write to the log
     */
    public static void writeRaw(String text) {
        Logger.debug(text);
    }

    /**
     * Writes a formatted message to the debug log.
     * 
     * @param format The format string
     * @param args The arguments to be used in the format string
     */
    public static void writeFormatted(String format, Object... args) {
        Logger.debugFormat(formatter, format, args);
    }

    /**
     * Default write method that writes text to the log.
     * 
     * @param text The text to write
     */
    public static void writeText(String text) {
        writeRaw(text);
    }

    /**
     * Writes an object to the log.
     * Throwable objects are written as exceptions.
     *
     * @param value The object to write
     */
    public static void writeObject(Object value) {
        // Throwables go through writeException, so the current level decides how much is logged;
        // at Level.None they are dropped. A null value throws NullPointerException.
        if (value instanceof Throwable) {
            writeException((Throwable) value);
        }
        else {
            writeRaw(value.toString());
        }
    }

    /**
     * Writes a labeled object to the log, formatted as "label: object".
     * 
     * @param value The object to write
     * @param label The label to display before the object
     */
    public static void writeLabeledObject(Object value, String label) {
        // The label and the value become two separate log entries, not one line as in
        // writeLabeled.
        writeLine(label + ": ");
        writeObject(value);
    }

    /**
     * Writes a tagged text to the log, formatted as "tag: text".
     * 
     * @param text The text to write
     * @param tag The tag to display before the text
     */
    public static void writeTaggedText(String text, String tag) {
        // Two separate log entries, as in writeLabeledObject.
        writeLine(tag + ": ");
        writeText(text);
    }

    /**
     * Conditionally writes an object to the log based on a boolean condition.
     * 
     * @param condition If true, the object will be written
     * @param value The object to write
     */
    public static void writeObjectIf(boolean condition, Object value) {
        if (condition) {
            writeObject(value);
        }
    }

    /**
     * Conditionally writes a text to the log based on a boolean condition.
     * 
     * @param condition If true, the text will be written
     * @param text The text to write
     */
    public static void writeTextIf(boolean condition, String text) {
        if (condition) {
            writeText(text);
        }
    }

    /**
     * Conditionally writes a labeled object to the log based on a boolean condition.
     * 
     * @param condition If true, the labeled object will be written
     * @param value The object to write
     * @param label The label to display before the object
     */
    public static void writeLabeledObjectIf(boolean condition, Object value, String label) {
        if (condition) {
            writeLabeledObject(value, label);
        }
    }

    /**
     * Conditionally writes a tagged text to the log based on a boolean condition.
     * 
     * @param condition If true, the tagged text will be written
     * @param text The text to write
     * @param tag The tag to display before the text
     */
    public static void writeTaggedTextIf(boolean condition, String text, String tag) {
        if (condition) {
            writeTaggedText(text, tag);
        }
    }

    /**
     * Writes an exception to the log with specified detail level.
     * Formats the exception based on the provided level.
     * 
     * @param exception The exception to write
     * @param level The level of detail to include for the exception
     */
    public static void writeException(Throwable exception, Level level) {
        // A null level throws NullPointerException from the switch. Full passes the exception
        // object itself along with its text, while Message logs only its text.
        switch (level) {
            case Full:
                Logger.debugThrowable(exception.toString(), exception);
                break;

            case Message:
                writeRaw(exception.toString());
                break;
            case None:
            default:
                break;
        }
    }

    /**
     * Writes an exception to the log using the default level of detail.
     * 
     * @param exception The exception to write
     */
    public static void writeException(Throwable exception) {
        writeException(exception, level);
    }

    /**
     * Checks if contract logging is enabled.
     * 
     * @return true if contract logging is enabled, false otherwise
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets whether contract logging is enabled.
     * 
     * @param value The new value for the enabled state
     */
    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Gets the current verbosity level for contract logging.
     * 
     * @return The current verbosity level
     */
    public static int getVerbosity() {
        return verbosity;
    }

    /**
     * Sets the verbosity level for contract logging.
     * 
     * @param value The new verbosity level
     */
    public static void setVerbosity(int value) {
        verbosity = value;
    }

    /**
     * Gets the current indentation level for contract logging output.
     * 
     * @return The current indentation level
     */
    public static int getIndent() {
        return indent;
    }

    /**
     * Sets the indentation level for contract logging output.
     * 
     * @param value The new indentation level
     */
    public static void setIndent(int value) {
        indent = value;
    }

    /**
     * Defines the level of detail for logging exceptions.
     */
    public enum Level {
        /**
         * Nothing is logged
         */
        None,
        
        /**
         * Only the exception text is logged
         */
        Message,
        
        /**
         * The exception text and the exception itself are logged
         */
        Full
    }
}
