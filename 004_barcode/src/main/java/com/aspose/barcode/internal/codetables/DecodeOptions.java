/*
 * Holds the settings one decode pass reads: which barcode types to look for, checksum handling,
 * Australia Post settings, whether incorrect barcodes are allowed, and an abort check. The default
 * constructor starts with no decode type, default checksum validation, factory-made Australia Post
 * settings and a NeverAbort check.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.AustraliaPostSettings;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.recognition3.AustraliaPostSettingsFactory;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.cancellation.NeverAbort;

public class DecodeOptions {
    public BaseDecodeType decodeType;

    public ChecksumValidation checksumValidation;
    public AustraliaPostSettings australiaPostSettings;
    public boolean allowIncorrect;
    public AbortCheck listener;

    public DecodeOptions() {
        this.decodeType = DecodeType.NONE;
        this.checksumValidation = ChecksumValidation.DEFAULT;
        this.australiaPostSettings = AustraliaPostSettingsFactory.createSettings();
        this.allowIncorrect = false;
        this.listener = new NeverAbort();
    }

    public DecodeOptions(DecodeOptions decodeOptions) {
        this.checksumValidation = decodeOptions.checksumValidation;
        // Only the Australia Post settings go through the factory's copySettings; every other
        // field is assigned directly, so the abort check is the same object as the source's.
        this.australiaPostSettings = AustraliaPostSettingsFactory.copySettings(decodeOptions.australiaPostSettings);
        this.allowIncorrect = decodeOptions.allowIncorrect;
        this.decodeType = decodeOptions.decodeType;
        this.listener = decodeOptions.listener;
    }
}
