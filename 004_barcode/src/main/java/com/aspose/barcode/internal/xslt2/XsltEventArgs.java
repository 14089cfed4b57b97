/*
 * Event payload type whose subclasses supply the event's text.
 */
package com.aspose.barcode.internal.xslt2;

import com.aspose.barcode.internal.core.Token;

public abstract class XsltEventArgs extends Token
{
    public abstract String getText();
}
