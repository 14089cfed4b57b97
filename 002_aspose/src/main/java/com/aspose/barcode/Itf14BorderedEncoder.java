/*
 * Adds nothing to Itf14BorderRenderer; it only forwards the builder to it.
 */
package com.aspose.barcode;

class Itf14BorderedEncoder extends Itf14BorderRenderer {
    Itf14BorderedEncoder(BarCodeBuilder barCodeBuilder) {
        super(barCodeBuilder);
    }
}
