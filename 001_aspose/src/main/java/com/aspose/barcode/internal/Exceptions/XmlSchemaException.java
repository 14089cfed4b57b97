/*
 * Schema validation error whose message is fully composed before reaching SystemException: a fixed
 * prefix, the caller's text, an optional location, and an optional reference to a related schema
 * item. Constructors differ in where the position comes from: explicit numbers, a sender that may
 * implement LineInfo, or the SchemaObject itself. The line, position, object and URI fields are
 * set after the message is built, so getMessage only returns the stored text.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.blobs.LineInfo;
import com.aspose.barcode.internal.schema.SchemaObject;
import net.sf.retrotranslator.runtime.java.lang._Integer;

public class XmlSchemaException extends SystemException {
    private int lineNumber;
    private int linePosition;
    private SchemaObject sourceObject;
    private String sourceUri;

    public XmlSchemaException() {
        this("A schema error occured.", null);
    }

    public XmlSchemaException(String message) {
        this(message, null);
    }

    public XmlSchemaException(String message, Exception innerException, int lineNumber, int linePosition) {
        this(message, lineNumber, linePosition, null, null, innerException);
    }

    public XmlSchemaException(String message, int lineNumber, int linePosition, SchemaObject sourceObject, String sourceUri, Exception innerException) {
        super(XmlSchemaException.formatMessage(message, sourceUri, lineNumber, linePosition, sourceObject), innerException);
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
        this.sourceObject = sourceObject;
        this.sourceUri = sourceUri;
    }

    /**
     * Only a sender implementing LineInfo whose hasLineInfo is true sets the position fields.
     * sourceUri is used in the message but not stored, so getSourceUri returns null for this form.
     */
    public XmlSchemaException(String message, Object sender, String sourceUri, SchemaObject sourceObject, Exception innerException) {
        super(XmlSchemaException.formatMessageFromSender(message, sourceUri, sender, sourceObject), innerException);
        LineInfo info = sender instanceof LineInfo ? (LineInfo) sender : null;
        if (info != null && info.hasLineInfo()) {
            lineNumber = info.getLineNumber();
            linePosition = info.getLinePosition();
        }
        this.sourceObject = sourceObject;
    }

    /**
     * sourceObject must be non-null, since its position and URI are read directly. The message
     * still gets no location clause because 0 is passed as its line; it gets only the related-item
     * clause.
     */
    public XmlSchemaException(String message, SchemaObject sourceObject, Exception innerException) {
        super(XmlSchemaException.formatMessage(message, null, 0, 0, sourceObject), innerException);
        lineNumber = sourceObject.getLineNumber();
        linePosition = sourceObject.getLinePosition();
        this.sourceObject = sourceObject;
        sourceUri = sourceObject.getSourceUri();
    }

    public XmlSchemaException(String message, Exception innerException) {
        super(XmlSchemaException.formatMessage(message, null, 0, 0, null), innerException);
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public int getLinePosition() {
        return linePosition;
    }

    public SchemaObject getSourceSchemaObject() {
        return sourceObject;
    }

    public String getSourceUri() {
        return sourceUri;
    }

    private static String formatMessageFromSender(String message, String sourceUri, Object sender, SchemaObject sourceObject) {
        LineInfo info = sender instanceof LineInfo ? (LineInfo) sender : null;
        if (info == null) {
            return XmlSchemaException.formatMessage(message, sourceUri, 0, 0, sourceObject);
        }
        return XmlSchemaException.formatMessage(message, sourceUri, info.getLineNumber(), info.getLinePosition(), sourceObject);
    }

    private static String formatMessage(String message, String sourceUri, int lineNumber, int linePosition, SchemaObject sourceObject) {
        String s = "XmlSchema error: ";

        s = StringHelper.concat(new String[]{s, message});

        if (lineNumber > 0) {
            s = StringHelper.concat(s, StringHelper.format(CultureInfo.getInvariantCulture(), " XML {0} Line {1}, Position {2}.", new Object[]{sourceUri != null && !"".equals(sourceUri) ? StringHelper.concat(new String[]
                {"URI: ", sourceUri, " ."}) : "", _Integer.valueOf(lineNumber), _Integer.valueOf(linePosition)}));
        }
        if (sourceObject != null) {
            s = StringHelper.concat(s, StringHelper.format(CultureInfo.getInvariantCulture(), " Related schema item SourceUri: {0}, Line {1}, Position {2}.", new Object[]{sourceObject.getSourceUri(), _Integer.valueOf(sourceObject.getLineNumber()), _Integer.valueOf(sourceObject.getLinePosition())}));
        }
        return s;

    }

    public String getMessage() {
        return super.getMessage();
    }
}
