package com.aspose.barcode.internal.limits;

import com.aspose.barcode.internal.cancellation.NeverAbort;

/**
 * The limit used when the caller gives none: it never stops the work (004's NeverAbort).
 */
public class DefaultGroupingLimit extends NeverAbort implements GroupingLimit
{
}
