/*
 * Builds an in-memory metadata model from a DOM tree, level by level: assemblies, modules,
 * namespaces, types, members and parameters. At each level the element name is checked with
 * expectNode, child elements are walked with forEachChild, and the handler dispatches on the index
 * from matchNodeName. Any child name a level does not list throws MetadataException through
 * rejectNode. Parsed children are gathered in insertion-ordered sets, copied into arrays on the
 * parent, and given back-references to their parent. The read* methods only forward to the
 * matching parse* method.
 */
package com.aspose.barcode.internal.metadata;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.Version;
import com.aspose.barcode.internal.Exceptions.MetadataException;
import com.aspose.barcode.internal.metadata3.Assembly;
import com.aspose.barcode.internal.metadata3.Attribute;
import com.aspose.barcode.internal.metadata3.Binding;
import com.aspose.barcode.internal.metadata3.Container;
import com.aspose.barcode.internal.metadata3.Element2;
import com.aspose.barcode.internal.metadata3.Group;
import com.aspose.barcode.internal.metadata3.Leaf;
import com.aspose.barcode.internal.metadata3.Member;
import com.aspose.barcode.internal.metadata3.Module;
import com.aspose.barcode.internal.metadata3.Namespace;
import com.aspose.barcode.internal.metadata3.PackageNode;
import com.aspose.barcode.internal.metadata3.Section;
import com.aspose.barcode.internal.metadata3.TypeNode;

import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XmlMetadataReader
{

	/**
	 * Callback that forEachChild runs once per child element. Each parsing level supplies its own
	 * implementation to dispatch on the child's name.
	 */
	public interface ElementHandler
	{
		abstract void handleElement(Element element);
	}

	/**
	 * Every child element is read as an Assembly. A child with any other name fails inside
	 * parseAssembly's expectNode, so the whole parse throws rather than skipping that child.
	 */
	public static Set<Container> parseAssemblies(Element e)
	{
		expectNode(e, "Assemblies");
		final Set<Container> assemblies = new LinkedHashSet<Container>();
		forEachChild(e.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handleElement(Element e)
			{
				Container container = readAssembly(e);
				assemblies.add(container);
			}
		});
		return assemblies;
	}

	/**
	 * AssemblyName, Attributes and Modules may appear in any order. A repeated child overwrites
	 * the earlier result, and a missing one leaves that field untouched on the new Container.
	 */
	public static Container parseAssembly(Element e)
	{
		expectNode(e, "Assembly");
		final Container container = new Container();
		forEachChild(e.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handleElement(Element e)
			{
				switch (matchNodeName(e.getNodeName(), "AssemblyName", "Attributes", "Modules"))
				{
					case 0:
						container.info = readAssemblyName(e);
						break;
					case 1:
						Set<Attribute> attributes = readAttributes(e);
						container.attributes = attributes.toArray(new Attribute[attributes.size()]);
						break;
					case 2:
						Set<Assembly> assemblies = readModules(e);
						// Links each module back to the container that owns it before the set is
						// stored as an array.
						for (Assembly m : assemblies)
						{
							m.container = container;
						}
						container.assemblies = assemblies.toArray(new Assembly[assemblies.size()]);
						break;
					default:
						rejectNode(e);
				}
			}

			// Name and PublicKeyToken are required attributes and throw when absent. The Version
			// child is optional, and without it kind is never assigned.
			private Binding readAssemblyName(Element e)
			{
				expectNode(e, "AssemblyName");
				final Binding binding = new Binding();
				binding.key = getAttributeValue(e, "Name");
				binding.value = getAttributeValue(e, "PublicKeyToken");
				forEachChild(e.getChildNodes(), new ElementHandler()
				{
					@Override
					public void handleElement(Element e)
					{
						switch (matchNodeName(e.getNodeName(), "Version"))
						{
							case 0:
								binding.kind = readVersion(e);
								break;
							default:
								rejectNode(e);
						}
					}

					// All four numbers are required and parsed as int. The constructor receives
					// Build before Revision, so Major=1 Minor=2 Revision=3 Build=4 yields new
					// Version(1, 2, 4, 3).
					private Version readVersion(Element e)
					{
						expectNode(e, "Version");
						int major = getIntAttributeValue(e, "Major");
						int minor = getIntAttributeValue(e, "Minor");
						int revision = getIntAttributeValue(e, "Revision");
						int build = getIntAttributeValue(e, "Build");
						return new Version(major, minor, build, revision);
					}
				});

				return binding;
			}
		});
		return container;
	}

	/**
	 * Collects each Module child in document order. Any other child name throws.
	 */
	public static Set<Assembly> parseModules(Element e)
	{
		expectNode(e, "Modules");
		final Set<Assembly> modules = new LinkedHashSet<Assembly>();
		forEachChild(e.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handleElement(Element e)
			{
				switch (matchNodeName(e.getNodeName(), "Module"))
				{
					case 0:
						Assembly assembly = readModuleEntry(e);
						modules.add(assembly);
						break;
					default:
						rejectNode(e);
				}
			}
		});
		return modules;
	}

	/**
	 * Name and ScopeName are required and stored in name and fullName. The only allowed child is
	 * Namespaces, which NamespaceListHandler turns into this module's types.
	 */
	public static Assembly parseModule(Element e)
	{
		expectNode(e, "Module");
		final Assembly m = new Assembly();
		m.name = getAttributeValue(e, "Name");
		m.fullName = getAttributeValue(e, "ScopeName");
		forEachChild(e.getChildNodes(), new NamespaceListHandler(m));
		return m;
	}

	/**
	 * Carries the module being filled, so that the types found under Namespaces can be attached to
	 * it.
	 */
	private static class NamespaceListHandler implements ElementHandler
	{
		public final Assembly assembly;

		public NamespaceListHandler(Assembly assembly)
		{
			this.assembly = assembly;
		}

		@Override
		public void handleElement(Element e)
		{
			switch (matchNodeName(e.getNodeName(), "Namespaces"))
			{
				case 0:
					Set<TypeNode> classes = parseNamespaces(e);
					// Every type gets the module as its back-reference. A second Namespaces child
					// would replace the types array instead of extending it.
					for (TypeNode cls : classes)
					{
						cls.assembly = assembly;
					}
					assembly.types = classes.toArray(new TypeNode[classes.size()]);
					break;
				default:
					rejectNode(e);
			}
		}

		/**
		 * All Namespace children share one set, so types from several namespaces end up flattened
		 * into a single list for the module, in document order.
		 */
		private Set<TypeNode> parseNamespaces(Element e)
		{
			expectNode(e, "Namespaces");
			final LinkedHashSet<TypeNode> classes = new LinkedHashSet<TypeNode>();
			forEachChild(e.getChildNodes(), new NamespaceHandler(this, classes));
			return classes;
		}
	}

	/**
	 * State for one Namespaces element: the shared type set that every TypeHandler created below
	 * adds to.
	 */
	private static class NamespaceHandler implements ElementHandler
	{
		public final LinkedHashSet<TypeNode> classes;
		public final XmlMetadataReader.NamespaceListHandler listHandler;

		public NamespaceHandler(XmlMetadataReader.NamespaceListHandler listHandler, LinkedHashSet<TypeNode> classes)
		{
			this.listHandler = listHandler;
			this.classes = classes;
		}

		@Override
		public void handleElement(Element e)
		{
			switch (matchNodeName(e.getNodeName(), "Namespace"))
			{
				case 0:
					parseNamespace(e);
					break;
				default:
					rejectNode(e);
			}
		}

		/**
		 * The namespace Name is required. A new TypeHandler carries that name so each type read
		 * under it can record its namespace.
		 */
		private void parseNamespace(Element e)
		{
			expectNode(e, "Namespace");
			String ns = getAttributeValue(e, "Name");
			forEachChild(e.getChildNodes(), new TypeHandler(this, ns));
		}
	}

	private static class TypeHandler implements ElementHandler
	{
		private final String namespaceName;
		public final XmlMetadataReader.NamespaceHandler namespaceHandler;

		public TypeHandler(XmlMetadataReader.NamespaceHandler namespaceHandler, String namespaceName)
		{
			this.namespaceHandler = namespaceHandler;
			this.namespaceName = namespaceName;
		}

		@Override
		public void handleElement(Element e)
		{
			// rejectNode throws for unknown names, so only a type that was actually parsed reaches
			// the add below.
			TypeNode cls = null;
			switch (matchNodeName(e.getNodeName(), "Class", "Structure", "Interface", "Enumeration", "Delegate"))
			{
				case 0:
					cls = readClassEntry(e);
					break;
				case 1:
					cls = readStructureEntry(e);
					break;
				case 2:
					cls = readInterfaceEntry(e);
					break;
				case 3:
					cls = readEnumerationEntry(e);
					break;
				case 4:
					cls = readDelegateEntry(e);
					break;
				default:
					rejectNode(e);
			}
			if (cls != null)
			{
				// The enclosing namespace name is kept in the type's value field, because the
				// shared set does not group types by namespace.
				cls.value = namespaceName;
				namespaceHandler.classes.add(cls);
			}
		}
	}

	/**
	 * Shared body for the five type kinds. It does not check the element name itself, so callers
	 * run expectNode first. Name and the integer Attributes are required, and JavaName overwrites
	 * title only when present.
	 */
	public static TypeNode parseType(Element e)
	{
		final TypeNode typeNode = new TypeNode();
		typeNode.name = getAttributeValue(e, "Name");
		typeNode.flags = getIntAttributeValue(e, "Attributes");
		if ( e.hasAttribute("JavaName") )
		typeNode.title = e.getAttribute("JavaName");
		forEachChild(e.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handleElement(Element e)
			{
				switch (matchNodeName(e.getNodeName(), "TypeParameters", "Interfaces", "Attributes", "Members"))
				{
					case 0:
						Set<String> typeParameters = readTypeParameters(e);
						typeNode.genericArguments = typeParameters.toArray(new String[typeParameters.size()]);
						break;
					// Interfaces children are accepted but ignored, so they neither throw nor
					// change the type.
					case 1:
						break;
					case 2:
						Set<Attribute> attributes = readAttributes(e);
						typeNode.attributes = attributes.toArray(new Attribute[attributes.size()]);
						break;
					// Members receive this type as owner, so each one points back to it.
					case 3:
						Set<Element2> members = readMembers(e, typeNode);
						typeNode.children = members.toArray(new Element2[members.size()]);
						break;
					default:
						rejectNode(e);
				}
			}
		});
		return typeNode;
	}

	/**
	 * Each kind-specific parser checks its own element name, runs parseType and then sets one
	 * boolean on the result. Delegate sets isPublic, Enumeration isStatic, Interface isInterface,
	 * Structure isSealed and Class isAbstract.
	 */
	public static TypeNode parseDelegate(Element e)
	{
		expectNode(e, "Delegate");
		TypeNode typeNode = parseType(e);
		typeNode.isPublic = true;
		return typeNode;
	}

	public static TypeNode parseEnumeration(Element e)
	{
		expectNode(e, "Enumeration");
		TypeNode typeNode = parseType(e);
		typeNode.isStatic = true;
		return typeNode;
	}

	public static TypeNode parseInterface(Element e)
	{
		expectNode(e, "Interface");
		TypeNode typeNode = parseType(e);
		typeNode.isInterface = true;
		return typeNode;
	}

	public static TypeNode parseStructure(Element e)
	{
		expectNode(e, "Structure");
		TypeNode typeNode = parseType(e);
		typeNode.isSealed = true;
		return typeNode;
	}

	public static TypeNode parseClass(Element e)
	{
		expectNode(e, "Class");
		TypeNode typeNode = parseType(e);
		typeNode.isAbstract = true;
		return typeNode;
	}

	/**
	 * Optional counterpart of getAttributeValue: it returns null instead of throwing, so members
	 * without JavaName get a null title.
	 */
	public static String getJavaName(Element e2)
	{
		if ( e2.hasAttribute("JavaName") )
			return e2.getAttribute("JavaName");
		
		return null;
	}

	/**
	 * Each member element goes by name to its own parser, and every parser receives owner. Because
	 * rejectNode throws, member is never null when it is added.
	 */
	public static Set<Element2> parseMembers(Element e, final TypeNode owner)
	{
		expectNode(e, "Members");
		final Set<Element2> members = new LinkedHashSet<Element2>();
		forEachChild(e.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handleElement(Element e)
			{
				Element2 member = null;
				switch (matchNodeName(e.getNodeName(), "Ctor", "Field", "Method", "Property", "Event"))
				{
					case 0:
						member = readConstructorEntry(e, owner);
						break;
					case 1:
						member = readFieldEntry(e, owner);
						break;
					case 2:
						member = readMethodEntry(e, owner);
						break;
					case 3:
						member = readPropertyEntry(e, owner);
						break;
					case 4:
						member = readEventEntry(e, owner);
						break;
					default:
						rejectNode(e);
				}
				members.add(member);
			}
		});
		return members;
	}

	/**
	 * Name and Attributes are required, and JavaName is optional. The section itself is passed to
	 * readParameters, so each parameter points back at this constructor.
	 */
	public static Section parseConstructor(Element e, final TypeNode owner)
	{
		expectNode(e, "Ctor");
		final Section section = new Section();
		section.name = getAttributeValue(e, "Name");
		section.flags = getIntAttributeValue(e, "Attributes");
		section.title = getJavaName(e);
		section.typeInfo = owner;
		forEachChild(e.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handleElement(Element e)
			{
				switch (matchNodeName(e.getNodeName(), "Attributes", "Parameters"))
				{
					case 0:
						Set<Attribute> attributes = readAttributes(e);
						section.attributes = attributes.toArray(new Attribute[attributes.size()]);
						break;
					case 1:
						Set<Member> parameters = readParameters(e, section);
						section.members = parameters.toArray(new Member[parameters.size()]);
						break;
					default:
						rejectNode(e);
				}
			}
		});
		return section;
	}

	/**
	 * No children are read here, so nested elements under a Field are ignored instead of throwing
	 * as they would under other members. FieldType, Name and Attributes are all required.
	 */
	public static Leaf parseField(Element e, TypeNode owner)
	{
		expectNode(e, "Field");
		final Leaf leaf = new Leaf();
		leaf.text = getAttributeValue(e, "FieldType");
		leaf.name = getAttributeValue(e, "Name");
		leaf.flags = getIntAttributeValue(e, "Attributes");
		leaf.title = getJavaName(e);
		leaf.typeInfo = owner;
		return leaf;
	}

	/**
	 * ReturnType is required and kept in signature. Method-level TypeParameters go into
	 * parameterNames, separate from the Parameters list that goes into members.
	 */
	public static Module parseMethod(Element e, TypeNode owner)
	{
		expectNode(e, "Method");
		final Module method = new Module();
		method.name = getAttributeValue(e, "Name");
		method.flags = getIntAttributeValue(e, "Attributes");
		method.title = getJavaName(e);
		method.signature = getAttributeValue(e, "ReturnType");
		method.typeInfo = owner;
		forEachChild(e.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handleElement(Element e)
			{
				switch (matchNodeName(e.getNodeName(), "Attributes", "TypeParameters", "Parameters"))
				{
					case 0:
						Set<Attribute> attributes = readAttributes(e);
						method.attributes = attributes.toArray(new Attribute[attributes.size()]);
						break;
					case 1:
						Set<String> typeParameters = readTypeParameters(e);
						method.parameterNames = typeParameters.toArray(new String[typeParameters.size()]);
						break;
					case 2:
						Set<Member> parameters = readParameters(e, method);
						method.members = parameters.toArray(new Member[parameters.size()]);
						break;
					default:
						rejectNode(e);
				}
			}
		});
		return method;
	}

	/**
	 * Unlike fields and methods, Attributes is optional here, and without it flags is left
	 * unchanged. Each Method child is read as an accessor whose typeInfo is the owner type, not
	 * the property.
	 */
	public static Namespace parseProperty(Element e, final TypeNode owner)
	{
		expectNode(e, "Property");
		final Namespace property = new Namespace();
		property.name = getAttributeValue(e, "Name");
		if ( e.hasAttribute("Attributes") )
			property.flags = getIntAttributeValue(e, "Attributes");
		property.title = getJavaName(e);
		property.typeInfo = owner;
		final LinkedHashSet<Module> methods = new LinkedHashSet<Module>();
		forEachChild(e.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handleElement(Element e)
			{
				Module method = null;
				switch (matchNodeName(e.getNodeName(), "Attributes", "Method"))
				{
					case 0:
						Set<Attribute> attributes = readAttributes(e);
						property.attributes = attributes.toArray(new Attribute[attributes.size()]);
						break;
					case 1:
						method = readMethodEntry(e, owner);
						break;
					default:
						rejectNode(e);
				}
				// After an Attributes element, method stays null and is not added to the accessor
				// array.
				if (method != null)
					methods.add(method);
			}
		});
		property.modules = methods.toArray(new Module[methods.size()]);
		return property;
	}

	/**
	 * Same shape as parseProperty but produces a PackageNode: an optional Attributes flag, an
	 * optional JavaName, and Method children collected in document order.
	 */
	public static PackageNode parseEvent(Element e, final TypeNode owner)
	{
		expectNode(e, "Event");
		final PackageNode event = new PackageNode();
		event.name = getAttributeValue(e, "Name");
		if ( e.hasAttribute("Attributes") )
		event.flags = getIntAttributeValue(e, "Attributes");
		event.title = getJavaName(e);
		event.typeInfo = owner;
		final LinkedHashSet<Module> methods = new LinkedHashSet<Module>();
		forEachChild(e.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handleElement(Element e)
			{
				Module method = null;
				switch (matchNodeName(e.getNodeName(), "Attributes", "Method"))
				{
					case 0:
						Set<Attribute> attributes = readAttributes(e);
						event.attributes = attributes.toArray(new Attribute[attributes.size()]);
						break;
					case 1:
						// Event accessors are read with the owner type, like property accessors.
						method = readMethodEntry(e, owner);
						break;
					default:
						rejectNode(e);
				}
				// As in properties, an Attributes child adds no entry to the accessor array.
				if (method != null)
					methods.add(method);
			}
		});
		event.modules = methods.toArray(new Module[methods.size()]);
		return event;
	}

	/**
	 * Only Attribute children are allowed. The set drops an attribute that equals one already
	 * collected.
	 */
	public static Set<Attribute> parseAttributes(Element e)
	{
		expectNode(e, "Attributes");
		final Set<Attribute> attributes = new LinkedHashSet<Attribute>();
		forEachChild(e.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handleElement(Element e)
			{
				Attribute attribute = null;
				switch (matchNodeName(e.getNodeName(), "Attribute"))
				{
					case 0:
						attribute = readAttributeEntry(e);
						break;
					default:
						rejectNode(e);
				}
				attributes.add(attribute);
			}
		});
		return attributes;
	}

	/**
	 * Only the Name attribute is read. Any children of an Attribute element are never visited.
	 */
	public static Attribute parseAttribute(Element e)
	{
		expectNode(e, "Attribute");
		Attribute attribute = new Attribute();
		attribute.value = getAttributeValue(e, "Name");
		return attribute;
	}

	/**
	 * Names are returned in document order. Because the result is a set, two TypeParameter
	 * elements both named T yield a single entry.
	 */
	public static Set<String> parseTypeParameters(Element e)
	{
		expectNode(e, "TypeParameters");
		final Set<String> typeParameters = new LinkedHashSet<String>();
		forEachChild(e.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handleElement(Element e)
			{
				String parameter = null;
				switch (matchNodeName(e.getNodeName(), "TypeParameter"))
				{
					case 0:
						parameter = getAttributeValue(e, "Name");
						break;
					default:
						rejectNode(e);
				}
				typeParameters.add(parameter);
			}
		});
		return typeParameters;
	}

	/**
	 * A one-element array holds the running counter because the anonymous handler can capture only
	 * effectively final locals. Each Parameter gets its zero-based position and the enclosing
	 * method or constructor as owner, so three parameters get 0, 1 and 2.
	 */
	public static Set<Member> parseParameters(Element e, final Group owner)
	{
		expectNode(e, "Parameters");
		final Set<Member> parameters = new LinkedHashSet<Member>();
		// Parameters are numbered in document order
		final int[] indexes = new int[1];
		indexes[0] = 0;
		forEachChild(e.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handleElement(Element e)
			{
				Member parameter = null;
				switch (matchNodeName(e.getNodeName(), "Parameter"))
				{
					case 0:
						parameter = readParameterEntry(e);
						// The post-increment stores the current count and then advances it.
						// Skipped text nodes never reach this handler, so they do not shift the
						// numbering.
						parameter.modifiers = indexes[0]++;
						parameter.owner = owner;
						break;
					default:
						rejectNode(e);
				}
				parameters.add(parameter);
			}
		});
		return parameters;
	}

	/**
	 * The Name attribute is stored in signature and Type in name. The optional Attributes value is
	 * stored in offset.
	 */
	public static Member parseParameter(Element e)
	{
		expectNode(e, "Parameter");
		Member parameter = new Member();
		parameter.signature = getAttributeValue(e, "Name");
		parameter.name = getAttributeValue(e, "Type");
		if ( e.hasAttribute("Attributes") )
		parameter.offset = getIntAttributeValue(e, "Attributes");
		return parameter;
	}

	/**
	 * Visits only element children, skipping whitespace text, comments and other node types, so
	 * indentation in the XML never reaches a handler.
	 */
	public static void forEachChild(NodeList childNodes, ElementHandler elementHandler)
	{
		for (int i = 0; i < childNodes.getLength(); ++i)
		{
			Node node = childNodes.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE)
			{
				continue;
			}
			Element element = (Element) node;
			elementHandler.handleElement(element);
		}
	}

	/**
	 * The comparison is exact and case-sensitive. A mismatch throws MetadataException, which must
	 * be unchecked since none of these methods declare it.
	 */
	public static void expectNode(Element e, String nodeName)
	{
		if (!nodeName.equals(e.getNodeName()))
		{
			throwUnexpectedNode(e);
		}
	}

	public static void throwUnexpectedNode(Element e)
	{
		throw new MetadataException(StringHelper.format("Unexpected node: {0}", e.getNodeName()));
	}

	public static void throwUnexpectedName(Element e, String name)
	{
		throw new MetadataException(StringHelper.format("Unexpected node - expected: {0}, but was: {1}", name, e.getNodeName()));
	}

	/**
	 * Casting the array to Object passes it as one argument instead of as the varargs array
	 * itself.
	 */
	public static void throwExpectedOneOf(Element e, String... name)
	{
		throw new MetadataException(StringHelper.format("Unexpected node - expected: {0}, but was: {1}", (Object) name, e.getNodeName()));
	}

	/**
	 * DOM getAttribute cannot tell a missing attribute from an empty one, so hasAttribute decides.
	 * When the attribute is absent, the exception names both the attribute and the node.
	 */
	public static String getAttributeValue(Element element, String attributeName)
	{
		if (element.hasAttribute(attributeName))
		{
			return element.getAttribute(attributeName);
		}
		else
		{
			throw new MetadataException(StringHelper.format("Expected attribute \"{0}\" not found for node \"{1}\"", attributeName, element.getNodeName()));
		}
	}

	/**
	 * A missing attribute throws from getAttributeValue. A value that is present but non-numeric,
	 * or outside the int range, throws NumberFormatException from parseInt.
	 */
	public static int getIntAttributeValue(Element element, String attributeName)
	{
		return Integer.parseInt(getAttributeValue(element, attributeName));
	}

	public static int matchNodeName(String nodeName, String... names)
	{
		return indexOfName(nodeName, names);
	}

	/**
	 * Returns the index of the first name equal to nodeName, or -1, which no switch here lists, so
	 * it falls to default. For example ("Field", "Ctor", "Field", "Method") gives 1. Reordering
	 * the names therefore changes which case runs.
	 */
	public static int indexOfName(String nodeName, String... names)
	{
		if (names == null)
		{
			return -1;
		}
		for (int i = 0, nameslength = names.length; i < nameslength; ++i)
		{
			String name = names[i];
			if (nodeName.equals(name))
			{
				return i;
			}
		}
		return -1;
	}

	public static Container readAssembly(Element e)
	{
		return parseAssembly(e);
	}

	public static Set<Attribute> readAttributes(Element e)
	{
		return parseAttributes(e);
	}

	public static Set<Assembly> readModules(Element e)
	{
		return parseModules(e);
	}

	public static Assembly readModuleEntry(Element e)
	{
		return parseModule(e);
	}

	public static TypeNode readClassEntry(Element e)
	{
		return parseClass(e);
	}

	public static TypeNode readStructureEntry(Element e)
	{
		return parseStructure(e);
	}

	public static TypeNode readInterfaceEntry(Element e)
	{
		return parseInterface(e);
	}

	public static TypeNode readEnumerationEntry(Element e)
	{
		return parseEnumeration(e);
	}

	public static TypeNode readDelegateEntry(Element e)
	{
		return parseDelegate(e);
	}

	public static Set<String> readTypeParameters(Element e)
	{
		return parseTypeParameters(e);
	}

	public static Set<Element2> readMembers(Element e, TypeNode owner)
	{
		return parseMembers(e, owner);
	}

	public static Section readConstructorEntry(Element e, TypeNode owner)
	{
		return parseConstructor(e, owner);
	}

	public static Leaf readFieldEntry(Element e, TypeNode owner)
	{
		return parseField(e, owner);
	}

	public static Module readMethodEntry(Element e, TypeNode owner)
	{
		return parseMethod(e, owner);
	}

	public static Namespace readPropertyEntry(Element e, TypeNode owner)
	{
		return parseProperty(e, owner);
	}

	public static PackageNode readEventEntry(Element e, TypeNode owner)
	{
		return parseEvent(e, owner);
	}

	public static Set<Member> readParameters(Element e, Group section)
	{
		return parseParameters(e, section);
	}

	public static Attribute readAttributeEntry(Element e)
	{
		return parseAttribute(e);
	}

	public static Member readParameterEntry(Element e)
	{
		return parseParameter(e);
	}

	/**
	 * Always throws, so code after a switch's default branch runs only for names that matched.
	 */
	public static void rejectNode(Element e)
	{
		throwUnexpectedNode(e);
	}
}
