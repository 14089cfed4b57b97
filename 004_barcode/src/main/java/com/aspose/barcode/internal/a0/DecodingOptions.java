/*
 * Holds the settings the PDF417 detector reads, built either from scan settings plus an abort
 * check or by copying another instance. The copy constructor lets a caller derive a variant, such
 * as one with restrictedMode set, without touching the source. It assigns references, so both
 * instances share the same abortCheck object.
 */
package com.aspose.barcode.internal.a0;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.cancellation.NeverAbort;
import com.aspose.barcode.internal.recognition3.ScanSettings;

/**
 * decoding options
 */
public class DecodingOptions {

  /**
   * PDF417 or Macro PDF417 is requested
   */
  public boolean pdf417Enabled = false;

  /**
   * Compact PDF417 is requested
   */
  public boolean compactPdf417Enabled = false;

  /**
   * The settings constructor always sets this to true, so a false value can only arrive by
   * assigning the public field and carrying it over through the copy constructor.
   */
  public boolean tryRotations = true;

  /**
   * if the decoder allows to decode barcodes with invalid check sum/sanity
   */
  public boolean allowIncorrectBarcodes = false;

  /**
   * also taken from the allow-incorrect-barcodes setting
   */
  public boolean allowIncorrectRetry = true;

  /**
   * high barcode quality combined with fast deconvolution
   */
  public boolean fastDeconvolution = false;
  
  public BarcodeQualityMode barcodeQuality;
  
  public DeconvolutionMode deconvolution;

  /**
   * x-dimension
   */
  public float xDimension = 3.0F;

  /**
   * cancellation check
   */
  public AbortCheck abortCheck = new NeverAbort();

  /**
   * set when decoding a down-scaled image
   */
  public boolean restrictedMode = false;

  public DecodingOptions(DecodingOptions other) {
    this.pdf417Enabled = other.pdf417Enabled;
    this.compactPdf417Enabled = other.compactPdf417Enabled;
    this.tryRotations = other.tryRotations;
    this.allowIncorrectBarcodes = other.allowIncorrectBarcodes;
    this.allowIncorrectRetry = other.allowIncorrectRetry;
    this.abortCheck = other.abortCheck;
    this.fastDeconvolution = other.fastDeconvolution;
    this.xDimension = other.xDimension;
    this.restrictedMode = other.restrictedMode;
    this.barcodeQuality = other.barcodeQuality;
    this.deconvolution = other.deconvolution;
  }

  public DecodingOptions(ScanSettings settings, AbortCheck abortCheck) {
    this.pdf417Enabled = settings.decodeType.containsAny(DecodeType.PDF_417, DecodeType.MACRO_PDF_417);
    this.compactPdf417Enabled = settings.decodeType.containsAny(DecodeType.COMPACT_PDF_417);
    this.tryRotations = true;
    this.allowIncorrectBarcodes = settings.quality.getAllowIncorrectBarcodes();
    this.allowIncorrectRetry = settings.quality.getAllowIncorrectBarcodes();
    this.abortCheck = abortCheck;
    // True only when quality is HIGH and deconvolution is FAST at the same time; any other pairing
    // leaves it false.
    this.fastDeconvolution = settings.quality.getBarcodeQuality() == BarcodeQualityMode.HIGH && settings.quality.getDeconvolution() == DeconvolutionMode.FAST;
    this.barcodeQuality = settings.quality.getBarcodeQuality();
    this.deconvolution = settings.quality.getDeconvolution();
    // Maps the x-dimension mode to a module size: SMALL gives 0.9, LARGE gives 3.0,
    // USE_MINIMAL_X_DIMENSION copies the configured minimum, and every other mode takes the
    // default of 1.75. The default label sits in the middle of the switch, but its position does
    // not change which case matches.
    switch (settings.quality.getXDimension()) {
      case SMALL:
        this.xDimension = 0.9F;
        break;
      default:
        this.xDimension = 1.75F;
        break;
      case LARGE:
        this.xDimension = 3.0F;
        break;
      case USE_MINIMAL_X_DIMENSION:
        this.xDimension = settings.quality.getMinimalXDimension();
    }

  }
}
