package com.aspose.barcode.barcoderecognition;

/**
 * The basic extended parameters. Used as the base for all types that contain
 * extended barcode information.
 */
public abstract class BaseExtendedParameters {
    /**
     * True until a subclass constructor finds matching decode data. Subclasses use it to
     * short-circuit equals, hashCode and toString.
     */
    public boolean empty = true;

    /**
     * Initializes a new instance of the BaseExtendedParameters class 
     * with default settings.
     */
    public BaseExtendedParameters() {
    }

    public BaseExtendedParameters(BaseExtendedParameters aParameters) {
        this.empty = aParameters.isEmpty();
    }

    /**
     * Gets a value indicating whether this object is empty.
     * 
     * @return The <see cref="boolean" />.
     */
    public boolean isEmpty() {
        return empty;
    }
}
