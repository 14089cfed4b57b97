/*
 * Wraps a BarcodeGenerator built from a complex codetext object. The constructor asks the codetext
 * for its barcode type and assembled text, creates the generator, then applies symbology-specific
 * settings chosen by the codetext's runtime class: Swiss QR, Mailmark 2D or MaxiCode, with no
 * extra settings for any other codetext. Image generation, saving, parameter access and disposal
 * all delegate to that one generator, so settings applied here can still be changed through
 * getParameters before an image is produced.
 */
package com.aspose.barcode.complexbarcode;

import android.graphics.Bitmap;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parameters2.ParameterAccessors;
import com.aspose.barcode.internal.symbology.QrEncoder;
import com.aspose.barcode.internal.symbology2.QRSettings;

import java.io.IOException;
import java.io.OutputStream;

public final class ComplexBarcodeGenerator
{
    /**
     * Single generator that every method reads or mutates; it is created once, in the constructor.
     */
    public final BarcodeGenerator barcodeGenerator;

    public ComplexBarcodeGenerator(IComplexCodetext codetext)
    {
        // The constructed text is fetched once and reused, so the Swiss QR sizing below measures
        // exactly the text the generator will encode.
        String constructedCodetext = codetext.getConstructedCodetext();
        barcodeGenerator = new BarcodeGenerator(codetext.getBarcodeType(), constructedCodetext);

        if (NumberUtil.isInstanceOf(codetext, SwissQRCodetext.class))
        {
            applySwissQRSettings(constructedCodetext);
        }
        else if (codetext instanceof Mailmark2DCodetext)
        {
            // The Mailmark 2D type passed here comes from getResolvedDataMatrixType and selects
            // the DataMatrix size applied below.
            applyMailmark2DSettings(constructedCodetext, ((Mailmark2DCodetext)codetext).getResolvedDataMatrixType());
        }
        else if (codetext instanceof MaxiCodeCodetext)
        {
            MaxiCodeCodetext maxiCode = (MaxiCodeCodetext)codetext;
            applyMaxiCodeSettings(maxiCode.getMode(), maxiCode.getMaxiCodeEncodeMode(), maxiCode.getECIEncoding());
        }
    }

    public BaseGenerationParameters getParameters()
    {
        return barcodeGenerator.getParameters();
    }

    public Bitmap generateBarCodeImage()
    {
        return barcodeGenerator.generateBarCodeImage();
    }

    public void save(OutputStream stream, BarCodeImageFormat format) throws IOException
    {
        barcodeGenerator.save(stream, format);
    }

    public void save(String fileName, BarCodeImageFormat format) throws IOException
    {
        barcodeGenerator.save(fileName, format);
    }

    public void save(String fileName) throws IOException
    {
        barcodeGenerator.save(fileName);
    }

    public void dispose()
    {
        releaseGenerator();
    }

    /**
     * Disposes the generator when the field is non-null; dispose simply forwards here.
     */
    public final void releaseGenerator()
    {
        BarcodeGenerator generator = barcodeGenerator;
        if (generator != null) generator.dispose();
    }

    public final void applySwissQRSettings(String codetext)
    {
        // The error level must be set before the QRSettings below are built, because they read it
        // and it affects the module count.
        barcodeGenerator.getParameters().getBarcode().getQR().setQrErrorLevel(QRErrorLevel.LEVEL_M);
        barcodeGenerator.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
        ParameterAccessors.getModules(barcodeGenerator.getParameters().getBarcode()).setSwissQRMode(true);

        BarcodeParameters context = barcodeGenerator.getParameters().getBarcode();
        // A separate encoder is built from the current QR parameters only to learn the symbol's
        // module count; its output is never rendered.
        QrEncoder qrSymbology = new QrEncoder(new QRSettings(context.getBarcodeType(), context.getThrowExceptionWhenCodeTextIncorrect(), context.getChecksumAlwaysShow(), context.isChecksumEnabled(), context.getQR().getQrECIEncoding(), context.getQR().getQrEncodeMode(), context.getQR().getQrEncodeType(), context.getQR().getQrErrorLevel(), context.getQR().getQrVersion(), context.getQR().getStructuredAppend()));
        // the encoded matrix is returned as text lines; the first line's length is the module count
        String[] parts = StringHelper.split(qrSymbology.encode(codetext), '\n');
        int rows = parts[0].length();

        // Module width is 46 mm divided by the module count, passed through MathUtil.limit with
        // 0.4 mm; for example, 25 modules give 46 / 25 = 1.84 mm before the limit.
        barcodeGenerator.getParameters().getBarcode().getXDimension().setMillimeters(MathUtil.limit(46.0f / rows, 0.4f));

        // The image is fixed at 46 × 46 mm whatever the module count.
        barcodeGenerator.getParameters().getImageHeight().setMillimeters(46.0f);
        barcodeGenerator.getParameters().getImageWidth().setMillimeters(46.0f);

        // The border equals three module widths: for 25 modules, 46 × 3 / 25 = 5.52 mm before
        // MathUtil.limit with 1.6 mm, and the same value pads all four sides.
        float borderMm = MathUtil.limit(46.0f * 3.0f / rows, 1.6f);

        barcodeGenerator.getParameters().getBarcode().getPadding().getBottom().setMillimeters(borderMm);
        barcodeGenerator.getParameters().getBarcode().getPadding().getTop().setMillimeters(borderMm);
        barcodeGenerator.getParameters().getBarcode().getPadding().getLeft().setMillimeters(borderMm);
        barcodeGenerator.getParameters().getBarcode().getPadding().getRight().setMillimeters(borderMm);
    }

    public final void applyMailmark2DSettings(String codetext, Mailmark2DType type)
    {
        // Only types 7, 9 and 29 set a DataMatrix version; any other type leaves the version as it
        // was.
        switch (type)
        {
            case TYPE_7:
                barcodeGenerator.getParameters().getBarcode().getDataMatrix().setDataMatrixVersion(DataMatrixVersion.ECC200_24x24);
                break;
            case TYPE_9:
                barcodeGenerator.getParameters().getBarcode().getDataMatrix().setDataMatrixVersion(DataMatrixVersion.ECC200_32x32);
                break;
            case TYPE_29:
                barcodeGenerator.getParameters().getBarcode().getDataMatrix().setDataMatrixVersion(DataMatrixVersion.ECC200_16x48);
                break;
        }

        // Extended codetext mode and hidden human-readable text apply to every Mailmark 2D type,
        // whichever branch the switch took.
        barcodeGenerator.getParameters().getBarcode().getDataMatrix().setDataMatrixEncodeMode(DataMatrixEncodeMode.EXTENDED_CODETEXT);
        barcodeGenerator.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
    }

    /**
     * Copies the three MaxiCode values from the codetext into the generator's MaxiCode parameters,
     * with no checks made here.
     */
    public final void applyMaxiCodeSettings(int mode, MaxiCodeEncodeMode encodeMode, int eci)
    {
        barcodeGenerator.getParameters().getBarcode().getMaxiCode().setMaxiCodeMode(mode);
        barcodeGenerator.getParameters().getBarcode().getMaxiCode().setMaxiCodeEncodeMode(encodeMode);
        barcodeGenerator.getParameters().getBarcode().getMaxiCode().setECIEncoding(eci);
    }
}
