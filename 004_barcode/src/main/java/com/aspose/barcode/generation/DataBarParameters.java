package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Aspect ratio starts at 0, which the setter would refuse. Columns and rows are unchecked.
 */
public class DataBarParameters {
public float aspectRatio;
	
	public int columns;
	public int rows;
	public boolean twoDCompositeComponent;
	public boolean allowOnlyGS1Encoding;
	
	/**
	Gets or sets a boolean value determining whether DataBar component of the 2D Composite Symbol must be used / created.
	By default, this property is false that means DataBar component of the 2D Composite Symbol will be omitted
	@return boolean;
	*/
	public boolean is2DCompositeComponent() {
		return twoDCompositeComponent;
	}
	/**
	Gets or sets a boolean value determining whether DataBar component of the 2D Composite Symbol must be used / created.
	By default, this property is false that means DataBar component of the 2D Composite Symbol will be omitted
	@param value
	*/
	public void set2DCompositeComponent(boolean value) {
		twoDCompositeComponent = value;
	}
	
	/**
	Gets or sets a boolean value determining whether only GS1 encoding must be used whenever possible.
	By default, this property is false. If property is false, DataBar symbol will be created with
	non-GS1 encoding whenever possible.  
	@return boolean;
	*/
	public boolean isAllowOnlyGS1Encoding() {
		return allowOnlyGS1Encoding;
	}
	/**
	Gets or sets a boolean value determining whether only GS1 encoding must be used whenever possible.
	By default, this property is false. If property is false, DataBar symbol will be created with
	non-GS1 encoding whenever possible.  
	@param value
	*/
	public void setAllowOnlyGS1Encoding(boolean value) {
		allowOnlyGS1Encoding = value;
	}
	
	/**
	 * Gets columns count
	 * @return
	 */
	public int getColumns() {
		return columns;}

	/**
	 * Sets columns count
	 * @param value
	 */
	public void setColumns(int value) {
		columns = value;
	}

	/**
	 * Gets row count
	 * @return
	 */
	public int getRows() {
		return rows;}

	/**
	 * Sets row count
	 * @param value
	 */
	public void setRows(int value) {
		rows = value;
	}

	/**
	 * Gets AspectRatio
	 * @return
	 */
	public float getAspectRatio() {
		return aspectRatio;}

	/**
	 * Sets AspectRatio 
	 * @param value
	 */
	public void setAspectRatio(float value) {
		// Zero and negatives throw. NaN still passes because comparisons with NaN are false.
		if (value <= 0) throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");

		aspectRatio = value;}
	  @Override
	  public String toString() {
	        return StringHelper.format("Col: {0}; Row: {1}; {2}; 2D:{3}; GS1:{4}", new Object[]{NumberUtil.box(getColumns()), NumberUtil.box(getRows()), NumberUtil.box(getAspectRatio()),
        		NumberUtil.box(twoDCompositeComponent),
                NumberUtil.box(allowOnlyGS1Encoding)});
	    }


	    /**
	     * The first three steps and the seed are the same as in CodablockParameters. Hashes differ
	     * only through the two trailing flags.
	     */
	    public int getStateHash() {
	        int hash = 441962732;
	        hash += Int32Helper.identity(getColumns());
	        hash = (-1521134295) * hash + Int32Helper.identity(getRows());
	        hash = (-1521134295) * hash + FloatHelper.hashOf(getAspectRatio());
	        hash = (-1521134295) * hash + BooleanHelper.hashOf(twoDCompositeComponent);
	        hash = (-1521134295) * hash + BooleanHelper.hashOf(allowOnlyGS1Encoding);
	        return hash;
	    }
}
