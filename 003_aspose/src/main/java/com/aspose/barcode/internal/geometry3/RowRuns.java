package com.aspose.barcode.internal.geometry3;

/**
 * The run-length helpers (see {@link RunLengths}; Run: color, length, start) under the name the
 * row decoders use.
 */
public class RowRuns extends RunLengths
{
}
