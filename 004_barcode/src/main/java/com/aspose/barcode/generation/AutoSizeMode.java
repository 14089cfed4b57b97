package com.aspose.barcode.generation;

/**
	Defines supported auto bar size transformations.
*/
public enum AutoSizeMode{
	
	/**
		No automatic size changing. Each bar will be scaled by 
		BarcodeSettings.XDimension.
	*/
	NONE(0),
	/**
		The bar sizes will be adjusted due to nearest value. This may cause distortion.
	*/
	NEAREST(1),
	/**
		The bar sizes will be adjusted due by interpolation. This may cause distortion.
	*/
	INTERPOLATION(2);
    /**
     * Stable numeric code: NONE is 0, NEAREST is 1 and INTERPOLATION is 2.
     */
    public final int value;

    	private AutoSizeMode(int value)
	{
		this.value = value;
	}
    	/**
	   Returns all the enum values for AutoSizeMode.
	 **/
    public static AutoSizeMode[] allValues()
    {
        // Returns a new array on each call, so callers may modify it.
        return new AutoSizeMode[] { NONE,  NEAREST,  INTERPOLATION };
    }
	
	/** @nodoc */
	public int getValue(){
		return value;
	}

		
	
}
