/*
 * Finds every classpath copy of one metadata resource and has a subclass parse each copy into
 * containers. It then merges containers that share the same name, token and version. Subclasses
 * supply only the resource name and the parser, and loadAssemblies drives the whole sequence.
 */
package com.aspose.barcode.internal.metadata;

import com.aspose.barcode.internal.logging.Logger;
import com.aspose.barcode.internal.metadata3.Assembly;
import com.aspose.barcode.internal.metadata3.Container;

import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ResourceScanner
{
	public abstract String getResourceName();

	public abstract Set<Container> readAssemblies(java.net.URL url) throws Exception;

	public static final String METADATA_ROOT = "com/aspose/metadata/";

	// Entries with the same name, public key token and version are merged into one
	public static Set<Container> mergeAssemblies(Set<Container> assemblies)
	{
		Set<Container> result = new LinkedHashSet<Container>();
		for (Container ca : assemblies)
		{
			Container target;
			// The first container seen with an identity stays in the result and absorbs the
			// modules of later ones. The later container's attributes are not carried over.
			if ((target = findSameAssembly(result, ca)) == null)
			{
				result.add(ca);
			}
			else
			{
				Set<Assembly> u = unionModules(target, ca);
				target.assemblies = u.toArray(new Assembly[u.size()]);
			}
		}
		return result;
	}

	/**
	 * ca1's modules come first, then ca2's. A module equal to one already in the set is dropped,
	 * so merging the same module twice adds nothing.
	 */
	public static Set<Assembly> unionModules(Container ca1, Container ca2)
	{
		Set<Assembly> m = new LinkedHashSet<Assembly>();
		Collections.addAll(m, ca1.assemblies);
		Collections.addAll(m, ca2.assemblies);
		return m;
	}

	public static Container findSameAssembly(Set<Container> set, Container ca)
	{
		for (Container existing : set)
		{
			if (existing.info.key.equals(ca.info.key) && existing.info.value.equals(ca.info.value) && existing.info.kind.equals(ca.info.kind))
			{
				return existing;
			}
		}
		return null;
	}

	public Container[] loadAssemblies()
	{
		Set<Container> result = new LinkedHashSet<Container>();
		Enumeration<URL> resources;
		try
		{
			// getResources yields one URL per classpath root holding this path, so several jars
			// can each contribute a file. A failure on one URL is logged and skipped, while a
			// failure of the lookup itself leaves the result empty.
			resources = Thread.currentThread().getContextClassLoader().getResources(METADATA_ROOT + getResourceName());
			while (resources.hasMoreElements())
			{
				try
				{
					result.addAll(readAssemblies(resources.nextElement()));
				}
				catch (Exception e)
				{
					Logger.debug(e.toString());
				}
			}
		}
		catch (Exception e)
		{
			Logger.debug(e.toString());
		}
		Set<Container> mergeAssemblies = mergeAssemblies(result);
		return mergeAssemblies.toArray(new Container[mergeAssemblies.size()]);
	}
}
