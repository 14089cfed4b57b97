/*
 * Holds a sampled QR bit matrix together with its version info and margin. getMatrix builds a
 * preprocessed copy the first time it is called and reuses it afterwards. create crops the
 * region's four corners, taking mirroring into account, into a grid of the version's module size.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.geometry3.ImageCropper;
import com.aspose.barcode.internal.geometry3.ImageFilters;
import com.aspose.barcode.internal.geometry3.Quadrangle;
import com.aspose.barcode.internal.matrix.ByteMatrix;
import com.aspose.barcode.internal.tables.QrTables;

class MatrixSample
{
    public QrRegion.VersionInfo version;
    public ByteMatrix bitMatrix;
    public ByteMatrix cachedMatrix;
    public int margin;

    public ByteMatrix getMatrix()
    {
        if (cachedMatrix == null)
            cachedMatrix = ImageFilters.preprocess(bitMatrix);
        return cachedMatrix;
    }

    public MatrixSample(ByteMatrix bitMatrix, QrRegion.VersionInfo version, int margin)
    {
        this.bitMatrix = bitMatrix;
        this.version = version;
        this.margin = margin;
    }

    public static MatrixSample create(QrRegion info, QrRegion.VersionInfo version, ByteMatrix grayscaleMatrix)
    {
        // This scale is also stored as the sample's margin, which QrDecoder passes on to
        // resampling and corner finding.
        int scale = 5;
        int size = QrTables.dimensions[version.number - 1];
        Quadrangle corners = new Quadrangle(info.topLeft, info.topRight, info.bottomRight, info.bottomLeft);
        boolean mirrored = QrOrientation.isMirrored(info);
        ByteMatrix matrix = ImageCropper.crop(corners, grayscaleMatrix, size, size, scale, mirrored);
        return new MatrixSample(matrix, version, scale);
    }
}
