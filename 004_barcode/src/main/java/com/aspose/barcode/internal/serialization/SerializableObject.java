package com.aspose.barcode.internal.serialization;

/**
 * An object that writes its own data into a CopyContext when it is copied (serialised).
 */
public interface SerializableObject {
    void getObjectData(CopyContext info, CopyOptions context);
}
