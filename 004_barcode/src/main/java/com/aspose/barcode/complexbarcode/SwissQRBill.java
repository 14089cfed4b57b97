package com.aspose.barcode.complexbarcode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * SwissQR bill data: the payment part of a Swiss QR bill, as SwissQRCodetext writes and reads it.
 */
public final class SwissQRBill
{
    public QrBillStandardVersion version = QrBillStandardVersion.V2_0;
    public String account;
    public BigDecimal amount;
    public String currency;
    public Address creditor = new Address();
    public Address debtor = new Address();
    public String reference;
    public String unstructuredMessage;
    public String billInformation;
    public final List<AlternativeScheme> alternativeSchemes = new ArrayList<AlternativeScheme>();

    public QrBillStandardVersion getVersion() { return version; }
    public void setVersion(QrBillStandardVersion value) { version = value; }

    /** Creditor's IBAN account number. */
    public String getAccount() { return account; }
    public void setAccount(String value) { account = value; }

    /** Payment amount; null leaves it open. */
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal value) { amount = value; }

    /** Payment currency: "CHF" or "EUR". */
    public String getCurrency() { return currency; }
    public void setCurrency(String value) { currency = value; }

    public Address getCreditor() { return creditor; }
    public void setCreditor(Address value) { creditor = value; }

    /** Debtor address; an empty address leaves it open. */
    public Address getDebtor() { return debtor; }
    public void setDebtor(Address value) { debtor = value; }

    /** QR reference (27 digits), creditor reference (starting with "RF") or none. */
    public String getReference() { return reference; }
    public void setReference(String value) { reference = value; }

    public String getUnstructuredMessage() { return unstructuredMessage; }
    public void setUnstructuredMessage(String value) { unstructuredMessage = value; }

    public String getBillInformation() { return billInformation; }
    public void setBillInformation(String value) { billInformation = value; }

    /** Up to two alternative payment schemes. */
    public List<AlternativeScheme> getAlternativeSchemes() { return alternativeSchemes; }
}
