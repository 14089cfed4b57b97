/*
 * Builds a navigable in-memory document from pending output nodes and lets the result be read back
 * through an XPath navigator. Each write call takes the current node and turns it into calls on
 * the document's XmlWriter. After each call the pending output is reset. nodeCount counts every
 * node written, including each attribute. close closes the writer.
 */
package com.aspose.barcode.internal.xslt;

import com.aspose.barcode.internal.blobs.XmlNodeType;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.diagnostics.Contract;

public class OutputSerializer implements OutputSink {
    public com.aspose.barcode.internal.xpath.NavigableDocument document;
    public XmlWriter writer;
    /**
     * The count grows by one for each node and by one more for each attribute. For example, an
     * element with two attributes adds 3.
     */
    public int nodeCount;

    public OutputSerializer(String baseUri) {
        this.document = new com.aspose.barcode.internal.xpath.NavigableDocument();
        this.writer = this.document.createWriter(1, baseUri);
    }

    public final com.aspose.barcode.internal.xpath.XPathNavigator getNavigator() {
        return this.document.createNavigator();
    }

    @Override
    public final int write(PendingOutput output) {
        OutputNode node = output.getCurrent();
        // The node is counted before the switch, so types that write nothing, such as 9 and 13,
        // are counted too.
        this.nodeCount++;
        switch (node.getNodeType()) {
            case 1:
                this.writer.writeStartElement(node.getPrefix(), node.getLocalName(), node.getNamespaceUri());
                for (int i = 0; i < output.getAttributeCount(); i++) {
                    this.nodeCount++;
                    OutputNode attribute = (OutputNode) output.getAttributes().getItem(i);
                    // Attributes in the xmlns namespace become namespace declarations. An empty
                    // prefix declares the default namespace, as in xmlns="u", which gives
                    // writeNamespace("", "u"). Otherwise the local name is the declared prefix, as
                    // in xmlns:p="u", which gives writeNamespace("p", "u").
                    if ("http://www.w3.org/2000/xmlns/".equals(attribute.getNamespaceUri())) {
                        if (attribute.getPrefix().length() == 0) {
                            this.writer.writeNamespace(StringHelper.empty, attribute.getValue());
                        } else {
                            this.writer.writeNamespace(attribute.getLocalName(), attribute.getValue());
                        }
                    } else {
                        this.writer.writeAttribute(attribute.getPrefix(), attribute.getLocalName(), attribute.getNamespaceUri(), attribute.getValue());
                    }
                }
                // The start tag is finished only after all attributes and namespaces have been
                // written. An element flagged empty is closed straight away, so no separate end
                // node is expected for it.
                this.writer.finishStartElement();
                if (node.isEmpty()) {
                    this.writer.writeEndElement(node.getPrefix(), node.getLocalName(), node.getNamespaceUri());
                    break;
                }
                break;
            case 3:
                this.writer.writeString(node.getValue());
                break;
            case 7:
                this.writer.writeProcessingInstruction(node.getLocalName(), node.getValue());
                break;
            case 8:
                this.writer.writeComment(node.getValue());
                break;
            case 9:
                break;
            case 13:
                break;
            case 14:
                // Type 14 is written as plain string content, the same as type 3.
                this.writer.writeString(node.getValue());
                break;
            case 15:
                this.writer.writeEndElement(node.getPrefix(), node.getLocalName(), node.getNamespaceUri());
                break;
            default:
                // Any node type not handled above fails the contract, with the type's XmlNodeType
                // name in the message.
                Contract.fail(StringHelper.concat(new String[]{"Invalid NodeType on output: ", EnumHelper.toEnumName(XmlNodeType.class, node.getNodeType())}));
                break;
        }
        // The pending output is reset after every write, whatever the node type.
        output.reset();
        return 0;
    }

    @Override
    public final void close() {
        this.writer.close();
    }
}
