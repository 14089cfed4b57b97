/*
 * Holds the parameters of one JPEG scan and reads or writes its SOS segment. One byte,
 * successiveApprox, packs two 4-bit fields, read through the DC/AC table accessors and
 * getBitShift. The block buffer, DC predictor and EOB run are per-scan state kept for the coding
 * code.
 */
package com.aspose.barcode.internal.jpeg;

class ScanHeader {
    private int[] blockBuffer;
    private int dcPredictor;
    private int eobRun;
    public byte successiveApprox;

    public int getDcTable() {
        // Returns the high nibble: for byte 0x21 this gives 2.
        return (byte) ((byte) ((successiveApprox & 0xff) >> 4) & 0xff);
    }

    public void setDcTable(int value) {
        // ORs the value into the high nibble, keeping the low nibble and any bits already set.
        successiveApprox = (byte) ((successiveApprox & 0xff) | value << 4);
    }

    public int getAcTable() {
        return (byte) ((byte) (successiveApprox & 0xff & 0xf) & 0xff);
    }

    public void setAcTable(int value) {
        // Clears the low nibble, then ORs in the value. Values above 15 also reach the high
        // nibble.
        successiveApprox = (byte) ((successiveApprox & 0xff & 0xf0) | value);
    }

    /**
     * The successive approximation low bit position (the low nibble): how far coefficients are
     * shifted right in this scan.
     */
    public int getBitShift() {
        return getAcTable();
    }

    public int[] componentIds;
    public byte spectralStart;
    public byte spectralEnd;

    public ScanHeader(byte start, byte end, int dcTable, int acTable, int componentCount) {
        blockBuffer = new int[10];
        // The scan covers coefficients up to 63 unless the spectral range is set later.
        spectralEnd = 63;

        setDcTable(dcTable);
        setAcTable(acTable);
        spectralStart = start;
        spectralEnd = end;
        componentIds = new int[componentCount];
    }

    public ScanHeader() {
        blockBuffer = new int[10];
        spectralEnd = 63;
    }

    public int[] getBlockBuffer() {
        return blockBuffer;
    }

    public void setBlockBuffer(int[] value) {
        blockBuffer = value;
    }

    public void setDcPredictor(int value) {
        dcPredictor = value;
    }

    public int getDcPredictor() {
        return dcPredictor;
    }

    public int getEobRun() {
        return eobRun;
    }

    public void setEobRun(int value) {
        eobRun = value;
    }

    /**
     * Reads an SOS segment from the current position in this order: the marker, the length
     * (skipped), the component count, two bytes per component, then spectral start, spectral end
     * and the packed approximation byte.
     */
    public static ScanHeader readScanHeader(JpegStream reader, FrameHeader frame) {
        ScanHeader scan = new ScanHeader();
        reader.readByte(); // marker
        if (reader.readByte() != 0xda) {
            throw new com.aspose.barcode.internal.Exceptions.Exception("Wrong marker segment");
        }
        reader.readUnsignedShort(); // length
        int nComponents = reader.readByte();
        scan.componentIds = new int[nComponents];
        for (int j = 0; j < nComponents; j++) {
            // The byte after each component id is stored through setWidth on the frame's component
            // table for that id.
            scan.componentIds[j] = reader.readByte();
            (frame.getComponentTables().getItem(Integer.valueOf(scan.componentIds[j])))
                    .setWidth((byte) reader.readByte());
        }
        scan.spectralStart = (byte) reader.readByte();
        scan.spectralEnd = (byte) reader.readByte();
        scan.successiveApprox = (byte) reader.readByte();
        return scan;
    }

    public static void write(JpegStream writer, FrameHeader frameHeader, ScanHeader scanHeader) {
        writeScanHeader(writer, frameHeader, scanHeader);
    }

    public static void writeScanHeader(JpegStream writer, FrameHeader frameHeader, ScanHeader scanHeader) {
        int sectLength;

        writer.writeByte((byte) 255);
        writer.writeByte((byte) 218);
        // The length counts its own two bytes, the count byte, two bytes per component and the
        // three trailing bytes; three components give 12.
        sectLength = 6 + 2 * scanHeader.componentIds.length;
        writer.writeUnsignedShort(sectLength);
        writer.writeByte((byte) scanHeader.componentIds.length);
        for (int j = 0; j < scanHeader.componentIds.length; j++) {
            // The written component id comes from the frame's component table, looked up by the
            // scan's id.
            writer.writeByte((frameHeader.getComponentTables()
                    .getItem(Integer.valueOf(scanHeader.componentIds[j]))).getComponentId());
            // The selector byte is built from the component's DC and AC table ids, not from this
            // header's nibbles: DC 1 and AC 1 give 0x11.
            writer.writeByte((byte) ((((frameHeader.getComponentTables()
                    .getItem(Integer.valueOf(scanHeader.componentIds[j]))).getDcTableId() & 0xff) << 4) +
                    ((frameHeader.getComponentTables()
                    .getItem(Integer.valueOf(scanHeader.componentIds[j]))).getAcTableId() & 0xff)));
        }
        writer.writeByte(scanHeader.spectralStart);
        writer.writeByte(scanHeader.spectralEnd);
        writer.writeByte(scanHeader.successiveApprox);
    }

}
