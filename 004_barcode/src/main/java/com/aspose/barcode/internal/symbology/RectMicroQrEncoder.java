/*
 * Builds a rectangular Micro QR matrix from the text and returns it as rows of '0' and '1'
 * characters. The error level, encode mode, version and ECI encoding are read from the settings
 * once, in the constructor. RectMicroQrMatrixFactory.encode then uses those copied fields.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.qr.RectMicroQrMatrixFactory;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.symbology2.RectMicroQRSettings;

/**
 * Produces rectangular Micro QR symbols.
 */
public class RectMicroQrEncoder extends SymbologyBase {
    public QRErrorLevel errorLevel;
    public QREncodeMode encodeMode;
    public RectMicroQRVersion version;
    public int eciEncoding;

    public RectMicroQrEncoder(RectMicroQRSettings settings) {
        super(settings);
        this.errorLevel = settings.getErrorLevel();
        this.encodeMode = settings.getEncodeMode();
        this.version = settings.getVersion();
        this.eciEncoding = settings.getEciEncoding();
    }

    @Override
    public String encode(String text) {
        setEncodedText(text);
        TextBuilder sb = new TextBuilder();
        ByteBitmap bitmap = RectMicroQrMatrixFactory.encode(this.encodeMode, this.eciEncoding, this.version, this.errorLevel, text);
        for (int row = 0; row < bitmap.height; row++) {
            for (int j = 0; j < bitmap.width; j++) {
                // Only the low byte of a pixel counts: zero gives '0', and any other value gives
                // '1'.
                if ((bitmap.getPixel(j, row) & 255) == 0) {
                    sb.append('0');
                } else {
                    sb.append('1');
                }
            }
            // Every row, the last included, ends with '\n', so a bitmap 3 wide and 2 high yields 8
            // characters.
            sb.append('\n');
        }
        return sb.toString();
    }
}
