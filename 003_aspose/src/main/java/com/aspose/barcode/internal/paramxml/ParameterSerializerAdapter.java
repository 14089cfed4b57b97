package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.parameters.ParameterSerializer;

/**
 * Stands a serializer of parameters' (read by readXml, written by writeXml / writeXmlElement)
 * under the ElementSerializer names, for the groups these serializers hand on to it.
 */
abstract class ParameterSerializerAdapter extends ElementSerializer {
    private final ParameterSerializer serializer;

    protected ParameterSerializerAdapter(ParameterSerializer serializer) {
        this.serializer = serializer;
    }

    @Override
    public void readXml(XmlReader reader) {
        serializer.readXml(reader);
    }

    @Override
    public void writeXml(XmlWriter writer) {
        serializer.writeXml(writer);
    }

    @Override
    public void writeXmlNamed(XmlWriter writer, String name) {
        serializer.writeXmlElement(writer, name);
    }
}
