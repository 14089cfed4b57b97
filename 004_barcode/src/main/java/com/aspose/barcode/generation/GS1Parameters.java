package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.Int32Helper;

/**
 * Set of GS1Barcode parameters
 */
public class GS1Parameters
{
    /**
     * Current validation level
     */
    public GS1ValidationLevel validationLevel = GS1ValidationLevel.SYNTAX;

    /**
     * Gets current validation level
     */
    public final GS1ValidationLevel getValidationLevel()
    {
        return validationLevel;
    }

    /**
     * Sets current validation level
     */
    public final void setValidationLevel(GS1ValidationLevel value)
    {
        validationLevel = value;
    }

    /**
     * Initializes a new instance of the <see cref="GS1Parameters"/> class.
     */
    public GS1Parameters()
    {
           // The field initializer sets SYNTAX, but this call overrides it, so every new instance
           // starts at CONTENT.
           setValidationLevel(GS1ValidationLevel.CONTENT);
    }

    /**
     * Returns a <see cref="string"/> that represents GS1Barcode parameters.
     */
    public String toString()
    {
         // A null level would throw here when getValue is called.
         return StringHelper.format("Validation level: {0}", new Object[] { getValidationLevel() });
    }

    /**
     * Provides GS1 parameters hash code.
     */
    public final int hashCode()
    {
        int hash = 1859795995;
        // Only the validation level feeds the hash, so two instances with the same level hash
        // alike; a null level throws here.
        hash = hash + Int32Helper.hashCodeOf(getValidationLevel().getValue());

        return hash;
    }
}
