/*
 * Exception carrying a localised message plus the source URI, line and column of an XSLT error.
 * Each public constructor leads into the six-argument one, which builds the text through
 * formatMessage. That method looks the format up as a resource key, fills in the arguments, and
 * adds a located suffix when the line is nonzero. The format, source, line and column stay
 * readable afterwards.
 */
package com.aspose.barcode.internal.xslt2;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.BaseException;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.resources.CultureResourcesMissingException;
import com.aspose.barcode.internal.xsltresources.XsltResources;

@Annotation2
public class XsltException
    extends BaseException
{
    public String format;
    public String[] arguments;
    public String source;
    public int line;
    public int column;
    public String message;

    public
    XsltException()
    {
        this(StringHelper.empty, null);
    }

    public XsltException(String message)
    {
        this(message, null);
    }

    public XsltException(String message, RuntimeException innerException)
    {
        // Wraps the message as the single argument of the format {0}.
        this("{0}", new String[] { message }, null, 0, 0, innerException);
    }

    public static XsltException create(String format, String... arguments)
    {
        return new XsltException(format, arguments, null, 0, 0, null);
    }

    public static XsltException create(String format, String[] arguments, SystemException innerException)
    {
        return new XsltException(format, arguments, null, 0, 0, innerException);
    }

    public XsltException(String format, String[] arguments, String sourceUri, int lineNumber, int linePosition,
            RuntimeException innerException)
    {
        super(formatMessage(format, arguments, sourceUri, lineNumber, linePosition), innerException);

        setHResult(-2146231998);

        this.format = format;
        this.source = sourceUri;
        this.line = lineNumber;
        this.column = linePosition;
    }

    public static String formatMessage(String format, String[] arguments, String sourceUri, int lineNumber,
            int linePosition)
    {
        try
        {
            String msg = localize(format, arguments);

            // The suffix is skipped for the compile-error format, which already names source, line
            // and position, and also when lineNumber is zero. For example, format {0} with
            // lineNumber 3 gets a space and the located text appended.
            if ("XSLT compile error at {0}({1},{2}). See InnerException for details.".equals(format) == false
                    && lineNumber != 0)
            {
                msg = StringHelper.append(msg, StringHelper.concat(new String[] { " ",
                        localize("An error occurred at {0}({1},{2}).",
                        sourceUri, Int32Helper.compare(lineNumber, CultureInfo.getInvariantCulture()),
                        Int32Helper.compare(linePosition, CultureInfo.getInvariantCulture())) }));
            }

            return msg;
        }
        catch (CultureResourcesMissingException ex)
        {
            return StringHelper.concat(new String[] { "UNKNOWN(", format, ")" });
        }
    }

    public static String localize(String format, String... arguments)
    {
        // The format string is the resource key. A null lookup returns null with no formatting,
        // and null arguments return the resource text unformatted.
        String msg = XsltResources.getString(format);

        if (msg != null && arguments != null)
        {
            msg = StringHelper.formatWith(CultureInfo.getInvariantCulture(), msg, arguments);
        }

        return msg;
    }

    public String getSource()
    {
        return source;
    }

    public int getLine()
    {
        return line;
    }

    public int getColumn()
    {
        return column;
    }

    @Override
    public String getMessage()
    {
        // A message field that has been set takes precedence; otherwise the text built at
        // construction is returned.
        String ret = message;

        if (ret == null)
        {
            ret = super.getMessage();
        }

        return ret;
    }
}
