/*
 * Gives the program one shared object that answers assembly-style queries at runtime. Resource
 * lookups go through class loaders and come back either as StreamBase buffers, a File or a list of
 * names. Module lookup checks its argument, then scans the modules by namespace. Annotation
 * queries are handed to AnnotationUtils with this object as the target.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.filesystem.FileNotFoundException2;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.logging.Logger;
import com.aspose.barcode.internal.math.NumberUtil;

import java.io.File;
import com.aspose.barcode.internal.filesystem.IoException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.AbstractCollection;
import java.util.Enumeration;
import java.util.LinkedHashSet;

@Annotation2
public class RuntimeAssembly implements ValueProvider {

    /**
     * Shared instance returned by getInstance; being public and non-final, whatever is assigned
     * here is what every caller of getInstance receives.
     */
    public static RuntimeAssembly instance = new RuntimeAssembly();

    public static RuntimeAssembly getInstance() {
        return instance;
    }

    public TypeInfoBase[] getModules() {
        throw new NotImplementedException();
    }

    public com.aspose.barcode.internal.metadata2.AssemblyName getManifestModule() {
        throw new NotImplementedException();
    }

    public String getVendor() {
        return "MS";
    }

    /**
     * The name is the vendor string, so both methods return the same value.
     */
    public String getName() {
        return getVendor();
    }

    public RuntimeType[] getExportedTypes() {
        throw new NotImplementedException();
    }

    public RuntimeType[] getTypes() {
        throw new NotImplementedException();
    }

    public RuntimeType findType(String name, boolean throwable, boolean ignoreCase) {
        throw new NotImplementedException();
    }

    /**
     * Both overloads delegate to findType with a case-sensitive search; getTypeByName also passes
     * false for the throw flag.
     */
    public RuntimeType getType(String name, boolean throwable) {
        return findType(name, throwable, false);
    }

    public RuntimeType getTypeByName(String name) {
        return findType(name, false, false);
    }

    public TypeInfoBase getModule(String moduleName) {
        // Null and empty names are rejected with different exceptions before any module is
        // scanned.
        if (moduleName == null) {
            throw new ArgumentNullException();
        }
        if ("".equals(moduleName)) {
            throw new ArgumentException();
        }
        // The name must equal a module's namespace exactly, and the first module that matches is
        // returned.
        for (TypeInfoBase module : getModules()) {
            if (module.getNamespace().equals(moduleName)) {
                return module;
            }
        }
        throw new FileNotFoundException2();
    }

    public StreamBase openResource(String pathname) {
        StreamBase stream = null;
        try {
            // Uses the current thread's context class loader, so the pathname is absolute from the
            // classpath root; an IoException is only logged and the method returns null.
            stream = ByteBuffer2.fromInputStream(Thread.currentThread().getContextClassLoader().getResourceAsStream(pathname));
        } catch (IoException e) {
            Logger.debug(e.toString());
        }
        return stream;
    }

    public File getResourceFile(String path) throws URISyntaxException {
        // Unlike openResource, this looks up the resource through this class's own loader.
        URL url = getClass().getClassLoader().getResource(path);
        if (url == null) {
            throw new FileNotFoundException2();
        }
        // The File constructor accepts only file-scheme URIs, so a resource inside a jar (a jar:
        // URL) raises IllegalArgumentException here.
        return new File(new URI(url.toString()));
    }

    public StreamBase openResourceFrom(RuntimeType namespace, String pathname) {
        StreamBase stream = null;
        try {
            // Class.getResourceAsStream resolves a pathname without a leading slash relative to
            // the package of the given type's class.
            stream = ByteBuffer2.fromInputStream(namespace.getRuntimeClass().getResourceAsStream(pathname));
        } catch (IoException e) {
            Logger.debug(e.toString());
        }
        return stream;
    }

    public String[] getResourceNames() {
        // The LinkedHashSet drops duplicate paths and keeps the order in which the class loader
        // reports them.
        AbstractCollection<String> names = new LinkedHashSet<>();
        try {
            Enumeration<URL> resources = Thread.currentThread().getContextClassLoader().getResources("com/aspose/metadata/resources/");
            while (resources.hasMoreElements()) {
                // A failure on one URL is logged and skipped so the rest are still collected; a
                // failure of the whole lookup leaves the array empty.
                try {
                    URL url = resources.nextElement();
                    names.add(url.getFile());
                } catch (Exception e) {
                    Logger.debug(e.toString());
                }
            }
        } catch (Exception e) {
            Logger.debug(e.toString());
        }

        return names.toArray(new String[names.size()]);
    }

    @Override
    public Object[] getCustomAttributes(boolean forRelfection) {
        // Passes Object's type as the filter to AnnotationUtils.
        return AnnotationUtils.getAnnotations(this, NumberUtil.typeOf(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(RuntimeType attributeType, boolean forRelfection) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        // The underlying system type must be the metadata2 RuntimeType, not the core one; if the
        // cast yields null, an ArgumentException naming attributeType is thrown.
        com.aspose.barcode.internal.metadata2.RuntimeType rtType = NumberUtil.castAs(attributeType.getUnderlyingSystemType(), com.aspose.barcode.internal.metadata2.RuntimeType.class);
        if (rtType == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }

        return AnnotationUtils.getAnnotations(this, rtType);
    }

    @Override
    public boolean isDefined(RuntimeType attributeType, boolean forRelfection) {
        throw new NotImplementedException();
    }
}
