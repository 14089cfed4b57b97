/*
 * A node holding a target and a data string. Name, local name and XPath local name come from the
 * target, with a null target shown as empty. Node value and inner text read the data string, and
 * setting either goes through setData, which surrounds the assignment with change events.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.core.StringHelper;

public class ProcessingInstructionNode extends LinkedNode
{
    public String target;
    public String data;

    public ProcessingInstructionNode(String target, String data, XmlDocument document) {
        super(document);
        this.target = target;
        this.data = data;
    }

    @Override
    public String getName() {
        String target;
        if ((target = this.target) == null) {
            target = StringHelper.empty;
        }
        return target;
    }

    @Override
    public String getLocalName() {
        return this.getName();
    }

    @Override
    public String getNodeValue() {
        return this.data;
    }

    @Override
    public void setNodeValue(String value) {
        this.setData(value);
    }

    public final String getTarget() {
        return this.target;
    }

    public final String getData() {
        return this.data;
    }

    public final void setData(String value) {
        final Node parent = this.getParentNode();
        // The change record carries the old and new data and action code 2. When getEventArgs
        // returns null no events fire and the data is simply assigned; otherwise the before event
        // runs while the old data is still in place and the after event sees the new data.
        final NodeChangeRecord record = this.getEventArgs(this, parent, parent, this.data, value, 2);
        if (record != null) {
            this.beforeEvent(record);
        }
        this.data = value;
        if (record != null) {
            this.afterEvent(record);
        }
    }

    @Override
    public String getInnerText() {
        return this.data;
    }

    @Override
    public void setInnerText(String innerText) {
        this.setData(innerText);
    }

    @Override
    public int getNodeType() {
        return 7;
    }

    @Override
    public Node cloneNode(boolean deep) {
        // Cloning ignores deep and builds a new node through the document from the same target and
        // data.
        return this.getOwnerDocument().createProcessingInstruction(this.target, this.data);
    }

    @Override
    public void writeTo(NodeWriter w) {
        w.writeProcessingInstruction(this.target, this.data);
    }

    @Override
    public void writeContentTo(NodeWriter w) {
    }

    @Override
    public String getXPathLocalName() {
        return this.getName();
    }

    @Override
    public int getXPathNodeType() {
        return 7;
    }
}
