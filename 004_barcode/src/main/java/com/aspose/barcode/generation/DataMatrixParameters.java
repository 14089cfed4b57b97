/*
 * Holds the Data Matrix generation settings as public fields, each with a plain getter and setter
 * pair. Enum settings start at their AUTO or NONE values, and numeric and boolean ones at zero or
 * false. Only setAspectRatio checks its input. toString and getStateHash each cover all twelve
 * settings, so a new setting must be added to both before it shows up in the text and changes the
 * hash.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.lang.Operators;

/** 
 Represents parameters specific to Data Matrix barcodes.
*/
public class DataMatrixParameters
{
   /**
    * This defaults to automatic version selection.
    */
   public DataMatrixVersion dataMatrixVersion = DataMatrixVersion.AUTO;

   /** 
    Gets or sets the version of the barcode.
   */
   public DataMatrixVersion getDataMatrixVersion()
   {
      return dataMatrixVersion;
   }

   public void setDataMatrixVersion(DataMatrixVersion value)
   {
      dataMatrixVersion = value;
   }

   public DataMatrixEccType dataMatrixEcc = DataMatrixEccType.ECC_AUTO;

   /** 
    Gets or sets the error correction mode.
   */
   public DataMatrixEccType getDataMatrixEcc()
   {
      return dataMatrixEcc;
   }

   public void setDataMatrixEcc(DataMatrixEccType value)
   {
      dataMatrixEcc = value;
   }

   public DataMatrixEncodeMode dataMatrixEncodeMode = DataMatrixEncodeMode.AUTO;

   /** 
    Gets or sets the barcode encode mode.
   */
   public DataMatrixEncodeMode getDataMatrixEncodeMode()
   {
      return dataMatrixEncodeMode;
   }

   public void setDataMatrixEncodeMode(DataMatrixEncodeMode value)
   {
      dataMatrixEncodeMode = value;
   }

   public int structuredAppendBarcodeId;

   /** 
    Gets or sets the structured append barcode ID.
   */
   public int getStructuredAppendBarcodeId()
   {
      return structuredAppendBarcodeId;
   }

   public void setStructuredAppendBarcodeId(int value)
   {
      structuredAppendBarcodeId = value;
   }

   public int structuredAppendBarcodesCount;

   /** 
    Gets or sets the structured append barcode count.
   */
   public int getStructuredAppendBarcodesCount()
   {
      return structuredAppendBarcodesCount;
   }

   public void setStructuredAppendBarcodesCount(int value)
   {
      structuredAppendBarcodesCount = value;
   }

   public int structuredAppendFileId;

   /** 
    Gets or sets the structured append file ID.
   */
   public int getStructuredAppendFileId()
   {
      return structuredAppendFileId;
   }

   public void setStructuredAppendFileId(int value)
   {
      structuredAppendFileId = value;
   }

   public boolean readerProgramming;

   /** 
    Gets or sets the reader programming flag.
   */
   public boolean isReaderProgramming()
   {
      return readerProgramming;
   }

   public void setReaderProgramming(boolean value)
   {
      readerProgramming = value;
   }

   public MacroCharacter macroCharacters = MacroCharacter.NONE;

   /** 
    Gets or sets the macro character mode.
   */
   public MacroCharacter getMacroCharacters()
   {
      return macroCharacters;
   }

   public void setMacroCharacters(MacroCharacter value)
   {
      macroCharacters = value;
   }

   /**
    * Still printed by toString and folded into getStateHash even though its accessors are
    * deprecated.
    */
   public int columns;

   /** 
    Gets or sets the number of columns.
   */
   @Deprecated
   public int getColumns()
   {
      return columns;
   }

   @Deprecated
   public void setColumns(int value)
   {
      columns = value;
   }


   public int rows;

   /** 
    Gets or sets the number of rows.
   */
   @Deprecated
   public int getRows()
   {
      return rows;
   }

   @Deprecated
   public void setRows(int value)
   {
      rows = value;
   }


   /**
    * Starts at zero, a value setAspectRatio itself refuses; only a positive value can arrive
    * through the setter.
    */
   public float aspectRatio;

   /** 
    Gets or sets the aspect ratio.
   */
   public float getAspectRatio()
   {
      return aspectRatio;
   }

   public void setAspectRatio(float value)
   {
      // Rejects zero and negative values with IllegalArgumentException; NaN compares false here,
      // so it is stored.
      if (value <= 0)
         throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");

      aspectRatio = value;
   }


   public int eciEncoding;

   /** 
    Gets or sets the ECI encoding.
   */
   public int getECIEncoding()
   {
      return eciEncoding;
   }

   public void setECIEncoding(int value)
   {
      eciEncoding = value;
   }

   public DataMatrixParameters()
   {
   }

   @Override
   public String toString()
   {
      // Placeholders {0} to {11} line up with the array order, so columns, rows and aspect ratio
      // come first; changing one list without the other puts values under the wrong labels.
      return StringHelper.format("Col: {0}; Row: {1}; Aspect Ratio: {2}; ECC type: {3}; Version: {4}; Encode mode: {5}; Macro characters: {6}; StructuredAppendBarcodeId {7}; StructuredAppendBarcodesCount {8}; StructuredAppendFileId {9}; ECIEncoding: {10}; Reader programming: {11}",
              new Object[]{Operators.box(getColumns()), Operators.box(getRows()), Operators.box(getAspectRatio()), Operators.boxEnum(getDataMatrixEcc()), Operators.boxEnum(getDataMatrixVersion()), Operators.boxEnum(getDataMatrixEncodeMode()), Operators.boxEnum(getMacroCharacters()), Operators.box(getStructuredAppendBarcodeId()), Operators.box(getStructuredAppendBarcodesCount()), Operators.box(getStructuredAppendFileId()), Operators.box(getECIEncoding()), Operators.box(isReaderProgramming())});
   }

   /**
    * Combines the twelve settings into one int. It starts from a fixed seed, then for each value
    * in turn multiplies the running total by a fixed constant and adds that value's hash, with int
    * overflow wrapping silently. The order of the steps is part of the result, so reordering them
    * changes every hash.
    */
   public int getStateHash()
   {
      int hashCode = -1908196996;
      // In Java, enum hashCode comes from object identity, so the result is stable within one
      // running process but not across runs.
      hashCode = hashCode + getDataMatrixEcc().hashCode();
      hashCode = (hashCode * (-1521134295)) + getDataMatrixVersion().hashCode();
      hashCode = (hashCode * (-1521134295)) + getDataMatrixEncodeMode().hashCode();
      hashCode = (hashCode * (-1521134295)) + getMacroCharacters().hashCode();
      hashCode = (hashCode * (-1521134295)) + Int32Helper.identity(getColumns());
      hashCode = (hashCode * (-1521134295)) + Int32Helper.identity(getRows());
      // The float and the boolean below go through helpers so that each adds an int term like the
      // other settings.
      hashCode = (hashCode * (-1521134295)) + FloatHelper.hashCodeOf(getAspectRatio());
      hashCode = (hashCode * (-1521134295)) + Int32Helper.identity(getStructuredAppendBarcodeId());
      hashCode = (hashCode * (-1521134295)) + Int32Helper.identity(getStructuredAppendBarcodesCount());
      hashCode = (hashCode * (-1521134295)) + Int32Helper.identity(getStructuredAppendFileId());
      hashCode = (hashCode * (-1521134295)) + Int32Helper.identity(getECIEncoding());
      hashCode = (hashCode * (-1521134295)) + BooleanHelper.toInt32(isReaderProgramming());
      return hashCode;
   }
}
