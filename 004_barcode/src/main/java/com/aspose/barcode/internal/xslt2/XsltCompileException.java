/*
 * Exception for stylesheet compilation failures whose message depends on whether a line position
 * is known.
 */
package com.aspose.barcode.internal.xslt2;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.globalization.CultureInfo;

@Annotation2
public class XsltCompileException extends XsltException
{
    public
    XsltCompileException()
    {
    }

    public
    XsltCompileException(String message)
    {
        super(message);
    }

    public
    XsltCompileException(String message, RuntimeException innerException)
    {
        super(message, innerException);
    }

    /**
     * A nonzero lineNumber selects the located format, filled with sourceUri and the
     * Int32Helper.compare strings for line and position; zero selects the plain text.
     * XsltException.formatMessage recognises the located format and appends no second location, so
     * the position is not repeated.
     */
    public
    XsltCompileException(RuntimeException innerException, String sourceUri, int lineNumber, int linePosition)
    {
        super(lineNumber != 0
                ? "XSLT compile error at {0}({1},{2}). See InnerException for details."
                : "XSLT compile error.", new String[] { sourceUri, Int32Helper.compare(lineNumber, CultureInfo.getInvariantCulture()), Int32Helper.compare(linePosition, CultureInfo.getInvariantCulture()) }, sourceUri, lineNumber, linePosition, innerException);
    }
}
