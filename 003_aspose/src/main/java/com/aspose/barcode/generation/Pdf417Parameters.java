package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.BooleanExtensions;
import com.aspose.barcode.internal.util.FloatExtensions;
import com.aspose.barcode.internal.util.IntExtensions;
import com.aspose.barcode.internal.util.StringUtils;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Objects;

/**
 * Holds PDF417 settings. Enum fields start at AUTO or LEVEL_0, numbers at 0 and booleans at false.
 * Strings, the time stamp and macroCharacters start at null.
 */
public class Pdf417Parameters {


    /**
     * Deprecated, but still printed by toString and folded into computeHashCode, so it must stay
     * non-null.
     */
    private Pdf417CompactionMode pdf417CompactionMode = Pdf417CompactionMode.AUTO;

    private Pdf417EncodeMode pdf417EncodeMode = Pdf417EncodeMode.AUTO;

    private Pdf417ErrorLevel pdf417ErrorLevel = Pdf417ErrorLevel.LEVEL_0;
    private boolean pdf417Truncate;
    private int columns;
    private int rows;


    /**
     * Stays 0 until set. The setter admits only values above 0, so 0 can only mean it was never
     * set.
     */
    private float aspectRatio;
    private int pdf417MacroFileID;
    private int pdf417MacroSegmentID;



    /**
     * The constructor sets this to -1 instead of leaving it at 0. The accessor docs call it the
     * last segment index (count minus one), so 0 would already mean one segment.
     */
    private int pdf417MacroSegmentsCount;

    private String pdf417MacroFileName;
    /**
     * LocalDateTime has no zone. The Date overload fixes one at conversion time.
     */
    private LocalDateTime pdf417MacroTimeStamp;
    private String pdf417MacroSender;
    private String pdf417MacroAddressee;
    private int pdf417MacroFileSize;
    private int pdf417MacroChecksum;
    private int pdf417ECIEncoding;
    private int pdf417MacroECIEncoding;
    private Pdf417MacroTerminator pdf417MacroTerminator = Pdf417MacroTerminator.AUTO;
    private boolean readerInitialization;
    private MacroCharacter macroCharacters;

    private boolean linked;
    private boolean code128Emulation;

    Pdf417Parameters() {
        // Goes through the setter. See the field note on why -1 is used.
        setPdf417MacroSegmentsCount(-1);
    }

    /**
     * Gets current Pdf417CompactionMode.
     *
     * @return the Pdf417CompactionMode
     */
    @Deprecated
    public Pdf417CompactionMode getPdf417CompactionMode() {
        return pdf417CompactionMode;
    }

    /**
     * Sets Pdf417CompactionMode.
     *
     * @param value – the Pdf417CompactionMode
     */
    @Deprecated
    public void setPdf417CompactionMode(Pdf417CompactionMode value) {
        pdf417CompactionMode = value;
    }

    /// <summary>
    /// Gets and sets Pdf417EncodeMode.
    /// </summary>
    public Pdf417EncodeMode getPdf417EncodeMode() {
        return pdf417EncodeMode;
    }

    public void setPdf417EncodeMode(Pdf417EncodeMode pdf417EncodeMode) {
        this.pdf417EncodeMode = pdf417EncodeMode;
    }

    /**
     * Gets Pdf417ErrorLevel of the barcode to generate.
     *
     * @return the Pdf417ErrorLevel
     */
    public Pdf417ErrorLevel getPdf417ErrorLevel() {
        return pdf417ErrorLevel;
    }

    /**
     * Sets Pdf417ErrorLevel of the barcode to generate.
     *
     * @param value – the Pdf417ErrorLevel
     */
    public void setPdf417ErrorLevel(Pdf417ErrorLevel value) {
        // A null level is stored, but computeHashCode then throws NullPointerException.
        pdf417ErrorLevel = value;
    }

    /**
     * Gets barcode without most insignificant white colored area (8 pixels width)
     *
     * @return the boolean
     */
    public boolean getPdf417Truncate() {
        return pdf417Truncate;
    }

    /**
     * Truncate barcode - remove most insignificant white colored area (8 pixels width)
     *
     * @param value – the boolean
     */
    public void setPdf417Truncate(boolean value) {
        pdf417Truncate = value;
    }

    /**
     * Specifies the number of columns in the PDF417 symbol.
     *
     * @return the int
     */
    public int getColumns() {
        return columns;
    }

    /**
     * Specifies the number of columns in the PDF417 symbol.
     *
     * @param value – the int
     */
    public void setColumns(int value) {
        columns = value;
    }

    /**
     * Specifies the number of rows in the PDF417 symbol.
     *
     * @return the int
     */
    public int getRows() {
        return rows;
    }

    /**
     * Specifies the number of rows in the PDF417 symbol.
     *
     * @param value – the int
     */
    public void setRows(int value) {
        rows = value;
    }

    /**
     * Specifies the aspect ratio of the PDF417 symbol.
     *
     * @return the float
     */
    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Sets the aspect ratio of the PDF417 symbol.
     *
     * @param value – the float
     */
    public void setAspectRatio(float value) {
        // Zero and negatives both throw BarCodeException and leave the old value in place. Values
        // such as 0.5 or 2 are accepted.
        if (value <= 0)
            throw new BarCodeException("AspectRatio could not be less or equal to zero.");
        aspectRatio = value;
    }

    /**
     * Unique identifier which is compiled from data transmitted in Macro segments.
     *
     * @return the int
     */
    public int getPdf417MacroFileID() {
        return pdf417MacroFileID;
    }

    /**
     * Unique identifier which is compiled from data transmitted in Macro segments.
     *
     * @param value – the int
     */
    public void setPdf417MacroFileID(int value) {
        pdf417MacroFileID = value;
    }

    /**
     * Gets the Segment Index of the PDF417 macro.
     *
     * @return the int
     */
    public int getPdf417MacroSegmentID() {
        return pdf417MacroSegmentID;
    }

    /**
     * Sets the Segment Index of the PDF417 macro.
     *
     * @param value – the int
     */
    public void setPdf417MacroSegmentID(int value) {
        pdf417MacroSegmentID = value;
    }

    /**
     * Gets Last Segment Index; comprises number of segments minus 1.
     *
     * @return the int
     */
    public int getPdf417MacroSegmentsCount() {
        return pdf417MacroSegmentsCount;
    }

    /**
     * Sets Last Segment Index; comprises number of segments minus 1.
     *
     * @param value – the int
     */
    public void setPdf417MacroSegmentsCount(int value) {
        // Any int is stored, including the -1 the constructor sets.
        pdf417MacroSegmentsCount = value;
    }

    /**
     * Gets Name of the file.
     *
     * @return the String
     */
    public String getPdf417MacroFileName() {
        return pdf417MacroFileName;
    }

    /**
     * Sets Name of the file.
     *
     * @param value – the String
     */
    public void setPdf417MacroFileName(String value) {
        pdf417MacroFileName = value;
    }

    /**
     * Gets the time stamp for the file, expressed in seconds since midnight (00:00:00), January 1, 1970 according to the epoch of the ISO C standard.
     *
     * @return the LocalDateTime
     */
    public LocalDateTime getPdf417MacroTimeStamp() {
        return pdf417MacroTimeStamp;
    }

    /**
     * Sets the time stamp for the file, expressed in seconds since midnight (00:00:00), January 1, 1970 according to the epoch of the ISO C standard.
     *
     * @param value – the LocalDateTime
     */
    public void setPdf417MacroTimeStamp(LocalDateTime value) {
        pdf417MacroTimeStamp = value;
    }
    /**
     * Sets the time stamp for the file, expressed in seconds since midnight (00:00:00), January 1, 1970 according to the epoch of the ISO C standard.
     *
     * @param value – the Date
     */
    @Deprecated
    public void setPdf417MacroTimeStamp(Date value) {
        // Converts through the system default zone, so the same Date yields a different local time
        // on machines in other zones. A null Date throws NullPointerException.
        pdf417MacroTimeStamp = LocalDateTime.ofInstant(value.toInstant(), ZoneId.systemDefault());
    }


    /**
     * Gets the name of the file's creator.
     *
     * @return the String
     */
    public String getPdf417MacroSender() {
        return pdf417MacroSender;
    }

    /**
     * Sets the name of the file's creator.
     *
     * @param value – the String
     */
    public void setPdf417MacroSender(String value) {
        pdf417MacroSender = value;
    }

    /**
     * Gets the name of the file's addressee.
     *
     * @return the String
     */
    public String getPdf417MacroAddressee() {
        return pdf417MacroAddressee;
    }

    /**
     * Sets the name of the file's addressee.
     *
     * @param value – the String
     */
    public void setPdf417MacroAddressee(String value) {
        pdf417MacroAddressee = value;
    }


    /**
     * Gets original size of the source file in bytes.
     *
     * @return the int
     */
    public int getPdf417MacroFileSize() {
        return pdf417MacroFileSize;
    }

    /**
     * Sets original size of the source file in bytes.
     *
     * @param value – the int
     */
    public void setPdf417MacroFileSize(int value) {
        pdf417MacroFileSize = value;
    }

    /**
     * Needed for testing the file's integrity. This number is a standard CRC checksum of the specified number of bytes of the original (i.e. uncompressed) source file. The checksum is calculated based on the ISO 3309 standard. This field is always present.
     *
     * @return the int
     */
    public int getPdf417MacroChecksum() {
        return pdf417MacroChecksum;
    }

    /**
     * Sets CRC for original size of the source file in bytes
     *
     * @param value – the int
     */
    public void setPdf417MacroChecksum(int value) {
        pdf417MacroChecksum = value;
    }

    /**
     * Gets ECI code for ECI mode
     *
     * @return the int
     */
    public int getPdf417ECIEncoding() {
        return pdf417ECIEncoding;
    }

    /**
     * Sets ECI code for ECI mode
     *
     * @param value – the int
     */
    public void setPdf417ECIEncoding(int value) {
        pdf417ECIEncoding = value;
    }


    /**
     * Define ECI code should be applied inside Macro or out of it.
     *
     * @return the int
     */
    public int getPdf417MacroECIEncoding() {
        return pdf417MacroECIEncoding;
    }

    /**
     * Sets ECI code should be applied inside Macro or out of it.
     *
     * @param value – the int
     */
    public void setPdf417MacroECIEncoding(int value) {
        pdf417MacroECIEncoding = value;
    }

    /**
     * Defines macro-specific PDF417TerminatorChar
     *
     * @return the Pdf417MacroTerminator
     */
    public Pdf417MacroTerminator getPdf417MacroTerminator() {
        return pdf417MacroTerminator;
    }

    /**
     * Sets macro-specific PDF417TerminatorChar
     *
     * @param value – the Pdf417MacroTerminator
     */
    public void setPdf417MacroTerminator(Pdf417MacroTerminator value) {
        pdf417MacroTerminator = value;
    }

    /**
     * Defines behavior Reader Initialization mode of PDF417 barcode.
     *
     * @return the boolean
     */
    public boolean isReaderInitialization() {
        return readerInitialization;
    }

    /**
     * Defines behavior Reader Initialization mode of PDF417 barcode
     *
     * @param value – the boolean
     */
    public void setReaderInitialization(boolean value) {
        readerInitialization = value;
    }

    /**
     * Specify whether and at what place the macro characters should be inserted.
     *
     * @return the MacroCharacter
     */
    public MacroCharacter getMacroCharacters() {
        return macroCharacters;
    }

    /**
     * Specify whether and at what place the macro characters should be inserted.
     *
     * @param value – the MacroCharacter
     */
    public void setMacroCharacters(MacroCharacter value) {
        // Stored as given. computeHashCode counts null as 0.
        macroCharacters = value;
    }

    /**
     * Defines PDF417 is Linked PDF417.
     *
     * @return the boolean
     */
    public boolean isLinked() {
        return linked;
    }

    /**
     * Defines PDF417 is Linked PDF417.
     *
     * @param value – the boolean
     */
    public void setLinked(boolean value) {
        linked = value;
    }

    /**
     * Defines PDF417 has Code128 emulation option.
     *
     * @return the boolean
     */
    public boolean isCode128Emulation() {
        return code128Emulation;
    }

    /**
     * Defines PDF417 has Code128 emulation option.
     *
     * @param value the boolean
     */
    public void setCode128Emulation(boolean value) {
        code128Emulation = value;
    }

    /**
     * Returns a String that represents the current Object.
     *
     * @return A String that represents the current Object.
     */
    @Override
    public String toString() {
        // Only columns, rows, aspect ratio, compaction mode and error level appear. Macro, ECI and
        // flag fields are omitted.
        return StringUtils.format("Col: {0}; Row: {1}; {2}; {3}; {4}",
                new Object[]{Iterators.box(getColumns()),
                Iterators.box(getRows()),
                Iterators.box(getAspectRatio()),
                Iterators.box(getPdf417CompactionMode()),
                Iterators.box(getPdf417ErrorLevel())});
    }

    /**
     * Terms are folded in a fixed order with wrapping int multiplication, so reordering changes
     * every hash. The compaction mode and error level must be non-null here, or
     * NullPointerException is thrown. The strings, the time stamp and macroCharacters start as
     * null and add 0 while null.
     */
    int computeHashCode() {
        int hash = -907737842;

        hash = (hash * -1521134295) + getPdf417CompactionMode().hashCode();
        hash = (hash * -1521134295) + getPdf417ErrorLevel().hashCode();
        hash = (hash * -1521134295) + BooleanExtensions.hash(getPdf417Truncate());
        hash = (hash * -1521134295) + IntExtensions.hash(getColumns());
        hash = (hash * -1521134295) + IntExtensions.hash(getRows());
        hash = (hash * -1521134295) + FloatExtensions.hash(getAspectRatio());

        hash = (hash * -1521134295) + IntExtensions.hash(getPdf417MacroFileID());
        hash = (hash * -1521134295) + IntExtensions.hash(getPdf417MacroSegmentID());
        hash = (hash * -1521134295) + IntExtensions.hash(getPdf417MacroSegmentsCount());
        hash = (hash * -1521134295) + Objects.hashCode(getPdf417MacroFileName());

        hash = (hash * -1521134295) + Objects.hashCode(getPdf417MacroTimeStamp());
        hash = (hash * -1521134295) + Objects.hashCode(getPdf417MacroSender());
        hash = (hash * -1521134295) + Objects.hashCode(getPdf417MacroAddressee());
        hash = (hash * -1521134295) + IntExtensions.hash(getPdf417MacroChecksum());

        hash = (hash * -1521134295) + IntExtensions.hash(getPdf417MacroFileSize());
        hash = (hash * -1521134295) + IntExtensions.hash(getPdf417ECIEncoding());
        hash = (hash * -1521134295) + IntExtensions.hash(getPdf417MacroECIEncoding());
        hash = (hash * -1521134295) + BooleanExtensions.hash(isReaderInitialization());
        hash = (hash * -1521134295) + Objects.hashCode(getMacroCharacters());
        hash = (hash * -1521134295) + BooleanExtensions.hash(isLinked());
        hash = (hash * -1521134295) + BooleanExtensions.hash(isCode128Emulation());

        return hash;
    }
}
