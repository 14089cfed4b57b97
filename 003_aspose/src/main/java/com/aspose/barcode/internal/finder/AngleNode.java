/*
 * Pairs an angle hit with the visited flag used by clusterAngles' breadth-first grouping.
 */
package com.aspose.barcode.internal.finder;

class AngleNode
{
    public boolean visited = false;
    public AngleResult hit;

    public AngleNode(AngleResult hit)
    {
        this.hit = hit;
    }
}
