/*
 * Renders text as a Micro QR symbol serialized to text. Settings supply error level, encode mode
 * and version, which encode passes with the text to the builder before flattening the bitmap.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.qr.MicroQRBuilder;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.symbology2.MicroQRSettings;

/**
 * Produces only Micro QR symbols.
 */
public class MicroQrEncoder extends SymbologyBase {
    public QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;
    public QREncodeMode encodeMode = QREncodeMode.AUTO;
    public MicroQRVersion microVersion = MicroQRVersion.AUTO;

    public MicroQrEncoder(MicroQRSettings settings) {
        super(settings);
        this.errorLevel = settings.getErrorLevel();
        this.encodeMode = settings.getEncodeMode();
        this.microVersion = settings.getVersion();
    }

    @Override
    public String encode(String text) {
        setEncodedText(text);
        TextBuilder sb = new TextBuilder();
        ByteBitmap bitmap = MicroQRBuilder.encodeMicroQR(this.encodeMode, this.microVersion, this.errorLevel, text);
        // Rows go top to bottom and pixels left to right, so each output line holds width
        // characters.
        for (int row = 0; row < bitmap.height; row++) {
            for (int j = 0; j < bitmap.width; j++) {
                // Only the low byte of each pixel decides the character: a low byte of zero gives
                // '0', anything else gives '1'.
                if ((bitmap.getPixel(j, row) & 255) == 0) {
                    sb.append('0');
                } else {
                    sb.append('1');
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
