/*
 * Holds up to five Layer records plus a background ColorValue and an int of flags, and supports
 * deep copying through ICloneable. getLayer creates layers on demand. deepClone copies each
 * non-null layer with Layer.copy and the background with duplicate. Each Layer is a mutable bundle
 * of public fields: colour matrices, mode, scales, order, label, two colours, filters, kernel
 * palette and two switches.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.ms.System.ICloneable;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.bitmap.ColorValue;

public final class EffectMap implements IDisposable, ICloneable {
    private Layer layer0;
    private Layer layer1;
    private Layer layer2;
    private Layer layer3;
    private Layer layer4;

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispose() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object deepClone() {
        // Layers and the background that are still null stay null in the copy.
        EffectMap map = new EffectMap();
        map.layer0 = (this.layer0 != null) ? this.layer0.copy() : null;
        map.layer1 = (this.layer1 != null) ? this.layer1.copy() : null;
        map.layer2 = (this.layer2 != null) ? this.layer2.copy() : null;
        map.layer3 = (this.layer3 != null) ? this.layer3.copy() : null;
        map.layer4 = (this.layer4 != null) ? this.layer4.copy() : null;

        map.background = (this.background != null) ? this.background.duplicate() : null;
        // A plain int, so the copy's flags change independently of this map's.
        map.flags = this.flags;
        return map;
    }

    /**
     * Returns the layer at the given index, creating it if needed; null for an unknown index.
     */
    public Layer getLayer(int index) {
        // For indexes 0 to 4, an empty slot is filled with the candidate built here, which is
        // layer0 when it exists and otherwise a new Layer; any index outside 0..4 returns null and
        // leaves every slot unchanged.
        Layer layer = (this.layer0 != null) ? this.layer0 : new Layer();
        switch (index) {
            case 0:
                this.layer0 = layer;
                return this.layer0;
            case 1:
                if (this.layer1 == null) this.layer1 = layer;
                return this.layer1;
            case 2:
                if (this.layer2 == null) this.layer2 = layer;
                return this.layer2;
            case 3:
                if (this.layer3 == null) this.layer3 = layer;
                return this.layer3;
            case 4:
                if (this.layer4 == null) this.layer4 = layer;
                return this.layer4;
            default:
                return null;
        }

    }

    private ColorValue background;
    private int flags;

    public final class Layer {
        public Layer() {
            // Both colours start as fresh ColorValue instances, so copy writes into the copy's own
            // objects with copyTo instead of assigning the source's.
            this.color = new ColorValue();
            this.secondaryColor = new ColorValue();
        }

        public Layer copy() {
            Layer layer = new Layer();
            // The matrices, label, filters array and kernel palette are assigned by reference, so
            // the copy shares those objects with this layer; only the two colours go through
            // copyTo.
            layer.colorMatrix = this.colorMatrix;
            layer.mode = this.mode;
            layer.alphaMatrix = this.alphaMatrix;
            layer.scaleX = this.scaleX;
            layer.scaleY = this.scaleY;
            layer.order = this.order;
            layer.label = this.label;
            this.color.copyTo(layer.color);
            this.secondaryColor.copyTo(layer.secondaryColor);
            layer.filters = this.filters;
            layer.enabled = this.enabled;
            layer.kernel = this.kernel;
            layer.visible = this.visible;

            return layer;
        }

        public ColorMatrix colorMatrix;
        public int mode;
        public ColorMatrix alphaMatrix;
        public float scaleX;
        public float scaleY;
        public int order;
        public String label;
        public ColorValue color;
        public ColorValue secondaryColor;
        public HitRegistry[] filters;
        public boolean enabled;
        public ColorPalette kernel;
        public boolean visible;
    }
}
