/*
 * Writes every part of a USADriveIdCodetext into the caller's stream as one indented XML document
 * under the root USADriveIdCodetext. The order is fixed: header values, subfile designators,
 * mandatory elements, optional elements, then jurisdiction-specific data elements. Three private
 * helpers decide for each value whether an element is written: text skips null, date skips the
 * minimum date and number skips zero. Counts, offsets, lengths and enum values are written every
 * time.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.blobs.XmlWriterSettings;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.metering.StreamMeter;

import java.time.LocalDate;

/**
 * Writes a USADriveIdCodetext as indented XML, one element per property under its getter's name:
 * the header values, the subfile designators, the DL/ID elements and the jurisdiction-specific
 * elements. Unset values (null text, the DateTime.MIN_VALUE date, zero weights) are left out.
 */
final class USADriveIdCodetextSerializer
{
    /**
     * Precondition: the codetext, its mandatory, optional and jurisdiction parts, every enum value
     * read below and every date must be non-null, because methods are called on each of them
     * directly.
     */
    static void serialize(USADriveIdCodetext codetext, StreamBase stream)
    {
        XmlWriterSettings settings = new XmlWriterSettings();
        settings.setIndent(true);
        settings.setIndentChars("  ");
        // With no declaration, the output starts directly with the root element.
        settings.setOmitXmlDeclaration(true);
        // the caller's stream stays open
        settings.setCloseOutput(false);
        // The meter is created before the writer and released only after writer.close(), so it
        // spans all output written to the stream.
        StreamMeter meter = new StreamMeter(stream);
        XmlWriter writer = XmlWriter.create(stream, settings);

        writer.writeStartElement("USADriveIdCodetext");
        text(writer, "IssuerIdentificationNumber", codetext.getIssuerIdentificationNumber());
        text(writer, "AAMVAVersionNumber", codetext.getAAMVAVersionNumber());
        text(writer, "JurisdictionVersionNumber", codetext.getJurisdictionVersionNumber());
        // This count is written even when it is zero, unlike the optional weights. For example, 3
        // gives <NumberOfEntries>3</NumberOfEntries>.
        writer.writeElement("NumberOfEntries", Int32Helper.toText(codetext.getNumberOfEntries()));

        writer.writeStartElement("SubfileDesignator");
        // One SubfileProperties element is written per designator, in list order, and its Offset
        // and Length are always present. An empty list gives an empty SubfileDesignator element.
        for (USADriveIdCodetext.SubfileProperties subfile : codetext.getSubfileDesignator())
        {
            writer.writeStartElement("SubfileProperties");
            text(writer, "Type", subfile.getType());
            writer.writeElement("Offset", Int32Helper.toText(subfile.getOffset()));
            writer.writeElement("Length", Int32Helper.toText(subfile.getLength()));
            writer.writeEndElement();
        }
        writer.writeEndElement();

        USADriveIdCodetext.MandatoryFields m = codetext.getMandatoryElements();
        writer.writeStartElement("MandatoryElements");
        text(writer, "VehicleClass", m.getVehicleClass());
        text(writer, "RestrictionCodes", m.getRestrictionCodes());
        text(writer, "EndorsementCodes", m.getEndorsementCodes());
        date(writer, "ExpirationDate", m.getExpirationDate());
        text(writer, "FamilyName", m.getFamilyName());
        text(writer, "FirstName", m.getFirstName());
        text(writer, "MiddleName", m.getMiddleName());
        date(writer, "IssueDate", m.getIssueDate());
        date(writer, "DateOfBirth", m.getDateOfBirth());
        // Enum values are written by their Java constant name, so renaming a constant changes the
        // XML.
        writer.writeElement("Sex", m.getSex().name());
        writer.writeElement("EyeColor", m.getEyeColor().name());
        text(writer, "Height", m.getHeight());
        text(writer, "AddressStreet1", m.getAddressStreet1());
        text(writer, "AddressCity", m.getAddressCity());
        text(writer, "AddressState", m.getAddressState());
        text(writer, "AddressPostalCode", m.getAddressPostalCode());
        text(writer, "CustomerIDNumber", m.getCustomerIDNumber());
        text(writer, "DocumentDiscriminator", m.getDocumentDiscriminator());
        writer.writeElement("CountryIdentification", m.getCountryIdentification().name());
        text(writer, "FamilyNameTruncation", m.getFamilyNameTruncation());
        text(writer, "FirstNameTruncation", m.getFirstNameTruncation());
        text(writer, "MiddleNameTruncation", m.getMiddleNameTruncation());
        writer.writeEndElement();

        USADriveIdCodetext.OptionalFields o = codetext.getOptionalElements();
        writer.writeStartElement("OptionalElements");
        text(writer, "AddressStreet2", o.getAddressStreet2());
        writer.writeElement("HairColor", o.getHairColor().name());
        text(writer, "PlaceOfBirth", o.getPlaceOfBirth());
        text(writer, "AuditInformation", o.getAuditInformation());
        text(writer, "InventoryControlNumber", o.getInventoryControlNumber());
        text(writer, "AliasAKAFamilyName", o.getAliasAKAFamilyName());
        text(writer, "AliasAKAGivenName", o.getAliasAKAGivenName());
        text(writer, "AliasAKASuffixName", o.getAliasAKASuffixName());
        text(writer, "NameSuffix", o.getNameSuffix());
        // The weight range is text and is skipped only when null; the pound and kilogram weights
        // below are ints and are skipped when zero.
        text(writer, "WeightRange", o.getWeightRange());
        text(writer, "RaceEthnicity", o.getRaceEthnicity());
        text(writer, "StandardVehClassification", o.getStandardVehClassification());
        text(writer, "StandardEndorsementCode", o.getStandardEndorsementCode());
        text(writer, "StandardRestrictionCode", o.getStandardRestrictionCode());
        text(writer, "VehClassDescription", o.getVehClassDescription());
        text(writer, "EndorsementCodeDescription", o.getEndorsementCodeDescription());
        text(writer, "RestrictionCodeDescription", o.getRestrictionCodeDescription());
        text(writer, "ComplianceType", o.getComplianceType());
        date(writer, "CardRevisionDate", o.getCardRevisionDate());
        date(writer, "HAZMATEndorsementExpDate", o.getHAZMATEndorsementExpDate());
        text(writer, "LimitedDurationDocIndicator", o.getLimitedDurationDocIndicator());
        number(writer, "WeightPounds", o.getWeightPounds());
        number(writer, "WeightKilograms", o.getWeightKilograms());
        date(writer, "Under18Until", o.getUnder18Until());
        date(writer, "Under19Until", o.getUnder19Until());
        date(writer, "Under21Until", o.getUnder21Until());
        text(writer, "OrganDonorIndicator", o.getOrganDonorIndicator());
        text(writer, "VeteranIndicator", o.getVeteranIndicator());
        writer.writeEndElement();

        USADriveIdJurisdSubfile jurisdiction = codetext.getJurisdictionSpecificSubfile();
        writer.writeStartElement("JurisdictionSpecificSubfile");
        // Data elements are written in index order. ElementID and Value are each skipped when
        // null, which can leave an empty DataElement.
        for (int i = 0; i < jurisdiction.size(); i++)
        {
            writer.writeStartElement("DataElement");
            text(writer, "ElementID", jurisdiction.get(i).getElementID());
            text(writer, "Value", jurisdiction.get(i).getValue());
            writer.writeEndElement();
        }
        writer.writeEndElement();

        // Closes the root element. The writer is closed after the last end element and before the
        // meter is released.
        writer.writeEndElement();
        writer.close();
        meter.release();
    }

    private static void text(XmlWriter writer, String name, String value)
    {
        // An empty string is not null, so it still produces an empty element; only null is left
        // out.
        if (value != null)
            writer.writeElement(name, value);
    }

    private static void date(XmlWriter writer, String name, LocalDate value)
    {
        // The date part of DateTime.MIN_VALUE marks an unset date. Other dates are written in ISO
        // form by LocalDate.toString, for example 2030-01-31. A null value throws
        // NullPointerException here.
        if (!value.equals(DateTime.MIN_VALUE.toLocalDate()))
            writer.writeElement(name, value.toString());
    }

    private static void number(XmlWriter writer, String name, int value)
    {
        // Zero marks an unset weight, so a weight of 0 is never written. Negative values are
        // written, for example -5 gives "-5".
        if (value != 0)
            writer.writeElement(name, Int32Helper.toText(value));
    }
}
