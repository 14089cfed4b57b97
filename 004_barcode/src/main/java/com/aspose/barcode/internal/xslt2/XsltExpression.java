/*
 * Describes a callable expression's argument bounds, argument types and return type, and evaluates
 * it against an engine, arguments and a navigator.
 */
package com.aspose.barcode.internal.xslt2;

import com.aspose.barcode.internal.xpath.XPathNavigator;

public interface XsltExpression {
    public int getMinArgs();

    public int getMaxArgs();

    public int getReturnType();

    public int[] getArgTypes();

    public Object evaluate(XsltEngine context, Object[] args, XPathNavigator docContext);
}
