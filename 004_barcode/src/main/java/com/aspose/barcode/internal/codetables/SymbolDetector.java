/*
 * Keeps a reader's state between calls: an image wrapped in a PageRenderer, decode types, quality
 * and barcode settings. detect() runs recognition over that state. Setters that change the image
 * or decode type empty the previous results, and these setters ignore null arguments. While
 * detect() runs, it publishes the task's tracker in activeDecoder so that abort() or dispose() can
 * cancel the run, and it turns each DecodeResult into a BarCodeResult.
 */
package com.aspose.barcode.internal.codetables;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.barcoderecognition.BarcodeSettings;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.internal.cancellation.Abortable;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.licensing.LicenseValidator;
import com.aspose.barcode.internal.licensing.LicenseValidatorImpl;
import com.aspose.barcode.internal.recognition3.BarCodeResultFactory;
import com.aspose.barcode.internal.recognition3.BarcodeSettingsFactory;
import com.aspose.barcode.internal.recognition3.QualitySettingsCopier;
import com.aspose.barcode.internal.recognition4.PageRenderer;

import java.util.List;

/**
 * Holds the current image, decode type, quality and barcode settings, and the results of the last
 * detect() call.
 */
public class SymbolDetector
{
    /**
     * Holds the evaluation-version notice text built in the constructor; it is final and created
     * once per detector.
     */
    public final LicenseValidator licenseNotice;
    public PageRenderer image;

    public BaseDecodeType decodeType;
    public QualitySettings qualitySettings;
    public BarcodeSettings barcodeSettings;
    public BarCodeResult[] foundBarCodes;
    public int status;
    /**
     * Recognition time budget in milliseconds; zero or less means no limit.
     */
    public int timeout;
    public SymbolDetector()
    {
        this.activeDecoder = null;
        this.licenseNotice = new LicenseValidatorImpl(StringHelper.concat("Recognized by Acme Scan Kit evaluation version. Only Code39 can be recognized without restrictions. ",
            "Please buy license to use Acme Scan Kit without watermarks."));
        this.image = null;
        this.decodeType = DecodeType.MOST_COMMON_TYPES;
        this.qualitySettings = QualitySettings.getNormalQuality();
        this.barcodeSettings = BarcodeSettingsFactory.createSettings();

        this.foundBarCodes = new BarCodeResult[0];
        // Passes the default decode type through setReadType, which stores it again and clears the
        // results already emptied above.
        this.setReadType(this.decodeType);
    }

    public LicenseValidator getLicenseNotice() 
    {
        return this.licenseNotice;
    }

    public int getTimeout()
    {
        return this.timeout;
    }

    public void setTimeout(int value)
    {
        this.timeout = value;
    }

    public final int getStatus() 
    {
        return this.status;
    }

    public final void setStatus(int value) 
    {
        this.status = value;
    }

    /**
     * A null bitmap is ignored, keeping the previous image and its results.
     */
    public void setImage(Bitmap bitmap) 
    {
        if (bitmap == null)
        {
            return;
        }

        this.image = new PageRenderer(bitmap); 
        clearResults();
    }

    public void setImage(Bitmap bitmap, Rect rectangle) 
    {
        if (bitmap == null)
        {
            return;
        }

        this.image = new PageRenderer(bitmap, rectangle);
        clearResults();
    }

    /**
     * Nothing changes if either argument is null.
     */
    public void setImage(Bitmap bitmap, Rect[] rectangles) 
    {
        if (bitmap == null || rectangles == null)
        {
            return;
        }

        this.image = new PageRenderer(bitmap, rectangles);
        clearResults();
    }

    public void setReadType(BaseDecodeType decodeType) 
    {
        if (decodeType == null)
        {
            return;
        }

        this.decodeType = decodeType;
        clearResults();
    }

    public BaseDecodeType getReadType() 
    {
        return this.decodeType;
    }

    public QualitySettings getQualitySettings() 
    {
        return this.qualitySettings;
    }

    public void setQualitySettings(QualitySettings value) 
    {
        if (value != null)
        {
            // The detector keeps its own QualitySettings object and passes it to the copier as the
            // target instead of storing value.
            QualitySettingsCopier.copyQualitySettings(value, this.qualitySettings);
        }
    }

    public Abortable activeDecoder;
    /**
     * Returns true only when a decoder was running and abort() did not throw. The field is read
     * once into a local so it cannot turn null between the check and the call while detect()
     * clears it in its finally block.
     */
    public boolean abort() 
    {
        boolean result = false;
        Abortable d = this.activeDecoder;
        if (d != null)
        {
            try
            {
                d.abort();
                result = true;
            }
            catch (Exception ex)
            {
                //skip
            }
        }

        return result;
    }

    /**
     * Releases the image, cancels any running decoder and empties the results. The field is
     * cleared before abort is called, so a later abort() sees no decoder and returns false.
     * Exceptions from the decoder's abort are ignored.
     */
    public void dispose(boolean resetSettings) 
    {
        if (this.image != null)
        {
            this.image.release();
            this.image = null;
        }
        Abortable decoder = this.activeDecoder;
        if (decoder != null)
        {
            this.activeDecoder = null;
            try
            {
                decoder.abort();
            }
            catch (Exception ex)
            {
                //skip
            }
        }
        this.foundBarCodes = new BarCodeResult[0];
    }

    public BarCodeResult[] detect() 
    {
        if (this.image == null)
        {
            throw new BarCodeRecognitionException("No image found to recognize. Please set with the BarCodeReader methods.");
        }

        // Results are cleared before decoding, so if recognize() throws, foundBarCodes stays empty
        // rather than holding the previous run's results.
        clearResults();

        RecognitionTask task = new RecognitionTask(this);
        // Published before decoding starts so abort() or dispose() can abort the run while
        // recognize() is working.
        activeDecoder = task.getTracker();
        try
        {
            List<DecodeResult> filledResults = task.recognize();
            this.foundBarCodes = new BarCodeResult[filledResults.size()];
            for (int i = 0; i < filledResults.size(); i++)
            {
                // Converted in the order recognize() returned them.
                this.foundBarCodes[i] = BarCodeResultFactory.createResult(filledResults.get(i));
            }
        }
        finally
        {
            // Cleared on both success and failure, so a later abort() call does not abort
            // a finished task.
            activeDecoder = null;
        }

        return this.foundBarCodes;
    }

    public final void clearResults() 
    {
        this.foundBarCodes = new BarCodeResult[0];
    }
}
