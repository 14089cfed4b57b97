package com.aspose.barcode.internal.xml;

/**
 * The position in a source document that an XSLT error is reported at (Exceptions/XsltException):
 * the document's URI; a navigator that is also a LineInfo gives the line and column too.
 */
public interface Navigator
{
	String getSourceUri();
}
