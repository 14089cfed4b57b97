/*
 * A mutable holder pairing a sample array with a module size and a module count.
 */
package com.aspose.barcode.internal.geometry5;

public class ModuleInfo
{
	public ModuleInfo()
	{
	}

	public int[] samples;
	public float moduleSize;
	public int moduleCount;
}
