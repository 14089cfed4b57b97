/*
 * Compiled match reporting constancy, staticness and priority, evaluated against an engine.
 */
package com.aspose.barcode.internal.xslt2;

public interface XsltMatcher {
    public boolean isConstant();

    public boolean isStatic();

    public int getPriority();

    public Object evaluate(XsltEngine context);
}
