package com.aspose.barcode.internal.ms.System.Xml;

/** 
 <p>Abstract navigator over the nodes of an XML data store.</p>
*/ 
public abstract class XPathNavigator extends XPathBase implements com.aspose.barcode.internal.ms.System.IObjectCopy
{
    static char[] xmlEscapeChars = {'&', '<', '>'};
    /**
     * Attribute values also escape the double quote and line breaks; element text escapes only &,
     * < and >.
     */
    static char[] attributeEscapeChars = {'"', '&', '<', '>', '\r', '\n'};
	
    protected XPathNavigator()
    {
    }
    
    /** 
     <p>Creates a copy of this navigator.</p>
    */ 
    public abstract XPathNavigator copy();
    
    public abstract String getValue();
    
    /** 
     <p>Returns a copy of this navigator.</p>
    */ 
    @Override
    public Object cloneObject()
    {
        // Cloning goes through copy(), so subclasses need to implement only copy().
        return copy();
    }
	
    @Override
    public String toString()
    {
        return getStringValue();
    }
}
