/*
 * Lists three render modes, each carrying a fixed integer code from 0 to 2.
 */
package com.aspose.barcode.generation;

enum RenderMode {
    GRAPHICS(0),

    CUSTOMIZED(1),

    PRINTER(2);


    private final int code;

    public int getCode() {
        return code;
    }

    RenderMode(int code) {

        this.code = code;
    }

}
