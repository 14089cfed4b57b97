/*
 * Pairs a ScanLine with the visited flag that groupLines uses while clustering.
 */
package com.aspose.barcode.internal.scanline;

public class ScanLineNode {


    public ScanLine line;
    public boolean visited = false;

    public ScanLineNode(ScanLine line) {
        this.line = line;
    }
}
