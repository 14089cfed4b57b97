/*
 * Exception for recognition engine failures; the no-argument constructor supplies a generic
 * message.
 */
package com.aspose.barcoderecognition;

public class RecognitionEngineException extends BarCodeRecognitionException
{
	RecognitionEngineException(String message)
	{
		super(message);
	}
	
	RecognitionEngineException()
	{
		super("Unknown exception from recognition engine.");
	}
}
