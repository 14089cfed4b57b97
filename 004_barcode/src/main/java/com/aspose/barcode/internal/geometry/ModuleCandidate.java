/*
 * Holds one candidate's position, integer module size and a BasisCache object, with public fields
 * and getters and setters that read and write those same fields.
 */
package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.interpolation.BasisCache;

public class ModuleCandidate {
    public int x;
    public int y;
    public int moduleSize;
    /**
     * Assignment stores the reference as given, so the caller and this object share the same
     * details object.
     */
    public BasisCache details;

    public ModuleCandidate(int x, int y, int moduleSize, BasisCache details) {
        this.x = x;
        this.y = y;
        this.moduleSize = moduleSize;
        this.details = details;
    }

    public int getX() { return x; }
    public void setX(int value) { x = value; }
    public int getY() { return y; }
    public void setY(int value) { y = value; }
    public int getModuleSize() { return moduleSize; }
    public void setModuleSize(int value) { moduleSize = value; }
    public BasisCache getDetails() { return details; }
    public void setDetails(BasisCache value) { details = value; }
}
