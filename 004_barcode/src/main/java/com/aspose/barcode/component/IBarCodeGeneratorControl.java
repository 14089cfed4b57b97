package com.aspose.barcode.component;

import com.aspose.barcode.generation.BaseEncodeType;

/**
 * Interface for advanced barcode content management
 */
public interface IBarCodeGeneratorControl {
    /**
     * Gets the barcode type.
     *
     * @return The barcode type.
     */
    BaseEncodeType getBarcodeType();

    /**
     * Sets the barcode type.
     *
     * @param value The barcode type.
     */
    void setBarcodeType(BaseEncodeType value);

    /**
     * Gets rotation angle of barcode image
     *
     * @return Rotation angle
     */
    float getRotationAngle();

    /**
     * Sets rotation angle of barcode image
     *
     * @param value Rotation angle
     */
    void setRotationAngle(float value);
}
