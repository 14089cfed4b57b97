package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.parameters2.TextGenerator;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

/**
 * Provides base class for symbology types.
 */
public abstract class SymbologyBase implements TextGenerator {
    /**
     * Set from settings.isChecksumAlwaysShow(), not from the EnableChecksum setting.
     */
    public final boolean checksumAlwaysShow;
    public final BaseEncodeType encodeType;
    public final EnableChecksum checksumMode;
    public final BarcodeSettings2 settings;

    /**
     * Starts empty, so getTitle and getText return "" until render stores a value.
     */
    public String encodedText = "";
    public String checkDigits = "";

    /**
     * Determines whether the check digits are always shown in the text.
     *
     * @return <c>true</c> if they are always shown; otherwise, <c>false</c>.
     */
    public boolean isChecksumAlwaysShow() {
        return checksumAlwaysShow;
    }

    public BaseEncodeType getEncodeType() {
        return encodeType;
    }

    public EnableChecksum getChecksumMode() {
        return checksumMode;
    }

    public BarcodeSettings2 getSettings() {
        return settings;
    }

    /**
     * Sets the check digits text.
     */
    public void setCheckDigits(String checkDigits) {
        this.checkDigits = checkDigits;
    }

    /**
     * Gets the check digits text.
     *
     * @return System.String.
     */
    @Override
    public String getText() {
        // Returns the check digits, not the encoded text; getTitle gives the encoded text.
        return this.checkDigits;
    }

    /**
     * Gets the encoded text.
     *
     * @return System.String.
     */
    @Override
    public String getTitle() {
        // Human-readable text stored by render; subclasses set it after normalizing or building
        // GS1 text.
        return this.encodedText;
    }

    public void setEncodedText(String encodedText) {
        this.encodedText = encodedText;
    }

    public String getInvalidCodeTextMessage() {
        return StringHelper.format("Symbology {0} - codetext is invalid.", encodeType);
    }

    /**
     * Initializes a new instance.
     *
     * @param settings the settings
     */
    public SymbologyBase(final BarcodeSettings2 settings) {
        // Settings values are copied at construction, so later changes to settings do not affect
        // encodeType or checksumMode.
        this.settings = settings;
        this.checksumAlwaysShow = settings.isChecksumAlwaysShow();
        this.encodeType = settings.getEncodeType();
        this.checksumMode = settings.getChecksum();
    }

    /**
     * Default passes text through unchanged; subclasses filter it and throw only when
     * throwExceptionWhenCodeTextIncorrect is set.
     */
    public String normalize(final String text) {
        return text;
    }

    /**
     * Encoders override either render or encode; the one not overridden runs the other.
     */
    @Override
    public String render(final String code) {
        return encode(code);
    }

    public String encode(final String code) {
        return render(code);
    }

    public String preprocess(String text) {
        return text;
    }

    public String getCheckDigits() {
        return this.checkDigits;
    }
}
