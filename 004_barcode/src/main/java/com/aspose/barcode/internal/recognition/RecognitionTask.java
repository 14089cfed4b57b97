package com.aspose.barcode.internal.recognition;

import android.graphics.Bitmap;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.component.barcodescanner.BarcodeRecognitionSettings;

/**
 * A recognition task for an image
 */
public class RecognitionTask implements Runnable {
	
	/**
	 * the image to scan
	 */
	public Bitmap image;

	/**
	 * settings for recognition
	 */
	public BarcodeRecognitionSettings settings;
	
	/**
	 * listener for the recognized results
	 */
	public ResultListener listener;
	
	/**
	 * Initialize the task
	 * 
	 * @param bitmap the image to scan
	 * @param stg the settings for recognition
	 */
	public RecognitionTask(Bitmap bitmap, BarcodeRecognitionSettings stg) {
		image = bitmap;
		settings = stg;
	}
	
	/**
	 * Do the recognition
	 */
	@Override
	public void run() {
        // A new reader is built for every run, so one task never shares reader state with another.
        BarCodeReader reader = 
        		BarCodeReader.importFromXml(settings.getBarcodeReaderSettings());
        reader.setBarCodeImage(image);
        reader.setQualitySettings(settings.getQualitySettings());
		// The whole array goes to the listener in one call, even when it is empty.
		BarCodeResult[] results = reader.readBarCodes();
		deliver(results);
	}
	
	/**
	 * Set a listener for the recognized results
	 * 
	 * @param l a listener for the recognized results
	 */
	public void setListener(ResultListener l) {
		listener = l;
	}

	/**
	 * deliver results to listener
	 * 
	 * @param results the recognized result to deliver
	 */
	public final void deliver(BarCodeResult[] results) {
		// The listener must be set before run; the task itself never sets one.
		listener.onResults(results);
	}
}
