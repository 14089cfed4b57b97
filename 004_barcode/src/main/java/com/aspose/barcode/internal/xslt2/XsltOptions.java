/*
 * Mutable set of transformation flags plus a depth limit, each with a plain getter and setter over
 * a public field. The two factories differ only in the two flags that the second constructor
 * takes. In all three construction paths, useCache, indentOutput and enableExtensions start false
 * and maxDepth starts at -1.
 */
package com.aspose.barcode.internal.xslt2;

public final class XsltOptions
{
    public
    XsltOptions()
    {

    }

    public
    XsltOptions(boolean trimWhitespace, boolean omitXmlDecl)
    {
        this.trimWhitespace = trimWhitespace;
        this.omitXmlDecl = omitXmlDecl;
    }

    /**
     * Both flags are false; XsltProcessor uses this when it loads a stylesheet from a reader or
     * navigable without explicit settings.
     */
    public static XsltOptions createMinimal()
    {
        return new XsltOptions(false, false);
    }

    /**
     * Both flags are true. Passing this to XsltProcessor's settings overload makes it throw
     * NotSupportedException, because omitXmlDecl is set.
     */
    public static XsltOptions createFull()
    {
        return new XsltOptions(true, true);
    }

    public boolean trimWhitespace;
    public boolean omitXmlDecl;
    public boolean useCache;
    public boolean indentOutput;
    public int maxDepth = -1;
    public boolean enableExtensions;

    public final boolean isTrimWhitespace()
    {
        return trimWhitespace;
    }

    public final void setTrimWhitespace(boolean value)
    {
        trimWhitespace = value;
    }

    public final boolean isOmitXmlDecl()
    {
        return omitXmlDecl;
    }

    public final void setOmitXmlDecl(boolean value)
    {
        omitXmlDecl = value;
    }

    public final boolean isUseCache()
    {
        return useCache;
    }

    public final void setUseCache(boolean value)
    {
        useCache = value;
    }

    public final boolean isIndentOutput()
    {
        return indentOutput;
    }

    public final void setIndentOutput(boolean value)
    {
        indentOutput = value;
    }

    public final int getMaxDepth()
    {
        return maxDepth;
    }

    public final void setMaxDepth(int value)
    {
        maxDepth = value;
    }

    public final boolean isEnableExtensions()
    {
        return enableExtensions;
    }

    public final void setEnableExtensions(boolean value)
    {
        enableExtensions = value;
    }
}
