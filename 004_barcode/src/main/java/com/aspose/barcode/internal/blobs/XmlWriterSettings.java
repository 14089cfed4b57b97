/*
 * Holds the options XmlWriter reads: whether and how to indent, how carriage returns in text are
 * written, whether the XML declaration is written, whether close also closes the stream, and
 * whether text characters are checked. A fresh instance does not indent, uses two spaces per
 * level, checks characters, writes the declaration and leaves the stream open.
 */
package com.aspose.barcode.internal.blobs;

/**
 * .NET's XmlWriterSettings: how XmlWriter.create lays out its output.
 */
public final class XmlWriterSettings {
    private boolean indent;
    /**
     * Appended once for each level of depth when indenting is on.
     */
    private String indentChars = "  ";
    /**
     * XmlWriter tests only for 1; 0 (the default) and any other value keep carriage returns as
     * they are.
     */
    private int newLineHandling;
    private boolean omitXmlDeclaration;
    private boolean closeOutput;
    private boolean checkCharacters = true;

    public boolean getIndent() {
        return indent;
    }

    public void setIndent(boolean value) {
        this.indent = value;
    }

    public String getIndentChars() {
        return indentChars;
    }

    public void setIndentChars(String value) {
        this.indentChars = value;
    }

    /**
     * 0 Replace, 1 Entitize, 2 None.
     */
    public int getNewLineHandling() {
        return newLineHandling;
    }

    public void setNewLineHandling(int value) {
        this.newLineHandling = value;
    }

    public boolean getOmitXmlDeclaration() {
        return omitXmlDeclaration;
    }

    public void setOmitXmlDeclaration(boolean value) {
        this.omitXmlDeclaration = value;
    }

    public boolean getCloseOutput() {
        return closeOutput;
    }

    public void setCloseOutput(boolean value) {
        this.closeOutput = value;
    }

    public boolean getCheckCharacters() {
        return checkCharacters;
    }

    public void setCheckCharacters(boolean value) {
        this.checkCharacters = value;
    }
}
