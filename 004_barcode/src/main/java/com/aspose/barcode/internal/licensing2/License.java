/*
 * Loads an XML license, checks its RSA signature over the serialized Data element, rejects serials
 * found in signed disabled lists, requires a supported product name and compares expiry dates with
 * a fixed release date. loadLicense opens the file and loadFromStream runs the checks in order:
 * verifyDocument fills the fields and checks the signature, then DisabledChecker fills
 * disabledSerialNumbers, then hasSupportedProduct and checkReleaseDate run. Outcomes are integer
 * codes: 0 success, 1 disabled serial, 2 bad signature, 3 no supported product, 4 expired, 5
 * disabled-list failure, and a large value encoding the subscription expiry. Only a full pass sets
 * status to Licensed and stores the object in instance, which getStatusCode reads.
 */
package com.aspose.barcode.internal.licensing2;

import com.aspose.barcode.PleaseReportException;
import com.aspose.barcode.internal.blacklist2.BlackListData;
import com.aspose.barcode.internal.blacklist2.BlackListResource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class License
{
    /**
     * Base64 RSA modulus, used with _Exponent for 128-byte signatures of the default vendor and
     * for that vendor's disabled list.
     */
    public static String _AsposeKeyData = "0nRuwNEddXwLfXB7pw66G71MS93gW8mNzJ7vuh3Sf4VAEOBfpxtHLCotymv1PoeukxYe31K441Ivq0Pkvx1yZZG4O1KCv3Omdbs7uqzUB4xXHlOub4VsTODzDJ5MWHqlRCB1HHcGjlyT2sVGiovLt0Grvqw5+QXBuinoBY0suX0=";
    
    /**
     * Base64 RSA modulus, used with _Exponent for 128-byte signatures of the other vendor and for
     * that vendor's disabled list.
     */
    public static String _ConholdateKeyData = "qKFqqhFovZvEYCHeD3N8Oy+AuxrOA8cVvIl4u4qIBMQlzejGyXkiTUjoryuzlhlS2bG80FGmFsH+wUKbYiEkW/4zseZCV/Ej/usbu6yHACQKO/SCy3pYw68Pcv901pvywUnoaYCI2ccCG29+XM+FwpFQuiPb2H7YbI/++SQs6Hk=";
    
    /**
     * Base64 public exponent shared by every key built in this class.
     */
    public static String _Exponent = "AQAB";
    
    public static final long NEVER_EXPIRES_MILLIS = 253402300799999L;
    
    public String[] productNames;
    
    public EditionType edition;
    
    public String serialNumber;
    
    public LocalDate subscriptionExpiry;
    
    public LocalDate licenseExpiry;
    
    public LicenseStatus status;
    
    /**
     * Null until DisabledChecker.initialize runs; once it is non-null, later initialize calls on
     * this object return 0 without loading again.
     */
    public ArrayList<String> disabledSerialNumbers;
    
    /**
     * Object registered by the most recent passing load, or by loadLicense with an empty path.
     */
    public static License instance;
    
    public License() {
        this.status = LicenseStatus.Evaluation;
        this.disabledSerialNumbers = null;
    }
    
    public static int getStatusCode() {
        // A missing instance or an Evaluation status reports the Evaluation code 0; any other
        // status reports the Licensed code 1.
        return (License.instance == null || License.instance.status == LicenseStatus.Evaluation) ? LicenseStatus.Evaluation.getValue() : LicenseStatus.Licensed.getValue();
    }
    
    public static String decodeUtf8(final byte[] bytes) {
        final String data = new String(bytes, StandardCharsets.UTF_8);
        // Echoes the decoded text to standard output before returning it.
        System.out.println(data);
        return data;
    }
    
    // Refuses DOCTYPE declarations where the parser supports it, so no external entities get resolved
    private static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
        final DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        try {
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        }
        catch (ParserConfigurationException ex) {
            // If the parser rejects the feature, setFeature throws, and entity references are left
            // unexpanded instead.
            dbFactory.setExpandEntityReferences(false);
        }
        return dbFactory.newDocumentBuilder();
    }
    
    // Returns 0 when the signature matches and 2 when it does not
    public static int verifySignature(final String data, final byte[] sign, final LicenseVendor vendor) {
        final String asposeModulus = "3ki45T6C4lt12J5MbKfrADBCZcE8OTefdngc9IDKg+lzCGYLuxJFDt16awhJFnA23sX+kQ4/eZQ5pNAYjc+ZJ0+pWwvQR4h8GJ3eWvecdFs7KSWwNmFXZCSN+sbrxwEjzzns1kIHuLNf5r+Zaggns+8rqXR19RSJBOcuFqVipIHv56lF53Hc+hx+y9URIaadO1W8dkTqgwExyfjnbDOaCBEH0CqUL1YIICS/wIUTEKhM0ZlwEcIcHl8XTHLVx96DMX4bbVajj78L4KzevQc442DX28KGDJTveEB1pSKWsr0d4FTx7wKS36RBnWv5lwsRErtTZb5ciVIG1iIJrp87VQ==";
        String modulus = "x4AOFKpnBWg6cQTctH3H9zUAX0e6ywkSj9dDMKdPMotMl2AnBhkGBd1M2v3f9fl7xglsCp+KdCHBRAPxDqXy0WCbPfSbrv+whO8ZFsT0AVleXEMJ5GmyzObaQPH7offEIxxSwjXsmV9H4xVAZUCiGamd8fEWsd+6KbmMbXDanOoNOAl7HKJziWxylg+PicQF8X29dZrG4Rq9H6Ew8bg7frbqcMh/+8Kozz5xZgctEiQNYgvY6cc9NQai4pzhf34ONal/DT7vobEON+HHOt6jzVMHlzsQ3UdciwziFD9m7QdVhhbbSgKb57V/M7ZV0KbL168nanic34VgeuNg6giuEw==";
        // The key depends on vendor and signature length: 128-byte signatures use the vendor's
        // short modulus; for the default vendor, longer signatures use asposeModulus; for the
        // other vendor, longer signatures keep the initial value of modulus; any other vendor
        // value throws.
        if (vendor == LicenseVendor.Conholdate) {
            if (sign.length == 128) {
                modulus = License._ConholdateKeyData;
            }
        }
        else if (vendor == LicenseVendor.Aspose) {
            if (sign.length == 128) {
                modulus = License._AsposeKeyData;
            }
            else {
                modulus = asposeModulus;
            }
        }
        else {
            throw new PleaseReportException("Cannot verify license file. Please report this error to Aspose");
        }
        final byte[] modBytes = Base64.getDecoder().decode(modulus);
        final byte[] expBytes = Base64.getDecoder().decode(License._Exponent);
        // Parsing the hex in base 16 reads the bytes as unsigned, so a set high bit in the first
        // byte cannot make the modulus negative.
        final BigInteger modulusNumber = new BigInteger(toHex(modBytes), 16);
        final BigInteger exponentNumber = new BigInteger(toHex(expBytes), 16);
        final RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(modulusNumber, exponentNumber);
        try {
            final KeyFactory fact = KeyFactory.getInstance("RSA");
            final PublicKey pub = fact.generatePublic(publicKeySpec);
            String signAlg;
            // The signature length picks the hash: 128 bytes means SHA-1, 256 means SHA-256, and
            // any other length throws.
            if (sign.length == 128) {
                signAlg = "SHA1withRSA";
            }
            else {
                if (sign.length != 256) {
                    throw new PleaseReportException("Cannot check signature of license file");
                }
                signAlg = "SHA256withRSA";
            }
            final Signature signature = Signature.getInstance(signAlg);
            signature.initVerify(pub);
            // The signed bytes are the UTF-16LE encoding of the serialized Data text, so
            // serializeNode must rebuild exactly the string that was signed.
            signature.update(data.getBytes(StandardCharsets.UTF_16LE));
            if (!signature.verify(sign)) {
                return 2;
            }
        }
        catch (Exception ex) {
            throw new PleaseReportException("Failed to check signature of license file");
        }
        return 0;
    }
    
    public static String toHex(final byte[] bytes) {
        String hex = "";
        for (int i = 0; i < bytes.length; ++i) {
            // A negative byte is formatted as its unsigned value; for example, {0x01, (byte)0xAB}
            // gives "01ab".
            final String h = String.format("%02x", bytes[i]);
            hex += h;
        }
        return hex;
    }
    
    public int loadLicense(final String licensePath, final Class cls) throws Exception {
        int code = 0;
        try {
            // An empty path registers this object without reading anything, so status stays
            // Evaluation and the result is 0.
            if ("".equals(licensePath)) {
                License.instance = this;
                return code;
            }
            InputStream licenseStream = null;
            try {
                licenseStream = this.openLicenseStream(licensePath, cls);
                code = this.loadFromStream(licenseStream);
                return code;
            }
            finally {
                if (licenseStream != null) {
                    // Closing in finally releases the file even when parsing or a check throws.
                    licenseStream.close();
                }
            }
        }
        catch (Exception ex) {
            // Any failure is rethrown as a plain Exception that keeps only the message.
            throw new Exception(ex.getMessage());
        }
    }
    
    public int loadFromStream(final InputStream stream) throws Exception {
        int i = 0;
        final DocumentBuilder dBuilder = newDocumentBuilder();
        final Document doc = dBuilder.parse(stream);
        // Each check returns its nonzero code at once, so later checks do not run and status and
        // instance stay unchanged.
        if ((i = this.verifyDocument(doc)) != 0) {
            return i;
        }
        final DisabledChecker checker = new DisabledChecker();
        if ((i = checker.initialize()) != 0) {
            return i;
        }
        if (checker.isSerialDisabled()) {
            return 1;
        }
        if (!this.hasSupportedProduct()) {
            return 3;
        }
        i = this.checkReleaseDate();
        if (i != 0) {
            return i;
        }
        // The object is published only here, after every check has returned 0.
        this.status = LicenseStatus.Licensed;
        License.instance = this;
        return i;
    }
    
    public int verifyDocument(final Document doc) throws Exception {
        // Normalizing merges adjacent text nodes, so each getFirstChild below returns an element's
        // whole text.
        doc.getDocumentElement().normalize();
        final Element root = doc.getDocumentElement();
        String data = "";
        String sign = "";
        final Element dataElement = XmlLicenseUtils.findFirstElement(root, "Data");
        if (dataElement != null) {
            data = XmlLicenseUtils.serializeNode(dataElement);
        }
        final Element signElement = XmlLicenseUtils.findFirstElement(root, "Signature");
        if (signElement != null) {
            sign = signElement.getFirstChild().getNodeValue();
        }
        final Element productsElement = XmlLicenseUtils.findFirstElement(dataElement, "Products");
        final NodeList elements = productsElement.getElementsByTagName("Product");
        // Each Product element, at any depth under Products, gives one name from its first child's
        // text.
        this.productNames = new String[elements.getLength()];
        for (int i = 0; i < this.productNames.length; ++i) {
            this.productNames[i] = elements.item(i).getFirstChild().getNodeValue();
        }
        final String editionType = XmlLicenseUtils.getElementText(dataElement, "EditionType");
        // Any EditionType text other than the two exact names throws; case matters.
        if ("Professional".equals(editionType)) {
            this.edition = EditionType.Professional;
        }
        else {
            if (!"Enterprise".equals(editionType)) {
                throw new PleaseReportException("Invalid edition type.");
            }
            this.edition = EditionType.Enterprise;
        }
        this.serialNumber = XmlLicenseUtils.getElementText(dataElement, "SerialNumber");
        // Dates are read as yyyyMMdd; a missing element gives null, which the expiry checks treat
        // as no limit.
        this.subscriptionExpiry = XmlLicenseUtils.getDateElement(dataElement, "SubscriptionExpiry");
        this.licenseExpiry = XmlLicenseUtils.getDateElement(dataElement, "LicenseExpiry");
        LicenseVendor vendor = LicenseVendor.Aspose;
        final String[] productNames = this.productNames;
        final int length = productNames.length;
        int j = 0;
        while (j < length) {
            final String productName = productNames[j];
            // A product name containing the marker, in any letter case, switches to the other
            // vendor's keys; otherwise the default vendor's keys are used.
            if (productName.toUpperCase().contains("CONHOLDATE")) {
                vendor = LicenseVendor.Conholdate;
                final byte[] signBytes = Base64.getDecoder().decode(sign);
                return verifySignature(data, signBytes, vendor);
            }
            else {
                ++j;
            }
        }
        final byte[] signBytes = Base64.getDecoder().decode(sign);
        return verifySignature(data, signBytes, vendor);
    }
    
    public void loadFromPath(final String licensePath) throws Exception {
        final DocumentBuilder builder = newDocumentBuilder();
        // Parses and verifies only: the result code is discarded, and status and instance are not
        // touched.
        final Document doc = builder.parse(licensePath);
        this.verifyDocument(doc);
    }
    
    public final InputStream openLicenseStream(final String path, final Class cls) throws FileNotFoundException {
        final File file = new File(path);
        // Search order: the path as given, then relative to the directory this class was loaded
        // from, then relative to the directory of cls; if none exists, it throws.
        if (file.exists()) {
            return XmlLicenseUtils.openBuffered(file);
        }
        String dir;
        File candidate;
        if ((dir = XmlLicenseUtils.getClassDirectory(this.getClass())) != null && (candidate = new File(dir, path)).exists()) {
            return XmlLicenseUtils.openBuffered(candidate);
        }
        if ((dir = XmlLicenseUtils.getClassDirectory(cls)) != null && (candidate = new File(dir, path)).exists()) {
            return XmlLicenseUtils.openBuffered(candidate);
        }
        throw new PleaseReportException("Cannot find license '" + path + "'.");
    }
    
    public final boolean hasSupportedProduct() {
        final String[] productNames;
        final String[] array = productNames = this.productNames;
        final int length = array.length;
        int i = 0;
        while (i < length) {
            final String productName = productNames[i];
            // Returns true as soon as any product name is in the accepted set; an empty product
            // list gives false.
            if (!productName.equals("Aspose.Total for Android via Java") && !productName.equals("Conholdate.Total for Android via Java") && !"Aspose.BarCode Product Family".equals(productName) && !"Aspose.Total Product Family".equals(productName) && !"Conholdate.Total Product Family".equals(productName) && !productName.equals("Aspose.BarCode for Android via Java")) {
                if (productName.equals("Aspose.BarCode Product Family")) {
                    return true;
                }
                ++i;
            }
            else {
                return true;
            }
        }
        return false;
    }
    
    public final int checkReleaseDate() throws Exception {
        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        try {
            final LocalDate releaseDate = LocalDate.parse("2025.09.30", formatter);
            // License expiry is checked first, then subscription expiry; a parse failure or any
            // other exception is rethrown as PleaseReportException.
            int i = this.checkLicenseExpiry(releaseDate);
            if (i != 0) {
                return i;
            }
            i = this.checkSubscriptionExpiry(releaseDate);
            if (i != 0) {
                return i;
            }
        }
        catch (DateTimeParseException ex2) {
            throw new PleaseReportException("Cannot parse Release Date");
        }
        catch (Exception ex) {
            throw new PleaseReportException("Cannot compare Release Date");
        }
        return 0;
    }
    
    public final int checkLicenseExpiry(final LocalDate releaseDate) throws Exception {
        int i = 0;
        final LocalDate currentDate = LocalDate.now();
        if (this.licenseExpiry == null) {
            return i;
        }
        // Code 4 means today or the release date is past the license expiry; equal dates pass
        // because isAfter is strict.
        if (currentDate.isAfter(this.licenseExpiry) || releaseDate.isAfter(this.licenseExpiry)) {
            i = 4;
        }
        return i;
    }
    
    // When the release is newer than the subscription, the result encodes the expiry date
    public final int checkSubscriptionExpiry(final LocalDate releaseDate) throws Exception {
        int i = 0;
        if (this.subscriptionExpiry == null) {
            return i;
        }
        if (releaseDate.isAfter(this.subscriptionExpiry)) {
            i = 1000000000;
            int suffix = 0;
            final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("ddMMyyyy");
            final String date = this.subscriptionExpiry.format(formatter);
            for (final char c : date.toCharArray()) {
                // Each digit d of the ddMMyyyy text becomes 9 - d; for example, the digits
                // 12345678 give suffix 87654321, so i = 1087654321, which still fits in an int.
                suffix = suffix * 10 + (9 - (c - '0'));
            }
            i += suffix;
            if (i != 0) {
                return i;
            }
        }
        return i;
    }
    
    public static PublicKey buildPublicKey(final String mod, final String exp) throws Exception {
        final byte[] modBytes = XmlLicenseUtils.decodeBase64(mod);
        final byte[] expBytes = XmlLicenseUtils.decodeBase64(exp);
        // Stripping leading zero bytes keeps the value, and signum 1 keeps the modulus and
        // exponent positive.
        final byte[] modUBytes = XmlLicenseUtils.stripLeadingZeros(modBytes);
        final byte[] expUBytes = XmlLicenseUtils.stripLeadingZeros(expBytes);
        final BigInteger modulus = new BigInteger(1, modUBytes);
        final BigInteger exponent = new BigInteger(1, expUBytes);
        final RSAPublicKeySpec publicSpec = new RSAPublicKeySpec(modulus, exponent);
        final KeyFactory factory = KeyFactory.getInstance("RSA");
        return factory.generatePublic(publicSpec);
    }
    
    public static ArrayList getDisabledSerialNumbers(final License inst) {
        return inst.disabledSerialNumbers;
    }
    
    public static ArrayList setDisabledSerialNumbers(final License inst, final ArrayList value) {
        return inst.disabledSerialNumbers = value;
    }
    
    public static String getAsposeKeyData() {
        return License._AsposeKeyData;
    }
    
    public static String getExponent() {
        return License._Exponent;
    }
    
    public static String getConholdateKeyData() {
        return License._ConholdateKeyData;
    }
    
    public static String getSerialNumber(final License inst) {
        return inst.serialNumber;
    }
    
    /**
     * Inner class bound to the enclosing License; it fills and searches that object's
     * disabledSerialNumbers.
     */
    public class DisabledChecker
    {
        public final License m_inst;
        
        public DisabledChecker() {
            this.m_inst = License.this;
        }
        
        public int initialize() {
            // The empty list is set before loading, so the lists are loaded at most once per
            // License object.
            if (License.getDisabledSerialNumbers(this.m_inst) == null) {
                License.setDisabledSerialNumbers(this.m_inst, new ArrayList());
                try {
                    return this.loadAll();
                }
                catch (Exception e) {
                    // Any exception while reading or verifying a list becomes code 5.
                    return 5;
                }
            }
            return 0;
        }
        
        public int loadAll() throws Exception {
            int ret = 0;
            // The default vendor's list is loaded first; a nonzero code there stops before the
            // second list.
            ret = this.loadList(LicenseVendor.Aspose);
            if (ret != 0) {
                return ret;
            }
            return this.loadList(LicenseVendor.Conholdate);
        }
        
        public int loadList(final LicenseVendor vendor) throws Exception {
            int ret = 0;
            InputStream stream = null;
            if (vendor == LicenseVendor.Aspose) {
                stream = BlackListData.openXmlStream();
            }
            else if (vendor == LicenseVendor.Conholdate) {
                stream = BlackListResource.openBlackList();
            }
            else {
                throw new PleaseReportException("Cannot read disabled list stream. Please report this error to Aspose");
            }
            final DocumentBuilder dBuilder = newDocumentBuilder();
            final Document doc = dBuilder.parse(stream);
            final Element root = doc.getDocumentElement();
            final Element dataElm = XmlLicenseUtils.findFirstElement(root, "Data");
            final Element signElm = XmlLicenseUtils.findFirstElement(root, "Signature");
            // The list's signature is checked before any serial is added, so a list that fails
            // adds nothing.
            ret = this.verifyDisabledList(dataElm, signElm, vendor);
            if (ret != 0) {
                return ret;
            }
            final NodeList snList = dataElm.getElementsByTagName("SN");
            for (int i = 0; i < snList.getLength(); ++i) {
                final Node snItem = snList.item(i);
                final String snItemValue = snItem.getFirstChild().getNodeValue();
                // Every SN element under Data adds its first child's text.
                License.getDisabledSerialNumbers(this.m_inst).add(snItemValue);
            }
            return ret;
        }
        
        public boolean isSerialDisabled() {
            for (final String sn : (ArrayList<String>) License.getDisabledSerialNumbers(this.m_inst)) {
                // Exact, case-sensitive match; an empty list gives false, and a missing serial
                // number compares as "".
                if (License.getSerialNumber(this.m_inst).equals(sn)) {
                    return true;
                }
            }
            return false;
        }
        
        public final int verifyDisabledList(final Node dataNode, final Node signNode, final LicenseVendor vendor) throws Exception {
            final String data = (dataNode != null) ? XmlLicenseUtils.serializeNode(dataNode) : "";
            final String sign = (signNode != null) ? signNode.getFirstChild().getNodeValue() : "";
            // Uses the same scheme as license files, UTF-16LE of the serialized Data, but always
            // SHA1withRSA with the vendor's short modulus; a missing Data or Signature node is
            // treated as "".
            final byte[] dataBytes = data.getBytes("UTF-16LE");
            final byte[] signBytes = XmlLicenseUtils.decodeBase64(sign);
            PublicKey key = null;
            final Signature rsa = Signature.getInstance("SHA1withRSA");
            if (vendor == LicenseVendor.Aspose) {
                key = License.buildPublicKey(License.getAsposeKeyData(), License.getExponent());
            }
            else if (vendor == LicenseVendor.Conholdate) {
                key = License.buildPublicKey(License.getConholdateKeyData(), License.getExponent());
            }
            else {
                throw new PleaseReportException("Cannot check disabled list. Please report this error to Aspose");
            }
            rsa.initVerify(key);
            rsa.update(dataBytes);
            if (!rsa.verify(signBytes)) {
                // A mismatch gives 5, the same code initialize uses for load failures.
                return 5;
            }
            return 0;
        }
    }
}
