package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

public class CodablockParameters{
	/**
	 * Columns and rows have no range check and default to 0. Aspect ratio also starts at 0, a
	 * value the setter itself refuses.
	 */
	public int columns;
	public int rows;
	public float aspectRatio;


	/**
	 * Get columns count
	 * @return
	 */
	public int getColumns() {
		return columns;}

	/**
	 * Set columns count
	 * @param value
	 */
	public void setColumns(int value) {
		columns = value;
	}

	/**
	 * Get rows count
	 * @return
	 */
	public int getRows() {
		return rows;}

	/**
	 * Set rows count
	 * @param value
	 */
	public void setRows(int value) {
		rows = value;
	}

	/**
	 * Get the Aspect Ratio
	 * @return
	 */
	public float getAspectRatio() {
		return aspectRatio;}

	/**
	 * Set the Aspect Ratio
	 * @param value
	 */
	public void setAspectRatio(float value) {
		// Zero and negatives are refused. NaN passes, because NaN <= 0 is false.
		if (value <= 0) throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		this.aspectRatio = value;
	}

    @Override
    public String toString() {
        return StringHelper.format("Col: {0}; Row: {1}; {2}", new Object[]{NumberUtil.box(getColumns()), NumberUtil.box(getRows()), NumberUtil.box(getAspectRatio())});
    }

    /**
     * This uses the same seed as DataBarParameters.getStateHash, so the two classes can produce
     * equal hashes from equal numbers.
     */
    public int getStateHash() {
        int hash = 441962732;
        hash += Int32Helper.identity(getColumns());
        hash = (-1521134295) * hash + Int32Helper.identity(getRows());
        hash = (-1521134295) * hash + FloatHelper.hashOf(getAspectRatio());
        return hash;
    }
}
