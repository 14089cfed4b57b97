/*
 * Exposes a single call that returns an Element.
 */
package com.aspose.barcode.internal.providers;

import com.aspose.barcode.internal.common.Element;

public interface ElementProvider
{
  Element getElement();
}
