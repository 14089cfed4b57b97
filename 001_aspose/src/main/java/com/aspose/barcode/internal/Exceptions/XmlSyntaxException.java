/*
 * Final error for malformed XML syntax; the numeric forms put the line, and optionally a detail
 * message, into fixed text.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.core.StringHelper;
import net.sf.retrotranslator.runtime.java.lang._Integer;

public final class XmlSyntaxException extends SystemException {
    /**
     * Falls back to SystemException's "System error." text.
     */
    public XmlSyntaxException() {
    }

    public XmlSyntaxException(int line) {
        super(StringHelper.format("Invalid syntax on line {0}.", new Object[]
        {_Integer.valueOf(line)}));
    }

    public XmlSyntaxException(int line, String message) {
        super(StringHelper.format("Invalid syntax on line {0} - {1}.", new Object[]
        {_Integer.valueOf(line), message}));
    }

    public XmlSyntaxException(String message) {
        super(message);
    }

    public XmlSyntaxException(String message, Exception inner) {
        super(message, inner);
    }
}
