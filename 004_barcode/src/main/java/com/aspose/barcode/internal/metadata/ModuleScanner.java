/*
 * Supplies the module.xml resource name to the shared loader in ResourceScanner. Each such
 * resource is parsed as DOM with external entities disabled, and its root element is passed to
 * XmlMetadataReader.parseAssemblies.
 */
package com.aspose.barcode.internal.metadata;

import com.aspose.barcode.internal.metadata3.Container;

import java.net.URL;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public final class ModuleScanner extends ResourceScanner
{

	@Override
	public final String getResourceName()
	{
		return "module.xml";
	}

	@Override
	public final Set<Container> readAssemblies(URL url) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// The metadata never needs external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		// Parse and I/O failures propagate from here, and loadAssemblies logs each one and skips
		// only that resource.
		org.w3c.dom.Document d = builder.parse(url.openStream());
		return XmlMetadataReader.parseAssemblies(d.getDocumentElement());
	}

}
