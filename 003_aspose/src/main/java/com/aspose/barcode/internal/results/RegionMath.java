package com.aspose.barcode.internal.results;

/**
 * {@link RegionUtils} under the name some readers use.
 */
public class RegionMath extends RegionUtils
{
    protected RegionMath()
    {
    }
}
