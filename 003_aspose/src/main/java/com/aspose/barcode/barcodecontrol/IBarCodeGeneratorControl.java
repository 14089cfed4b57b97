package com.aspose.barcode.barcodecontrol;

import com.aspose.barcode.generation.BaseEncodeType;

/**
 * Interface for advanced barcode content management
 */
public interface IBarCodeGeneratorControl {
    /**
     * Gets the barcode type.
     *
     * @return The barcode type.
     * @see EncodeTypes
     */
    BaseEncodeType getEncodeType();

    /**
     * Sets the barcode type.
     *
     * @param value The barcode type.
     * @see EncodeTypes
     */
    void setEncodeType(BaseEncodeType value);

    /**
     * Gets rotation angle of barcode image
     *
     * @return Rotation angle
     */
    public float getRotationAngle();

    /**
     * Sets rotation angle of barcode image
     *
     * @param value Rotation angle
     */
    public void setRotationAngle(float value);
}
