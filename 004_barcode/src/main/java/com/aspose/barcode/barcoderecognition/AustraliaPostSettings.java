/*
 * Holds the Australia Post decoding options: how customer information is interpreted, whether
 * ending filling patterns are ignored for the C table, and an optional customer information
 * decoder. The fields are public and also have getters and setters.
 */
package com.aspose.barcode.barcoderecognition;

public class AustraliaPostSettings
{
    public CustomerInformationInterpretingType customerInformationInterpretingType = CustomerInformationInterpretingType.OTHER;
    
    public boolean ignoreEndingFillingPatternsForCTable = true;
    
    /**
     * Null by default, so no decoder is set until setCustomerInformationDecoder assigns one.
     */
    public AustraliaPostCustomerInformationDecoder customerInformationDecoder = null;
    
    public CustomerInformationInterpretingType getCustomerInformationInterpretingType() { 
    	return customerInformationInterpretingType; 
    }
	
    public void setCustomerInformationInterpretingType(CustomerInformationInterpretingType value) { 
    	customerInformationInterpretingType = value; 
    }
	
    public boolean getIgnoreEndingFillingPatternsForCTable() { 
    	return ignoreEndingFillingPatternsForCTable; 
    }
	
    public void setIgnoreEndingFillingPatternsForCTable(boolean value) { 
    	ignoreEndingFillingPatternsForCTable = value; 
    }
	
    public AustraliaPostSettings()
    { }
    
    /**
     * Copies each field. The decoder is copied by reference, so both settings objects share one
     * decoder instance. A null source throws NullPointerException on the first field read.
     */
    public AustraliaPostSettings(AustraliaPostSettings sourceSettings)
    {
    	this.customerInformationInterpretingType = sourceSettings.customerInformationInterpretingType;
        this.ignoreEndingFillingPatternsForCTable = sourceSettings.ignoreEndingFillingPatternsForCTable;
        this.customerInformationDecoder = sourceSettings.customerInformationDecoder;
    }
    
    public AustraliaPostCustomerInformationDecoder getCustomerInformationDecoder() {
		return customerInformationDecoder;
	}

	public void setCustomerInformationDecoder(AustraliaPostCustomerInformationDecoder value) {
		this.customerInformationDecoder = value;
	}

}
