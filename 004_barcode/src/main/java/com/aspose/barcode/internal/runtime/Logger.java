/*
 * Static facade that forwards assertion, exception-throwing, logging and settings calls to
 * Contract, so runtime code can use one class for all of them. The logError, logInfo and
 * logWarning overloads build their own text, with a severity label and "0 : " in front, and hand
 * it to Contract.writeText. This class keeps no state. The enabled, verbosity and indent values
 * live in Contract's static fields and are shared by the whole process.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.StringHelper;

public class Logger {
	/**
	 * Delegates to Contract, which uses a Java assert statement. A false condition raises
	 * AssertionError only when assertions are enabled for the running code; otherwise the call
	 * returns normally.
	 */
	public static void assertCondition(boolean condition)
    {
        com.aspose.barcode.internal.runtime.Contract.assertCondition(condition);
    }
	
	public static void assertCondition(boolean condition, String message)
    {
        com.aspose.barcode.internal.runtime.Contract.assertCondition(condition, message);
    }
	
	public static void assertCondition(boolean condition, String message, String detail) {
        com.aspose.barcode.internal.runtime.Contract.assertCondition(condition, message, detail);
    }
	
	public static void throwUnsupported()
    {
        com.aspose.barcode.internal.runtime.Contract.throwUnsupported();
    }
	
	/**
	 * Like the assertCondition overloads, this raises AssertionError only when assertions are
	 * enabled; when they are disabled, execution continues past the call.
	 */
	public static void failWith(String error) {
        com.aspose.barcode.internal.runtime.Contract.failWith(error);
    }
	
	public static void failWith(String error, String detail) {
        com.aspose.barcode.internal.runtime.Contract.failWith(error, detail);
    }
	
	public static void throwUnsupportedFeature() {
        com.aspose.barcode.internal.runtime.Contract.throwUnsupportedFeature();
    }
	
	public static void throwNotImplemented() {
        com.aspose.barcode.internal.runtime.Contract.throwNotImplemented();
    }
	
	/**
	 * Throws NotImplementedException itself instead of going through Contract, giving the same
	 * exception type as the other throw methods.
	 */
	public static void throwNotSupported() {
        throw new NotImplementedException();
    }
		
	/**
	 * The text is inserted as the {0} argument of the prefix pattern without being formatted
	 * itself, so logError("disk full") writes "Error: 0 : disk full".
	 */
	public static void logError(String format) {
            String message = StringHelper.format("Error: 0 : {0}", new Object[] { format });
            Contract.writeText(message);
    }
	
	/**
	 * Formats twice: first the caller's pattern with args, then that result into the prefix. For
	 * example, logError("{0} frames lost", 3) writes "Error: 0 : 3 frames lost".
	 */
	public static void logError(String format, Object ... args) {
            String message = StringHelper.format("Error: 0 : {0}", new Object[] { StringHelper.format(format, args) });
            Contract.writeText(message);
    }
	
	/**
	 * Same scheme as logError with the "Information" label, so logInfo("ready") writes
	 * "Information: 0 : ready".
	 */
	public static void logInfo(String format) {
        String message = StringHelper.format("Information: 0 : {0}", new Object[] { format });
        Contract.writeText(message);
	}
	
	public static void logInfo(String format, Object ... args) {
        String message = StringHelper.format("Information: 0 : {0}", new Object[] { StringHelper.format(format, args) });
        Contract.writeText(message);
	}
	
	/**
	 * Warning level of the same scheme; this single-argument form passes its text through
	 * unformatted.
	 */
	public static void logWarning(String format) {
        String message = StringHelper.format("Warning: 0 : {0}", new Object[] { format });
        Contract.writeText(message);
	}
	
	public static void logWarning(String format, Object ... args) {
        String message = StringHelper.format("Warning: 0 : {0}", new Object[] { StringHelper.format(format, args) });
        Contract.writeText(message);
	}
	
	public static void throwNotAvailable() {
        com.aspose.barcode.internal.runtime.Contract.throwNotAvailable();
    }
	
	/**
	 * Calls value.toString(), so a null value throws NullPointerException before anything is
	 * logged.
	 */
	public static void writeError(Object value)
    {
        com.aspose.barcode.internal.runtime.Contract.writeError(value);
    }

    public static void writeLine(String text)
    {
        com.aspose.barcode.internal.runtime.Contract.writeLine(text);
    }

    public static void writeLabeled(Object value, String label)
    {
        com.aspose.barcode.internal.runtime.Contract.writeLabeled(value, label);
    }

    public static void writeLabeledText(String text, String label)
    {
        com.aspose.barcode.internal.runtime.Contract.writeLabeledText(text, label);
    }

    public static void writeErrorIf(boolean condition, Object value)
    {
        com.aspose.barcode.internal.runtime.Contract.writeErrorIf(condition, value);
    }

    public static void writeLineIf(boolean condition, String text)
    {
        com.aspose.barcode.internal.runtime.Contract.writeLineIf(condition, text);
    }

    public static void writeLabeledIf(boolean condition, Object value, String label)
    {
        com.aspose.barcode.internal.runtime.Contract.writeLabeledIf(condition, value, label);
    }

    public static void writeLabeledTextIf(boolean condition, String text, String label)
    {
        com.aspose.barcode.internal.runtime.Contract.writeLabeledTextIf(condition, text, label);
    }

    public static void writeText(String text)
    {
        com.aspose.barcode.internal.runtime.Contract.writeText(text);
    }

    /**
     * Throwable values go to Contract.writeException at Contract's current level, which defaults
     * to Full. Other values use toString, so a null value throws NullPointerException.
     */
    public static void writeObject(Object value)
    {
        com.aspose.barcode.internal.runtime.Contract.writeObject(value);
    }

    /**
     * Makes two separate debug writes, the label followed by ": " and then the object, rather than
     * one combined message.
     */
    public static void writeLabeledObject(Object value, String label)
    {
        com.aspose.barcode.internal.runtime.Contract.writeLabeledObject(value, label);
    }

    public static void writeTaggedText(String text, String tag)
    {
        com.aspose.barcode.internal.runtime.Contract.writeTaggedText(text, tag);
    }

    public static void writeObjectIf(boolean condition, Object value)
    {
        com.aspose.barcode.internal.runtime.Contract.writeObjectIf(condition, value);
    }

    public static void writeTextIf(boolean condition, String text)
    {
        com.aspose.barcode.internal.runtime.Contract.writeTextIf(condition, text);
    }

    public static void writeLabeledObjectIf(boolean condition, Object value, String label)
    {
        com.aspose.barcode.internal.runtime.Contract.writeLabeledObjectIf(condition, value, label);
    }

    public static void writeTaggedTextIf(boolean condition, String text, String tag)
    {
        com.aspose.barcode.internal.runtime.Contract.writeTaggedTextIf(condition, text, tag);
    }

    /**
     * Reads Contract's static flag, so setEnabled here changes the value for every Contract user
     * too.
     */
    public static boolean isEnabled()
    {
        return com.aspose.barcode.internal.runtime.Contract.isEnabled();
    }

    public static void setEnabled(boolean value)
    {
        com.aspose.barcode.internal.runtime.Contract.setEnabled(value);
    }

    public static int getVerbosity()
    {
        return com.aspose.barcode.internal.runtime.Contract.getVerbosity();
    }

    public static void setVerbosity(int value)
    {
        com.aspose.barcode.internal.runtime.Contract.setVerbosity(value);
    }

    public static int getIndent()
    {
        return com.aspose.barcode.internal.runtime.Contract.getIndent();
    }

    public static void setIndent(int value)
    {
        com.aspose.barcode.internal.runtime.Contract.setIndent(value);
    }

	
}
