/*
 * Holds XML feature names and builds configuration paths from them. xmlReaderPath and xsltPath are
 * formatted as "{0}/{1}" with the invariant culture when the class initializes, giving
 * "system.xml/xmlReader" and "system.xml/Xslt". The other feature names get no built path here.
 */
package com.aspose.barcode.internal.xmlconfig;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.globalization.CultureInfo;

public class SystemXmlFeatures
{
	public static final String xmlReaderFeature  = "xmlReader" ;
	public static final String xsltFeature = "Xslt" ;
	public static final String prohibitDefaultResolverFeature = "prohibitDefaultResolver" ;
	public static final String limitXPathComplexityFeature = "limitXPathComplexity" ;
	public static final String enableMemberAccessFeature = "enableMemberAccessForXslCompiledTransform" ;
	public static final String collapseWhiteSpaceFeature = "CollapseWhiteSpaceIntoEmptyString" ;


	public static final String systemXmlPrefix = "system.xml" ;

	/**
	 * Unlike the names above, this path and xsltPath are not final, so any code can reassign them.
	 */
	public static String xmlReaderPath = StringHelper.formatWith(CultureInfo.getInvariantCulture(),"{0}/{1}", new Object[] { systemXmlPrefix, xmlReaderFeature }) ;

	public static String xsltPath = StringHelper.formatWith(CultureInfo.getInvariantCulture(), "{0}/{1}", new Object[] { systemXmlPrefix, xsltFeature }) ;

}
