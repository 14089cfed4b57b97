package com.aspose.barcode.complexbarcode;

/**
 * The value codes 0 to 3 follow declaration order. Address.updateType relies on UNDETERMINED as
 * its starting state and on CONFLICTING as its final state.
 */
public enum AddressType {
	/**
	* Address type could not be determined. Empty address will be returned. 
	*/
	UNDETERMINED(0),
    /**
	* Address fields with a defined structure. 
	*/
	STRUCTURED(1),
    /**
	* Address fields without a defined structure. 
	*/
	COMBINED_ELEMENTS(2),
    /**
	* Different types of address elements found. 
	*/
	CONFLICTING(3);
    
	public final int value;
	
	AddressType(int e) { 
         value = e; 
    }
	
	public int getValue() {
		return value;
	}

	public static AddressType[] getAllTypes() {
        return new AddressType[] {
                UNDETERMINED,
                STRUCTURED,
                COMBINED_ELEMENTS,
                CONFLICTING
        };
    }
}
