/*
 * Copies input nodes to an XmlWriter, one node per writeNode call, then advances the input. The
 * node kind picks the writer call. An element start also writes its attributes and closes at once
 * if it is empty. An end node writes the end tag, and text-like kinds write their value. Listed
 * kinds write nothing, and any other kind fails through Contract.failWith. close releases the
 * writer, so nothing can be written after it.
 */
package com.aspose.barcode.internal.xslt;

import com.aspose.barcode.internal.blobs.NodeType;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.collections3.StringList;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.runtime.Contract;

public class XmlNodeWriter implements OutputSink
{
	public XmlWriter output;
	public TransformContext context;

	public XmlNodeWriter(TransformContext context, XmlWriter writer)
	{
		// A null writer is rejected, and the context is stored only together with a valid writer.
		if (writer != null)
		{
			this.output = writer;
			this.context = context;
		}
		else
		{
			throw new ArgumentNullException("writer");
		}
	}

	@Override
	public final int writeNode(InputNode input)
	{
		// Never changed, so every call returns 0.
		int result = 0;
		InputNavigator source = input.current();
		switch (source.nodeType())
		{
			case 1:
				output.writeStartElement(source.localName(), source.prefix(), source.namespace());
				writeAttributes(input.attributes(), input.attributeCount());
				// An empty element gets its end tag immediately, since no content follows it.
				if (source.isEmptyElement())
				{
					output.writeEndElement();
				}
				break;
			case 5:
				// The entity name is read from prefix(), as the processing-instruction name is.
				output.writeEntityRef(source.prefix());
				break;
			case 15:
				output.writeEndElement();
				break;
			case 8:
				output.writeComment(source.value());
				break;
			case 10:
				output.writeDocType(source.value());
				break;
			case 7:
				output.writeProcessingInstruction(source.prefix(), source.value());
				break;
			case 4:
				output.writeCData(source.value());
				break;
			case 3:
			// These three kinds are all written as plain text of their value.
			case 13:
			case 14:
				output.writeText(source.value());
				break;
			// node kinds that produce no output
			case 0:
			case 2:
			case 6:
			case 9:
			case 11:
			case 12:
			case 16:
				break;
			default:
				// The failure message names the unexpected kind through its NodeType name.
				Contract.failWith(StringHelper.concat(new String[] { "Invalid NodeType on output: ", EnumHelper.toEnumName(NodeType.class, source.nodeType()) }));
				break;
		}

		// The input advances for every kind, including those that write nothing, so repeated calls
		// move through the input.
		input.advance();
		return result;
	}

	@Override
	public final void close()
	{
		output.close();
		// After this, any further write or second close throws a NullPointerException.
		output = null;
	}

	public final void writeAttributes(StringList attributes, int count)
	{
		// Only the first count entries are written, in list order, so count must not exceed the
		// list size.
		for (int i = 0; i < count; i++)
		{
			InputNavigator attribute = (InputNavigator)attributes.get(i);
			output.writeAttribute(attribute.localName(), attribute.prefix(), attribute.namespace(), attribute.value());
		}
	}
}
