/*
 * Front end that turns many input and output forms into calls on one XsltTransformer. Paths and
 * readers become an XPathDocument, navigables become navigators, and raw streams are wrapped in a
 * StreamTextWriter. The working overloads end in transformer.transform to produce output, or in
 * transformer.loadStylesheet when they take XsltOptions or come through transformFile. A
 * stylesheet must be loaded first, because the transformer checks for one before any output run.
 */
package com.aspose.barcode.internal.xslt2;

import com.aspose.barcode.internal.blobs.TextXmlReader;
import com.aspose.barcode.internal.blobs.UrlResolver;
import com.aspose.barcode.internal.blobs.ValidatingXmlReader;
import com.aspose.barcode.internal.blobs.WriterSettings;
import com.aspose.barcode.internal.blobs.XmlReaderBase;
import com.aspose.barcode.internal.blobs.XmlResolverBase;
import com.aspose.barcode.internal.blobs.XmlWriterBase;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.UriReference;
import com.aspose.barcode.internal.filesystem.FileStream;
import com.aspose.barcode.internal.filesystem.FileUtil;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.filesystem.StreamTextWriter;
import com.aspose.barcode.internal.filesystem.TextWriter;
import com.aspose.barcode.internal.metadata2.MethodInfoBase;
import com.aspose.barcode.internal.resolvers.DefaultResolvers;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.xpath.XPathDocument;
import com.aspose.barcode.internal.xpath.XPathNavigable;
import com.aspose.barcode.internal.xpath.XPathNavigator;

public final class XsltProcessor
{
    public WriterSettings context = new WriterSettings();
    public XsltTransformer transformer = new XsltTransformer();

    public
    XsltProcessor()
    {
        context.setConformanceLevel(1);
    }

    /**
     * Only false is accepted: it sets the same conformance level as the no-argument constructor,
     * and true throws NotImplementedException.
     */
    public
    XsltProcessor(boolean enableDebug)
    {
        if (enableDebug == false)
        {
            context.setConformanceLevel(1);
            return;
        }

        throw new NotImplementedException("XsltDebugger not implemented");
    }

    /**
     * Parses xpath into a document and writes the result into the stream that FileUtil.create
     * opened for xslt_path. That stream is disposed even when the transform throws.
     */
    public final void transform(String xpath, String xslt_path)
    {
        FileStream StreamInput = FileUtil.create(xslt_path);

        try
        {
            transform(new XPathDocument(xpath, 2), null, StreamInput);
        }
        finally
        {
            if (StreamInput != null)
            {
                StreamInput.dispose();
            }
        }
    }

    public final void transform(String xpath, XmlWriterBase writer)
    {
        transform(xpath, null, writer);
    }

    /**
     * Each String overload parses xpath into an XPathDocument and forwards to the matching
     * navigable or navigator overload.
     */
    public final void transform(String xpath, XsltArgumentList arguments,
            StreamBase stream)
    {
        transform(new XPathDocument(xpath, 2), arguments, stream);
    }

    public final void transform(String xpath, XsltArgumentList arguments,
            TextWriter textWriter)
    {
        transform(new XPathDocument(xpath, 2), arguments, textWriter);
    }

    public final void transform(String xpath, XsltArgumentList arguments, XmlWriterBase writer)
    {
        transform(new XPathDocument(xpath, 2), arguments, writer);
    }

    public final void transform(XmlReaderBase xr, XmlWriterBase writer)
    {
        transform(xr, null, writer);
    }

    /**
     * Reader inputs are read into an XPathDocument first, then handled like any navigable.
     */
    public final void transform(XmlReaderBase xr, XsltArgumentList arguments,
            StreamBase stream)
    {
        transform(new XPathDocument(xr, 2), arguments, stream);
    }

    public final void transform(XmlReaderBase xr, XsltArgumentList arguments,
            TextWriter textWriter)
    {
        transform(new XPathDocument(xr, 2), arguments, textWriter);
    }

    /**
     * Forwards with a null resolver, which reaches the TransformProcessor exactly as given.
     */
    public final void transform(XmlReaderBase xr, XsltArgumentList arguments, XmlWriterBase writer)
    {
        transform(xr, arguments, writer, null);
    }

    public final void transform(XPathNavigable navigator, XsltArgumentList arguments,
            TextWriter textWriter)
    {
        transform(navigator.createNavigator(), arguments, textWriter);
    }

    /**
     * Wraps the stream in a StreamTextWriter for the text-writer path and disposes the wrapper in
     * finally, whether or not the transform succeeds.
     */
    public final void transform(XPathNavigable navigator, XsltArgumentList arguments,
            StreamBase stream)
    {
        StreamTextWriter StreamWrapper;

        StreamWrapper = new StreamTextWriter(stream);

        try
        {
            transform(navigator.createNavigator(), arguments, StreamWrapper);
        }
        finally
        {
            StreamWrapper.dispose();
        }
    }

    public final void transform(XPathNavigable navigator, XmlWriterBase writer)
    {
        transform(navigator, null, writer);
    }

    public final void transform(XPathNavigable navigator, XsltArgumentList arguments,
            XmlWriterBase writer)
    {
        transform(navigator.createNavigator(), arguments, writer, null);
    }

    public final void transform(XPathNavigable navigator, XsltArgumentList arguments,
            XmlWriterBase writer, XmlResolverBase resolver)
    {
        transform(navigator.createNavigator(), arguments, writer, resolver);
    }

    public final void transform(XmlReaderBase xr, XsltArgumentList arguments, XmlWriterBase writer,
            XmlResolverBase resolver)
    {
        transform(new XPathDocument(xr, 2).createNavigator(), arguments, writer, resolver);
    }

    /**
     * Opens the named file through compileStylesheet and loads it as the stylesheet with minimal
     * options and default resolvers. The reader is disposed afterwards, even when loading throws.
     */
    public final void transformFile(String xsltFileName)
    {
        XmlReaderBase xsltReader;

        xsltReader = compileStylesheet(xsltFileName);

        try
        {
            transform(xsltReader);
        }
        finally
        {
            if (xsltReader != null)
            {
                xsltReader.dispose();
            }
        }
    }

    /**
     * This overload and the other XsltOptions overloads share the transform name but load a
     * stylesheet rather than produce output.
     */
    public final void transform(XmlReaderBase xr)
    {
        transform(xr, XsltOptions.createMinimal(), DefaultResolvers.get());
    }

    /**
     * Loads the navigable's navigator as the stylesheet with minimal options and default
     * resolvers.
     */
    public final void transform(XPathNavigable navigator)
    {
        transform(navigator.createNavigator(), XsltOptions.createMinimal(), DefaultResolvers.get());
    }

    /**
     * Only omitXmlDecl is read. When it is false, the transformer loads the stylesheet with the
     * given resolver; when it is true, NotSupportedException is thrown before anything is loaded.
     */
    public final void transform(XPathNavigable navigator, XsltOptions settings,
            XmlResolverBase resolver)
    {
        if (settings.isOmitXmlDecl() == false)
        {
            transformer.loadStylesheet(navigator, resolver);
            return;
        }
        throw new NotSupportedException(
                "'msxsl:script' element is not supported on this framework because it does not support run-time code generation");
    }

    public final void transform(XmlReaderBase xr, XsltOptions settings,
            XmlResolverBase resolver)
    {
        transform(new XPathDocument(xr, 2), settings, resolver);
    }

    public final void transform(String xpath, XsltOptions settings,
            XmlResolverBase resolver)
    {
        transform(new XPathDocument(xpath, 2).createNavigator(), settings, resolver);
    }

    public final void transform(MethodInfoBase xsltMethod, byte[] queryData,
            RuntimeType[] scriptBlocks)
    {
        throw new NotImplementedException();
    }

    public final void transform(RuntimeType compiledStylesheet)
    {
        throw new NotImplementedException();
    }

    /**
     * Both navigator overloads pass straight to the transformer, which throws
     * InvalidStateException if no stylesheet has been loaded.
     */
    public final void transform(XPathNavigator navigator, XsltArgumentList arguments,
            XmlWriterBase writer, XmlResolverBase resolver)
    {
        transformer.transform(navigator, arguments, writer, resolver);
    }

    public final void transform(XPathNavigator navigator, XsltArgumentList arguments,
            TextWriter textWriter)
    {
        transformer.transform(navigator, arguments, textWriter);
    }

    /**
     * Resolves fileName against no base URI with a UrlResolver and opens the entity as a
     * StreamBase. It then stacks a ValidatingXmlReader over a TextXmlReader, and both readers are
     * given that same resolver. The caller owns the returned reader; transformFile disposes it
     * after use.
     */
    public final XmlReaderBase compileStylesheet(String fileName)
    {
        XmlResolverBase XmlResolver = new UrlResolver();
        UriReference uri;
        XmlReaderBase Reader;
        StreamBase Stream;

        uri = XmlResolver.resolveUri(null, fileName);
        Stream = NumberUtil.cast(XmlResolver.getEntity(uri, null, NumberUtil
                .typeOf(StreamBase.class)), StreamBase.class);

        Reader = new TextXmlReader(uri.toString(), Stream);
        ((TextXmlReader) Reader).setResolver((UrlResolver) XmlResolver);

        Reader = new ValidatingXmlReader(Reader);
        ((ValidatingXmlReader) Reader).setResolver((UrlResolver) XmlResolver);
        ((ValidatingXmlReader) Reader).setWhitespaceMode(0);
        return Reader;
    }
}
