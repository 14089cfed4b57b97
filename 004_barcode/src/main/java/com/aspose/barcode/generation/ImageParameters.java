package com.aspose.barcode.generation;

/**
 * Container for generation options associated with image generation.
 */
public class ImageParameters
{

    /**
     * Gets the Pdf image parameters.  Returns {@link PdfParameters}
     */
    public PdfParameters pdf;

    public PdfParameters getPdf()
    {
        return this.pdf;
    }

    public void setPdf(PdfParameters value)
    {
        this.pdf = value;
    }

    
    public ImageParameters()
    {
        super();
        // A fresh PdfParameters is created so getPdf never returns null after construction.
        setPdf(new PdfParameters());
    }

    public int calculateHash()
    {
        return -1079507311 + getPdf().computeStateHash();
    }
}
