package com.aspose.barcode.aztec;

///**
// * Image-quality enumeration to specify if
// * use anti-alias techniques such as polishing text.
// */
public class ImageQuality {
    //No polish effects to image. Pixels may be jagged.
    public static final int DEFAULT = 0;

    // Anti alias effect entirely on image.
    public static final int ANTI_ALIAS = 1;

}
