/*
 * Turns a SwissQRBill into the newline-separated text of a Swiss QR payment code and back again.
 * getConstructedCodetext writes a fixed layout of at least 31 lines. Every address takes seven
 * lines even when it is empty, so each field sits at a fixed index. initFromString checks the
 * header and the "EPD" line at index 30, then reads the fields back by those same indices into a
 * fresh bill. The two private address helpers share that seven-line layout.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.core.StringHelper;

import java.math.BigDecimal;

/**
 * Class for encoding and decoding the text embedded in the SwissQR code: the lines of the QR bill
 * data ("SPC", version, coding, account, creditor, ultimate creditor, amount, currency, debtor,
 * reference, message, "EPD", bill information, alternative schemes).
 */
public class SwissQRCodetext implements IComplexCodetext
{
    /**
     * Neither constructor leaves this null. initFromString replaces it with a new object instead
     * of filling the old one, so a bill fetched earlier through getBill is not changed.
     */
    public SwissQRBill bill;

    public SwissQRCodetext()
    {
        this(null);
    }

    public SwissQRCodetext(SwissQRBill bill)
    {
        this.bill = bill != null ? bill : new SwissQRBill();
    }

    /**
     * SwissQR bill data
     */
    public SwissQRBill getBill()
    {
        return bill;
    }

    @Override
    public String getConstructedCodetext()
    {
        // Layout by line index: 0 to 2 header, 3 account, 4 to 10 creditor, 11 to 17 ultimate
        // creditor, 18 amount, 19 currency, 20 to 26 debtor, 27 reference type, 28 reference, 29
        // message, 30 "EPD", 31 bill information, then one line per alternative scheme.
        StringBuilder text = new StringBuilder();
        // These header values are fixed; initFromString rejects any other version or coding line.
        appendLine(text, "SPC");
        appendLine(text, "0200");
        appendLine(text, "1");
        appendLine(text, bill.getAccount());
        appendAddress(text, bill.getCreditor());
        // The ultimate creditor is reserved for future use and stays empty.
        appendAddress(text, new Address());
        // The amount is rounded half up to two decimals and written without an exponent. For
        // example, 12.345 becomes "12.35" and 5 becomes "5.00". A null amount gives an empty line.
        appendLine(text, bill.getAmount() == null ? "" : bill.getAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        appendLine(text, bill.getCurrency());
        appendAddress(text, bill.getDebtor());
        String reference = bill.getReference();
        if (StringHelper.isNullOrEmpty(reference))
            appendLine(text, "NON");
        else if (reference.startsWith("RF"))
            appendLine(text, "SCOR");
        else
            appendLine(text, "QRR");
        appendLine(text, reference);
        appendLine(text, bill.getUnstructuredMessage());
        appendLine(text, "EPD");
        // No newline follows the bill information, and each scheme is preceded by one. The text
        // therefore has no trailing line break, and with no schemes the bill information is the
        // last line, index 31.
        text.append(nullToEmpty(bill.getBillInformation()));
        for (AlternativeScheme scheme : bill.getAlternativeSchemes())
        {
            text.append('\n');
            text.append(nullToEmpty(scheme.getInstruction()));
        }
        return text.toString();
    }

    @Override
    public void initFromString(String constructedCodetext)
    {
        if (constructedCodetext == null)
            throw new BarCodeException("Codetext is null");
        // The "\r\n" pairs are turned into "\n" first so that no "\r" is left inside values. The
        // limit of -1 keeps trailing empty fields, so empty values at the end still hold their
        // indices.
        String[] lines = constructedCodetext.replace("\r\n", "\n").split("\n", -1);
        // Fewer than 31 lines would leave some fixed index up to 30 missing, so this check guards
        // every direct index below; only index 31 and above are checked separately.
        if (lines.length < 31 || !"SPC".equals(lines[0]))
            throw new BarCodeException("Not a SwissQR codetext");
        if (!"0200".equals(lines[1]))
            throw new BarCodeException("Unsupported SwissQR version: " + lines[1]);
        if (!"1".equals(lines[2]))
            throw new BarCodeException("Unsupported SwissQR coding: " + lines[2]);
        if (!"EPD".equals(lines[30]))
            throw new BarCodeException("SwissQR trailer EPD is missing");

        bill = new SwissQRBill();
        bill.setAccount(lines[3]);
        bill.setCreditor(readAddress(lines, 4));
        // An empty line leaves the amount open. Any other text must parse as a BigDecimal, or the
        // NumberFormatException propagates to the caller.
        bill.setAmount(lines[18].length() == 0 ? null : new BigDecimal(lines[18]));
        bill.setCurrency(lines[19]);
        bill.setDebtor(readAddress(lines, 20));
        bill.setReference(lines[28]);
        bill.setUnstructuredMessage(lines[29]);
        bill.setBillInformation(lines.length > 31 ? lines[31] : "");
        // Empty lines after the bill information are skipped, so a blank trailing line adds no
        // scheme.
        for (int i = 32; i < lines.length; i++)
        {
            if (lines[i].length() > 0)
                bill.getAlternativeSchemes().add(new AlternativeScheme(lines[i]));
        }
    }

    @Override
    public BaseEncodeType getBarcodeType()
    {
        return EncodeTypes.QR;
    }

    private static void appendLine(StringBuilder text, String value)
    {
        text.append(nullToEmpty(value)).append('\n');
    }

    private static String nullToEmpty(String value)
    {
        return value == null ? "" : value;
    }

    /**
     * Seven lines: type (S structured, K combined), name, street or line 1, house number or line 2,
     * postal code, town, country.
     */
    private static void appendAddress(StringBuilder text, Address address)
    {
        // An absent address still takes seven blank lines so that the fields after it keep their
        // indices.
        if (address == null || address.isEmpty())
        {
            for (int i = 0; i < 7; i++)
                appendLine(text, "");
            return;
        }
        if (address.getType() == AddressType.CONFLICTING)
            throw new BarCodeException("Address has both structured and combined elements");
        // Any type other than STRUCTURED is written as combined "K". Its address lines go into the
        // street and house-number slots, and the postal code and town stay empty.
        boolean structured = address.getType() == AddressType.STRUCTURED;
        appendLine(text, structured ? "S" : "K");
        appendLine(text, address.getName());
        appendLine(text, structured ? address.getStreet() : address.getAddressLine1());
        appendLine(text, structured ? address.getHouseNo() : address.getAddressLine2());
        appendLine(text, structured ? address.getPostalCode() : "");
        appendLine(text, structured ? address.getTown() : "");
        appendLine(text, address.getCountryCode());
    }

    private static Address readAddress(String[] lines, int start)
    {
        Address address = new Address();
        // An empty type line leaves only the name and country set, and any other unknown letter
        // throws. The caller passes start 4 or 20, and the seven lines from there lie within the
        // 31 that were checked.
        String type = lines[start];
        address.setName(lines[start + 1]);
        if ("S".equals(type))
        {
            address.setStreet(lines[start + 2]);
            address.setHouseNo(lines[start + 3]);
            address.setPostalCode(lines[start + 4]);
            address.setTown(lines[start + 5]);
        }
        else if ("K".equals(type))
        {
            address.setAddressLine1(lines[start + 2]);
            address.setAddressLine2(lines[start + 3]);
        }
        else if (type.length() > 0)
        {
            throw new BarCodeException("Unknown SwissQR address type: " + type);
        }
        address.setCountryCode(lines[start + 6]);
        return address;
    }
}
