/*
 * Empty generic abstract subclass of Copyable, tagged with the Annotation2 marker.
 */
package com.aspose.barcode.internal.math;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.Copyable;

@Annotation2
public abstract class CloneableBase<T> extends Copyable<T>
{
}
