package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Objects;

/**
 * PDF417 generation settings, including the optional macro PDF417 fields. Reference fields start
 * as null unless set.
 */
public class Pdf417Parameters
{
	public com.aspose.barcode.generation.Pdf417CompactionMode compactionMode = com.aspose.barcode.generation.Pdf417CompactionMode.AUTO;

	public com.aspose.barcode.generation.Pdf417EncodeMode encodeMode = com.aspose.barcode.generation.Pdf417EncodeMode.AUTO;

	public com.aspose.barcode.generation.Pdf417ErrorLevel errorLevel = com.aspose.barcode.generation.Pdf417ErrorLevel.LEVEL_0;

	public Pdf417Parameters() {
		// -1 marks the segment count as not set, matching the documented "not set by default". The
		// int default of 0 would look like a real count.
		setPdf417MacroSegmentsCount(-1);
	}

	/** 
	 Gets the PDF417 compaction mode.
	*/
	@Deprecated
	public com.aspose.barcode.generation.Pdf417CompactionMode getPdf417CompactionMode() {
		return this.compactionMode;
	}

	/** 
	 Sets the PDF417 compaction mode.
	*/
	@Deprecated
	public void setPdf417CompactionMode(com.aspose.barcode.generation.Pdf417CompactionMode value) {
		this.compactionMode = value;
	}

	/** 
	 Specifies the PDF417 encode mode.
	*/
	public com.aspose.barcode.generation.Pdf417EncodeMode getPdf417EncodeMode() {
		return this.encodeMode;
	}

	/** 
	 Specifies the PDF417 encode mode.
	*/
	public void setPdf417EncodeMode(com.aspose.barcode.generation.Pdf417EncodeMode value) {
		this.encodeMode = value;
	}

	/** 
	 Gets the possible PDF417 error level.
	*/
	public com.aspose.barcode.generation.Pdf417ErrorLevel getPdf417ErrorLevel() {
		return this.errorLevel;
	}

	/** 
	 Sets the possible PDF417 error level.
	*/
	public void setPdf417ErrorLevel(com.aspose.barcode.generation.Pdf417ErrorLevel value) {
		this.errorLevel = value;
	}

	public boolean truncate;

	/** 
	 Gets a value indicating whether the PDF417 code contains stop/start pattern.
	*/
	public boolean getPdf417Truncate() {
		return this.truncate;
	}

	/** 
	 Sets a value indicating whether the PDF417 code contains stop/start pattern.
	*/
	public void setPdf417Truncate(boolean value) {
		this.truncate = value;
	}

	public int columns;

	/** 
	 Gets the number of columns.
	*/
	public int getColumns() {
		return this.columns;
	}

	/** 
	 Sets the number of columns.
	*/
	public void setColumns(int value) {
		this.columns = value;
	}

	public int rows;

	/** 
	 Gets the number of rows.
	*/
	public int getRows() {
		return this.rows;
	}

	/** 
	 Sets the number of rows.
	*/
	public void setRows(int value) {
		this.rows = value;
	}

	/**
	 * Starts at 0 until set, so it bypasses the positive-value check.
	 */
	public float aspectRatio;

	/** 
	 Gets the aspect ratio.
 The aspect ratio is the ratio between the width of the module
 and the height of the module.
	*/
	public float getAspectRatio() {
		return this.aspectRatio;
	}

	/** 
	 Sets the aspect ratio.
 The aspect ratio is the ratio between the width of the module
 and the height of the module.
	*/
	public void setAspectRatio(float value) {
		// Zero and negative ratios are rejected with BarCodeException. NaN is not rejected,
		// because comparisons with NaN are false.
		if (value <= 0) {
			throw new BarCodeException("AspectRatio could not be less or equal to zero.");
		}

		this.aspectRatio = value;
	}

	public int macroFileId;

	/** 
	 This field allows the sender to indicate the File ID associated with the current
 segment.
	*/
	public int getPdf417MacroFileID() {
		return this.macroFileId;
	}

	/** 
	 This field allows the sender to indicate the File ID associated with the current
 segment.
	*/
	public void setPdf417MacroFileID(int value) {
		this.macroFileId = value;
	}

	public int macroSegmentId;

	/** 
	 This field allows the sender to indicate a Segment Index associated with the
 current segment.
	*/
	public int getPdf417MacroSegmentID() {
		return this.macroSegmentId;
	}

	/** 
	 This field allows the sender to indicate a Segment Index associated with the
 current segment.
	*/
	public void setPdf417MacroSegmentID(int value) {
		this.macroSegmentId = value;
	}

	public int macroSegmentsCount;

	/** 
	 This field allows the sender to indicate the total count of segments for the current
 file. This field is optional.
 By default, this field is not set.
	*/
	public int getPdf417MacroSegmentsCount() {
		return this.macroSegmentsCount;
	}

	/** 
	 This field allows the sender to indicate the total count of segments for the current
 file. This field is optional.
 By default, this field is not set.
	*/
	public void setPdf417MacroSegmentsCount(int value) {
		this.macroSegmentsCount = value;
	}

	public String macroFileName;

	/** 
	 This optional field allows the sender to indicate the file name associated with
 the file being transmitted.
	*/
	public String getPdf417MacroFileName() {
		return this.macroFileName;
	}

	/** 
	 This optional field allows the sender to indicate the file name associated with
 the file being transmitted.
	*/
	public void setPdf417MacroFileName(String value) {
		this.macroFileName = value;
	}

	public java.time.LocalDateTime macroTimeStamp;

	/** 
	 Indicates the time of original file construction.
	*/
	public java.time.LocalDateTime getPdf417MacroTimeStamp() {
		return this.macroTimeStamp;
	}

	/** 
	 Indicates the time of original file construction.
	*/
	public void setPdf417MacroTimeStamp(java.time.LocalDateTime value) {
		this.macroTimeStamp = value;
	}

	/** 
	 Sets the time stamp from a Date, converted in the system default time zone.
	*/
	@Deprecated
	public void setPdf417MacroTimeStamp(java.util.Date value) {
		// The wall-clock time depends on the JVM default zone, so the same Date can give different
		// stamps on different machines. A null Date throws NullPointerException.
		macroTimeStamp = LocalDateTime.ofInstant(value.toInstant(), ZoneId.systemDefault());
	}

	public String macroSender;

	/** 
	 This optional field allows the sender to indicate the originator of the file.
	*/
	public String getPdf417MacroSender() {
		return this.macroSender;
	}

	/** 
	 This optional field allows the sender to indicate the originator of the file.
	*/
	public void setPdf417MacroSender(String value) {
		this.macroSender = value;
	}

	public String macroAddressee;

	/** 
	 This optional field allows the sender to indicate the intended recipient for the
 file being transmitted.
	*/
	public String getPdf417MacroAddressee() {
		return this.macroAddressee;
	}

	/** 
	 This optional field allows the sender to indicate the intended recipient for the
 file being transmitted.
	*/
	public void setPdf417MacroAddressee(String value) {
		this.macroAddressee = value;
	}

	public int macroFileSize;

	/** 
	 This field allows the sender to indicate the file size associated with the file
 transmitted. This field is optional.
	*/
	public int getPdf417MacroFileSize() {
		return this.macroFileSize;
	}

	/** 
	 This field allows the sender to indicate the file size associated with the file
 transmitted. This field is optional.
	*/
	public void setPdf417MacroFileSize(int value) {
		this.macroFileSize = value;
	}

	public int macroChecksum;

	/** 
	 This optional field allows the sender to indicate the checksum associated
 with the file being transmitted.
	*/
	public int getPdf417MacroChecksum() {
		return this.macroChecksum;
	}

	/** 
	 This optional field allows the sender to indicate the checksum associated
 with the file being transmitted.
	*/
	public void setPdf417MacroChecksum(int value) {
		this.macroChecksum = value;
	}

	public int eciEncoding;

	/** 
	 Sets the current ECI encoding for a single PDF417 code.
 Default value is 0.
	*/
	public int getPdf417ECIEncoding() {
		return this.eciEncoding;
	}

	/** 
	 Sets the current ECI encoding for a single PDF417 code.
 Default value is 0.
	*/
	public void setPdf417ECIEncoding(int value) {
		this.eciEncoding = value;
	}

	public int macroEciEncoding;

	/** 
	 Sets the current ECI encoding for the segment or the whole file,
 in the case of a macro PDF417.
 Default value is 0.
	*/
	public int getPdf417MacroECIEncoding() {
		return this.macroEciEncoding;
	}

	/** 
	 Sets the current ECI encoding for the segment or the whole file,
 in the case of a macro PDF417.
 Default value is 0.
	*/
	public void setPdf417MacroECIEncoding(int value) {
		this.macroEciEncoding = value;
	}

	public com.aspose.barcode.generation.Pdf417MacroTerminator macroTerminator = com.aspose.barcode.generation.Pdf417MacroTerminator.AUTO;

	/** 
	 Gets or sets the macro terminator option. 
 Default value is Auto.
	*/
	public com.aspose.barcode.generation.Pdf417MacroTerminator getPdf417MacroTerminator() {
		return this.macroTerminator;
	}

	/** 
	 Gets or sets the macro terminator option. 
 Default value is Auto.
	*/
	public void setPdf417MacroTerminator(com.aspose.barcode.generation.Pdf417MacroTerminator value) {
		this.macroTerminator = value;
	}

	public boolean readerInitialization;

	/** 
	 Reader Initialization or Programming option. 
 <strong>TRUE</strong>: Reader Initialization or Programming segment will be added.
 <strong>FALSE</strong> (Default): Segment will not be added.
	*/
	public boolean isReaderInitialization() {
		return this.readerInitialization;
	}

	/** 
	 Reader Initialization or Programming option. 
 <strong>TRUE</strong>: Reader Initialization or Programming segment will be added.
 <strong>FALSE</strong> (Default): Segment will not be added.
	*/
	public void setReaderInitialization(boolean value) {
		this.readerInitialization = value;
	}

	public com.aspose.barcode.generation.MacroCharacter macroCharacters;

	/** 
	 Add the predefined character sequence or &ldquo;Header&rdquo; in the start of the text sequence for the transmission.
	*/
	public com.aspose.barcode.generation.MacroCharacter getMacroCharacters() {
		return this.macroCharacters;
	}

	/** 
	 Add the predefined character sequence or &ldquo;Header&rdquo; in the start of the text sequence for the transmission.
	*/
	public void setMacroCharacters(com.aspose.barcode.generation.MacroCharacter value) {
		this.macroCharacters = value;
	}

	public boolean linked;

	/** 
	 Property that allows using autolinkage mode for the sequence of the PDF417 barcodes.
	*/
	public boolean isLinked() {
		return this.linked;
	}

	/** 
	 Property that allows using autolinkage mode for the sequence of the PDF417 barcodes.
	*/
	public void setLinked(boolean value) {
		this.linked = value;
	}

	public boolean code128Emulation;

	/** 
	 Creates PDF417 barcode in a special mode that emulates CODE 128 for readers.
	*/
	public boolean isCode128Emulation() {
		return this.code128Emulation;
	}

	/** 
	 Creates PDF417 barcode in a special mode that emulates CODE 128 for readers.
	*/
	public void setCode128Emulation(boolean value) {
		this.code128Emulation = value;
	}

	@Override
	public String toString() {
		// Prints only layout and error-level settings, so two objects that differ only in macro
		// fields print the same.
		return StringHelper.format("Col: {0}; Row: {1}; {2}; {3}; {4}", new Object[] { NumberUtil.toText(getColumns()), NumberUtil.toText(getRows()), NumberUtil.toText(getAspectRatio()), NumberUtil.toText(getPdf417CompactionMode()), NumberUtil.toText(getPdf417ErrorLevel()) });
	}

	/**
	 * Mixes every setting in a fixed order with wrapping int arithmetic, so any new field must be
	 * appended here for the hash to reflect it.
	 */
	public int computeStateHash() {
		int hashCode = 335639870;
		hashCode = hashCode + getPdf417CompactionMode().hashCode();
		hashCode = (hashCode * -1521134295) + getPdf417ErrorLevel().hashCode();
		hashCode = (hashCode * -1521134295) + BooleanHelper.hashCodeOf(getPdf417Truncate());
		hashCode = (hashCode * -1521134295) + Int32Helper.hashCodeOf(getColumns());
		hashCode = (hashCode * -1521134295) + Int32Helper.hashCodeOf(getRows());
		hashCode = (hashCode * -1521134295) + FloatHelper.hashCodeOf(getAspectRatio());
		hashCode = (hashCode * -1521134295) + Int32Helper.hashCodeOf(getPdf417MacroFileID());
		hashCode = (hashCode * -1521134295) + Int32Helper.hashCodeOf(getPdf417MacroSegmentID());
		hashCode = (hashCode * -1521134295) + Int32Helper.hashCodeOf(getPdf417MacroSegmentsCount());
		// File name, time stamp, sender, addressee and macro characters have no defaults; each adds
		// 0 while it is null.
		hashCode = (hashCode * -1521134295) + Objects.hashCode(getPdf417MacroFileName());
		hashCode = (hashCode * -1521134295) + Objects.hashCode(getPdf417MacroTimeStamp());
		hashCode = (hashCode * -1521134295) + Objects.hashCode(getPdf417MacroSender());
		hashCode = (hashCode * -1521134295) + Objects.hashCode(getPdf417MacroAddressee());
		hashCode = (hashCode * -1521134295) + Int32Helper.hashCodeOf(getPdf417MacroChecksum());
		hashCode = (hashCode * -1521134295) + Int32Helper.hashCodeOf(getPdf417MacroFileSize());
		hashCode = (hashCode * -1521134295) + Int32Helper.hashCodeOf(getPdf417ECIEncoding());
		hashCode = (hashCode * -1521134295) + Int32Helper.hashCodeOf(getPdf417MacroECIEncoding());
		hashCode = (hashCode * -1521134295) + BooleanHelper.hashCodeOf(isReaderInitialization());
		hashCode = (hashCode * -1521134295) + Objects.hashCode(getMacroCharacters());
		hashCode = (hashCode * -1521134295) + BooleanHelper.hashCodeOf(isLinked());
		hashCode = (hashCode * -1521134295) + BooleanHelper.hashCodeOf(isCode128Emulation());
		return hashCode;
	}


}
