/*
 * XSLT error whose message is built from a format pattern filled with the message, source URI,
 * line and position, the last two rendered under the invariant culture. A Navigator that also
 * implements LineInfo supplies the position. templateFrames collects text appended through
 * addTemplateFrame, which getMessage adds after the base message.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.System.Int32;
import com.aspose.barcode.internal.blobs.LineInfo;
import com.aspose.barcode.internal.xml.Navigator;

public class XsltException extends SystemException {
    private int lineNumber;
    private int linePosition;
    private String sourceUri;
    private String templateFrames;

    static String formatMessageFromNav(String message, Navigator nav) {
        LineInfo info = nav instanceof LineInfo ? (LineInfo) nav : null;
        int lineNumber = info != null ? info.getLineNumber() : 0;
        int linePosition = info != null ? info.getLinePosition() : 0;
        String sourceUri = nav != null ? nav.getSourceUri() : StringHelper.EMPTY;
        if (lineNumber != 0)
            return formatMessage("{0} at {1}({2},{3}).", message, lineNumber, linePosition, sourceUri);
        else
            return formatMessage("{0}.", message, lineNumber, linePosition, sourceUri);
    }

    /**
     * Arguments are fixed in the order message, URI, line, position, so patterns must index them
     * as {0} to {3}.
     */
    static String formatMessage(String msgFormat, String message, int lineNumber, int linePosition, String sourceUri) {
        return StringHelper.format(CultureInfo.getInvariantCulture(), msgFormat, new Object[]{message, sourceUri, Int32.toString(lineNumber, CultureInfo.getInvariantCulture()), Int32.toString(linePosition, CultureInfo.getInvariantCulture())});
    }

    public XsltException() {
        this(StringHelper.EMPTY, (Exception) null);
    }

    public XsltException(String message) {
        this(message, (Exception) null);
    }

    /**
     * The pattern "{0}" makes the message pass through unchanged.
     */
    public XsltException(String message, Exception innerException) {
        this("{0}", message, innerException, 0, 0, (String) null);
    }

    public XsltException(String msgFormat, String message, Exception innerException, int lineNumber, int linePosition, String sourceUri) {
        super(XsltException.formatMessage(msgFormat, message, lineNumber, linePosition, sourceUri), innerException);
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
        this.sourceUri = sourceUri;
    }

    /**
     * Repeats the LineInfo lookup done by formatMessageFromNav, since the static helper cannot set
     * instance fields before super runs.
     */
    public XsltException(String message, Exception innerException, Navigator nav) {
        super(XsltException.formatMessageFromNav(message, nav), innerException);
        LineInfo info = nav instanceof LineInfo ? (LineInfo) nav : null;
        this.lineNumber = info != null ? info.getLineNumber() : 0;
        this.linePosition = info != null ? info.getLinePosition() : 0;
        this.sourceUri = nav != null ? nav.getSourceUri() : StringHelper.EMPTY;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public int getLinePosition() {
        return linePosition;
    }

    public String getMessage() {

        if (templateFrames != null)
            return StringHelper.concat(new String[]{super.getMessage(), templateFrames});
        else
            return super.getMessage();
    }

    public String getSourceUri() {
        return sourceUri;
    }

    /**
     * Frames accumulate in call order, with no separator added between them.
     */
    public void addTemplateFrame(String frame) {
        templateFrames = StringHelper.concat(templateFrames, frame);
    }

}
