package com.aspose.barcode.aztec;

import java.util.Collections;
import java.util.List;

import net.sf.jasperreports.engine.JRPropertiesMap;
import net.sf.jasperreports.engine.component.ComponentsBundle;
import net.sf.jasperreports.engine.component.DefaultComponentManager;
import net.sf.jasperreports.engine.component.DefaultComponentXmlParser;
import net.sf.jasperreports.engine.component.DefaultComponentsBundle;
import net.sf.jasperreports.extensions.ExtensionsRegistry;
import net.sf.jasperreports.extensions.ExtensionsRegistryFactory;

/**
 * Registers the asposebarcode component with JasperReports; jasperreports_extension.properties
 * names this factory. The bundle parses the element with BarCodeDigesterRules and handles it with
 * BarCodeCompiler, BarCodeXmlWriter and BarCodeFillFactory.
 */
public final class BarCodeExtensionsRegistryFactory implements ExtensionsRegistryFactory
{
    /** Namespace of the asposebarcode element */
    public static final String NAMESPACE = "urn:com.aspose.barcode.aztec:components";

    /** Schema location given for the namespace in a report's xsi:schemaLocation */
    public static final String SCHEMA_LOCATION = "urn:com.aspose.barcode.aztec:components:asposebarcode.xsd";

    /** The schema on the class path */
    public static final String SCHEMA_RESOURCE = "com/aspose/barcode/aztec/asposebarcode.xsd";

    public ExtensionsRegistry createRegistry(String registryId, JRPropertiesMap properties)
    {
        DefaultComponentXmlParser parser = new DefaultComponentXmlParser();
        parser.setNamespace(NAMESPACE);
        parser.setPublicSchemaLocation(SCHEMA_LOCATION);
        parser.setInternalSchemaResource(SCHEMA_RESOURCE);
        parser.setDigesterConfigurer(new BarCodeDigesterRules());

        DefaultComponentManager manager = new DefaultComponentManager();
        manager.setComponentCompiler(new BarCodeCompiler());
        manager.setComponentXmlWriter(new BarCodeXmlWriter());
        manager.setComponentFillFactory(new BarCodeFillFactory());

        DefaultComponentsBundle bundle = new DefaultComponentsBundle();
        bundle.setXmlParser(parser);
        bundle.setComponentManagers(Collections.singletonMap("asposebarcode", manager));

        final List bundles = Collections.singletonList(bundle);
        return new ExtensionsRegistry()
        {
            public List getExtensions(Class extensionType)
            {
                return ComponentsBundle.class.equals(extensionType) ? bundles : null;
            }
        };
    }
}
