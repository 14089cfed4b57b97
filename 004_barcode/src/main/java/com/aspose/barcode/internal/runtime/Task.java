package com.aspose.barcode.internal.runtime;

/**
 * Represents a generic task that can be executed.
 */
public class Task {
    /**
     * Executes the task. Does nothing by default.
     */
	public void execute() {}
}
