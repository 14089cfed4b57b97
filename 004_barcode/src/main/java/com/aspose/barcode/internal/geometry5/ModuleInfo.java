package com.aspose.barcode.internal.geometry5;

public class ModuleInfo
{
	public ModuleInfo()
	{
	}

	public int[] values;
	public float weight;
	public int count;
}
