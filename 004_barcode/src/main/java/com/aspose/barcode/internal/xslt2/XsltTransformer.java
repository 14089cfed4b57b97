/*
 * Holds one compiled stylesheet with its key definitions and variable set, and runs
 * transformations with them. Loading comes first: each loadStylesheet overload turns its input
 * into an XPathNavigator and ends in compileStylesheet, which sets all three fields from one
 * StylesheetCompiler. Each transform overload then reaches ensureLoaded and builds a fresh
 * TransformProcessor from the input, arguments, a resolver and those fields, so one loaded
 * stylesheet serves many runs. Where no resolver is passed, getOutputHandler supplies one.
 */
package com.aspose.barcode.internal.xslt2;

import com.aspose.barcode.internal.blobs.FallbackResolver;
import com.aspose.barcode.internal.blobs.MarkerFactory;
import com.aspose.barcode.internal.blobs.UriXmlReader;
import com.aspose.barcode.internal.blobs.IsmnDecoder;
import com.aspose.barcode.internal.blobs.XmlReaderBase;
import com.aspose.barcode.internal.blobs.XmlResolverBase;
import com.aspose.barcode.internal.blobs.XmlWriterBase;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.filesystem.FileStream;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.filesystem.TextWriter;
import com.aspose.barcode.internal.markers.EmptyMarker;
import com.aspose.barcode.internal.resolvers.DefaultResolvers;
import com.aspose.barcode.internal.xpath.XPathDocument;
import com.aspose.barcode.internal.xpath.XPathNavigable;
import com.aspose.barcode.internal.xpath.XPathNavigator;
import com.aspose.barcode.internal.xslt.CompiledStylesheet;
import com.aspose.barcode.internal.xslt.KeyDefinition;
import com.aspose.barcode.internal.xslt.NavigatorCursor;
import com.aspose.barcode.internal.xslt.StylesheetCompiler;
import com.aspose.barcode.internal.xslt.TransformProcessor;
import com.aspose.barcode.internal.xslt.VariableSet;

public final class XsltTransformer
{
    public CompiledStylesheet stylesheet;
    public ObjectList<KeyDefinition> keys;
    public VariableSet variables;
    /**
     * hasOutputHandler, rather than a null check, records that a handler was set, so
     * setOutputHandler(null) makes getOutputHandler return null instead of the defaults.
     */
    public XmlResolverBase outputHandler = null;
    public boolean hasOutputHandler = false;

    /**
     * Falls back to DefaultResolvers.get() until setOutputHandler has been called.
     */
    public XmlResolverBase getOutputHandler()
    {
        return hasOutputHandler ? outputHandler : DefaultResolvers.get();
    }

    /**
     * Every transform path calls this before building a TransformProcessor, so transforming before
     * any load fails here instead of handing the processor a null stylesheet.
     */
    public void ensureLoaded()
    {
        if (stylesheet == null)
        {
            throw new InvalidStateException(
                    IsmnDecoder.get("No stylesheet was loaded."));
        }
    }

    /**
     * A null resolver is replaced by FallbackResolver.INSTANCE for compilation only, while
     * styleIdentity is passed through as given, null included.
     */
    public void compileStylesheet(XPathNavigator stylesheetCur, XmlResolverBase resolver,
            EmptyMarker styleIdentity)
    {
        StylesheetCompiler builder = new StylesheetCompiler();
        builder.compile(new NavigatorCursor(stylesheetCur),
                (resolver != null) ? resolver : FallbackResolver.INSTANCE, styleIdentity);
        // The three fields are assigned only after compile returns, so a compile that throws
        // leaves the earlier stylesheet, keys and variables in place.
        stylesheet = builder.getStylesheet();
        keys = builder.getKeys();
        variables = builder.getVariables();
    }

    public void setOutputHandler(XmlResolverBase handler)
    {
        outputHandler = handler;
        hasOutputHandler = true;
    }

    /**
     * Reader and navigable overloads without a resolver use DefaultResolvers.get(), not the output
     * handler.
     */
    public void loadStylesheet(XmlReaderBase stylesheet)
    {
        loadStylesheet(stylesheet, DefaultResolvers.get());
    }

    public void loadStylesheet(XmlReaderBase stylesheet, XmlResolverBase resolver)
    {
        // The reader is read into an XPathDocument before compiling.
        loadStylesheet(new XPathDocument(stylesheet, 2), resolver);
    }

    /**
     * The null checks here and in the sibling overloads throw ArgumentNullException naming
     * stylesheet before any work is done.
     */
    public void loadStylesheet(XPathNavigable stylesheet, XmlResolverBase resolver)
    {
        if (stylesheet != null)
        {
            loadStylesheet(stylesheet.createNavigator(), resolver);
        }
        else
        {
            throw new ArgumentNullException("stylesheet");
        }
    }

    public void loadStylesheet(XPathNavigable stylesheet)
    {
        loadStylesheet(stylesheet, DefaultResolvers.get());
    }

    public void loadStylesheet(XPathNavigator stylesheet)
    {
        if (stylesheet != null)
        {
            loadStylesheet(stylesheet, DefaultResolvers.get());
        }
        else
        {
            throw new ArgumentNullException("stylesheet");
        }
    }

    public void loadStylesheet(XPathNavigator stylesheet, XmlResolverBase resolver)
    {
        if (stylesheet != null)
        {
            compileStylesheet(stylesheet, resolver, null);
        }
        else
        {
            throw new ArgumentNullException("stylesheet");
        }
    }

    /**
     * Reads the stylesheet from the URI, derives a style identity from the reader's base URI, and
     * compiles with DefaultResolvers.get(). The overload below does the same with the caller's
     * resolver, which is set on the reader as well as used for compiling.
     */
    public void loadStylesheet(String uri)
    {
        UriXmlReader reader = new UriXmlReader(uri);
        EmptyMarker styleIdentity = MarkerFactory.create(reader.getBaseUri());
        XPathNavigator nvStylesheet = StylesheetCompiler.loadDocument(
                reader).createNavigator();
        compileStylesheet(nvStylesheet, DefaultResolvers.get(), styleIdentity);
    }

    public void loadStylesheet(String uri, XmlResolverBase resolver)
    {
        UriXmlReader reader = new UriXmlReader(uri);
        reader.setResolver(resolver);
        EmptyMarker styleIdentity = MarkerFactory.create(reader.getBaseUri());
        XPathNavigator nvStylesheet = StylesheetCompiler.loadDocument(reader)
                .createNavigator();
        compileStylesheet(nvStylesheet, resolver, styleIdentity);
    }

    public void loadStylesheet(XPathNavigable stylesheet, XmlResolverBase resolver,
            EmptyMarker styleIdentity)
    {
        if (stylesheet != null)
        {
            loadStylesheet(stylesheet.createNavigator(), resolver, styleIdentity);
        }
        else
        {
            throw new ArgumentNullException("stylesheet");
        }
    }

    public void loadStylesheet(XmlReaderBase stylesheet, XmlResolverBase resolver,
            EmptyMarker styleIdentity)
    {
        if (stylesheet != null)
        {
            loadStylesheet(new XPathDocument(stylesheet, 2), resolver,
                    styleIdentity);
        }
        else
        {
            throw new ArgumentNullException("stylesheet");
        }
    }

    /**
     * Same as the two-argument navigator overload, but forwards the given styleIdentity instead of
     * null.
     */
    public void loadStylesheet(XPathNavigator stylesheet, XmlResolverBase resolver,
            EmptyMarker styleIdentity)
    {
        if (stylesheet != null)
        {
            compileStylesheet(stylesheet, resolver, styleIdentity);
        }
        else
        {
            throw new ArgumentNullException("stylesheet");
        }
    }

    /**
     * Returns the result as a reader instead of writing it, with the output handler as resolver.
     */
    public XmlReaderBase transform(XPathNavigator input, XsltArgumentList arguments)
    {
        return transform(input, arguments, getOutputHandler());
    }

    /**
     * A new TransformProcessor is built for each call; only the loaded stylesheet, keys and
     * variables carry over between runs.
     */
    public XmlReaderBase transform(XPathNavigator input, XsltArgumentList arguments,
            XmlResolverBase resolver)
    {
        ensureLoaded();
        // keys and variables always come from the same compile as stylesheet, because
        // compileStylesheet assigns them together.
        TransformProcessor impl = new TransformProcessor(input, arguments, resolver, stylesheet,
                keys, variables);
        return impl.transformToReader();
    }

    /**
     * The output overloads differ only in the destination type passed to
     * TransformProcessor.transform.
     */
    public void transform(XPathNavigator input, XsltArgumentList arguments, XmlWriterBase output,
            XmlResolverBase resolver)
    {
        ensureLoaded();
        TransformProcessor impl = new TransformProcessor(input, arguments, resolver, stylesheet,
                keys, variables);
        impl.transform(output);
    }

    public void transform(XPathNavigator input, XsltArgumentList arguments, XmlWriterBase output)
    {
        transform(input, arguments, output, getOutputHandler());
    }

    public void transform(XPathNavigator input, XsltArgumentList arguments, StreamBase output,
            XmlResolverBase resolver)
    {
        ensureLoaded();
        TransformProcessor impl = new TransformProcessor(input, arguments, resolver, stylesheet,
                keys, variables);
        impl.transform(output);
    }

    public void transform(XPathNavigator input, XsltArgumentList arguments, StreamBase output)
    {
        transform(input, arguments, output, getOutputHandler());
    }

    public void transform(XPathNavigator input, XsltArgumentList arguments,
            TextWriter output, XmlResolverBase resolver)
    {
        ensureLoaded();
        TransformProcessor impl = new TransformProcessor(input, arguments, resolver, stylesheet,
                keys, variables);
        impl.transform(output);
    }

    /**
     * Repeats the resolver overload's steps with getOutputHandler() instead of delegating, with
     * the same effect.
     */
    public void transform(XPathNavigator input, XsltArgumentList arguments,
            TextWriter output)
    {
        ensureLoaded();
        TransformProcessor impl = new TransformProcessor(input, arguments, getOutputHandler(), stylesheet,
                keys, variables);
        impl.transform(output);
    }

    /**
     * Navigable overloads check input for null, throwing ArgumentNullException naming input, then
     * take its navigator.
     */
    public XmlReaderBase transform(XPathNavigable input, XsltArgumentList arguments,
            XmlResolverBase resolver)
    {
        if (input != null)
        {
            return transform(input.createNavigator(), arguments, resolver);
        }

        throw new ArgumentNullException("input");
    }

    public XmlReaderBase transform(XPathNavigable input, XsltArgumentList arguments)
    {
        if (input != null)
        {
            return transform(input.createNavigator(), arguments, getOutputHandler());
        }

        throw new ArgumentNullException("input");
    }

    public void transform(XPathNavigable input, XsltArgumentList arguments,
            TextWriter output, XmlResolverBase resolver)
    {
        if (input != null)
        {
            transform(input.createNavigator(), arguments, output, resolver);
        }
        else
        {
            throw new ArgumentNullException("input");
        }
    }

    public void transform(XPathNavigable input, XsltArgumentList arguments,
            TextWriter output)
    {
        if (input != null)
        {
            transform(input.createNavigator(), arguments, output, getOutputHandler());
        }
        else
        {
            throw new ArgumentNullException("input");
        }
    }

    public void transform(XPathNavigable input, XsltArgumentList arguments,
            StreamBase output, XmlResolverBase resolver)
    {
        if (input != null)
        {
            transform(input.createNavigator(), arguments, output, resolver);
        }
        else
        {
            throw new ArgumentNullException("input");
        }
    }

    public void transform(XPathNavigable input, XsltArgumentList arguments,
            StreamBase output)
    {
        if (input != null)
        {
            transform(input.createNavigator(), arguments, output, getOutputHandler());
        }
        else
        {
            throw new ArgumentNullException("input");
        }
    }

    public void transform(XPathNavigable input, XsltArgumentList arguments, XmlWriterBase output,
            XmlResolverBase resolver)
    {
        if (input != null)
        {
            transform(input.createNavigator(), arguments, output, resolver);
        }
        else
        {
            throw new ArgumentNullException("input");
        }
    }

    public void transform(XPathNavigable input, XsltArgumentList arguments, XmlWriterBase output)
    {
        if (input != null)
        {
            transform(input.createNavigator(), arguments, output, getOutputHandler());
        }
        else
        {
            throw new ArgumentNullException("input");
        }
    }

    /**
     * Parses inputUri, opens a FileStream on resultsFile, and writes the transform of the input
     * into it with no arguments. Anything thrown, checked or not, is rethrown unchanged through
     * sneakyThrow.
     */
    public void transform(String inputUri, String resultsFile,
            XmlResolverBase resolver)
    {
        try
        {
            XPathDocument input = new XPathDocument(inputUri);
            StreamBase fs = new FileStream(resultsFile, 2, 3);

            try
            {
                // The XPathDocument goes to the navigable stream overload, so ensureLoaded runs
                // only after the file has been opened; without a loaded stylesheet, the file is
                // still opened before InvalidStateException is thrown.
                transform(input, null, fs, resolver);
            }
            finally
            {
                // Closing in finally releases the file whether the transform succeeds or throws.
                fs.close();
            }
        }
        catch (Throwable thrown)
        {
            // sneakyThrow always throws; the outer throw only tells Java's flow analysis that this
            // path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uses the output handler, or the defaults when none was set, as resolver.
     */
    public void transform(String inputUri, String resultsFile)
    {
        transform(inputUri, resultsFile, getOutputHandler());
    }

    // Rethrows any exception, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
