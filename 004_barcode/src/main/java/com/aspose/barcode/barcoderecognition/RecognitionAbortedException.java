/*
 * Carries the execution time in milliseconds of a recognition run that was aborted, both in its
 * message and in a separate field with accessors.
 */
package com.aspose.barcode.barcoderecognition;

import java.io.Serializable;

public class RecognitionAbortedException extends BarCodeRecognitionException implements Serializable {
    public static final String EXECUTION_TIME_FIELD = "_executionTime";
    
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    public int executionTime = 0;

	public RecognitionAbortedException() {
	}
	
	
	public  RecognitionAbortedException(int executionTime) {
		// For executionTime 250, the message is "Recognition is aborted. Execution time: 250 ms."
		super("Recognition is aborted. Execution time: " +  executionTime + " ms.");
		this.executionTime = executionTime;
	}
	
	public  RecognitionAbortedException(String message, int executionTime)
	{
	    super(message);
	    this.executionTime = executionTime;
	}

	/**
	 * Gets the execution time.
	 * @return Execution time.
	 */	
	public int getExecutionTime() {
		return executionTime;
	}

	/**
	 * Sets the execution time.
	 * @param value Execution time.
	 */	
	public void setExecutionTime(int value) {
		executionTime = value;
	}

}
