package com.aspose.barcode.generation;

/**
 * Enum type of GS1 validation level
 */
public enum GS1ValidationLevel
{
    /**
     * Syntax field presence, check digits, character set
     */
    SYNTAX(0),

    /**
     * Everything in SYNTAX, plus field length, specific content
     */
    CONTENT(1);

    /**
     * Enum value
     */
    public final int value;

    /**
     * Gets value.
     */
    public int getValue()
    {
        return value;
    }

    private GS1ValidationLevel(int value)
    {
        this.value = value;
    }

    /**
     * Gets the GS1ValidationLevel enum from value.
     * @param value validation level value
     * @return type
     */
    public static GS1ValidationLevel fromValue(int value)
    {
        for (GS1ValidationLevel type : GS1ValidationLevel.values())
        {
            // Values are unique per constant, so the first match is the only match.
            if (type.getValue() == value)
            {
                return type;
            }
        }

        // Any value other than 0 or 1 is rejected rather than mapped to a default.
        throw new java.lang.IllegalArgumentException("Unknown GS1ValidationLevel value: " + value);
    }

    public static GS1ValidationLevel[] getLevels() 
    {
    	// A fresh array is built on each call, so callers may modify it without affecting other
    	// callers.
    	return new GS1ValidationLevel[] { 
    			SYNTAX,
    			CONTENT 
    	}; 
    }
}
