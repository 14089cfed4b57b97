/*
 * Concrete layout holder that adds nothing to the inherited BarcodeLayoutBase state.
 */
package com.aspose.barcode;

class BarcodeLayout extends BarcodeLayoutBase {
}
