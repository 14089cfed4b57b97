/*
 * XML error that keeps a resource key, its format arguments, a line number and position, and a
 * source URI. Constructors taking a plain message record it under a fixed key with the message as
 * the sole argument, while those taking res format res with args to make the message. getMessage
 * appends the position only when a line number was set.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.blobs.LineInfo;
import net.sf.retrotranslator.runtime.java.lang._Integer;

public class XmlException extends SystemException {
    /**
     * Zero means no position is known, and getMessage then omits the location suffix.
     */
    private int lineNumber;
    private int linePosition;
    private String sourceUri;
    private String resourceKey;
    /**
     * Values placed into res; the no-argument constructor leaves its single slot null.
     */
    private String[] messageArgs;

    public XmlException() {
        this.resourceKey = "Xml_DefaultException";
        this.messageArgs = new String[1];
    }

    public XmlException(String message, Exception innerException) {
        super(message, innerException);
        this.resourceKey = "Xml_UserException";
        this.messageArgs = new String[1];
        this.messageArgs[0] = message;
    }

    public XmlException(String message) {
        super(message);
        this.resourceKey = "Xml_UserException";
        this.messageArgs = new String[1];
        this.messageArgs[0] = message;
    }

    public XmlException(String message, Throwable innerException) {
        super(message, innerException);
        this.resourceKey = "Xml_UserException";
        this.messageArgs = new String[1];
        this.messageArgs[0] = message;
    }

    public XmlException(String res, String arg) {
        this(res, new String[]{arg}, null, null);
    }

    public XmlException(String res, String arg, LineInfo lineInfo) {
        this(res, new String[]{arg}, null, lineInfo);
    }

    public XmlException(String res, String[] args, LineInfo lineInfo) {
        this(res, args, null, lineInfo);
    }

    public XmlException(String res, String arg, Throwable innerException, LineInfo lineInfo) {
        this(res, new String[]{arg}, innerException, lineInfo);
    }

    /**
     * The message is res with its {0}, {1}... filled from args; the position is taken from
     * lineInfo when one is given.
     */
    public XmlException(String res, String[] args, Throwable innerException, LineInfo lineInfo) {
        // The format string itself is the message pattern; for example, res "Bad {0}" with args
        // {"tag"} gives "Bad tag". args is passed as the varargs array, not wrapped in another
        // array.
        super(StringHelper.format(res, (Object[]) args), innerException);
        this.resourceKey = res;
        this.messageArgs = args;
        // A null lineInfo leaves both positions at 0, so getMessage returns the plain message.
        if (lineInfo != null) {
            this.lineNumber = lineInfo.getLineNumber();
            this.linePosition = lineInfo.getLinePosition();
        }
    }

    public XmlException(LineInfo position, String sourceUri, String message) {
        this(position, (Exception) null, sourceUri, message);
    }

    /**
     * Delegating to the message-and-cause constructor first sets the user-message key; position
     * and URI are then written over the defaults.
     */
    public XmlException(LineInfo position, Exception innerException, String sourceUri, String message) {
        this(message, innerException);
        if (position != null) {
            this.lineNumber = position.getLineNumber();
            this.linePosition = position.getLinePosition();
        }
        this.sourceUri = sourceUri;
    }

    public XmlException(String message, Exception innerException, int lineNumber, int linePosition) {
        this(message, innerException);
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public int getLinePosition() {
        return linePosition;
    }

    public String getSourceUri() {
        return sourceUri;
    }

    public String getMessage() {
        if (lineNumber == 0) {
            return super.getMessage();
        }

        return StringHelper.format(CultureInfo.getInvariantCulture(), "{0} {3} Line {1}, position {2}.", new Object[]{super.getMessage(), _Integer.valueOf(lineNumber), _Integer.valueOf(linePosition), this.sourceUri});

    }

}
