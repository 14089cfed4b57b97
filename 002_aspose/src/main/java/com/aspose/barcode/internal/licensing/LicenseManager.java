/*
 * Loads a license XML document, checks its RSA signature and records the result in a static
 * current instance. load finds the file, then loadStream parses it and readData verifies the
 * signed Data element before reading product names, edition, serial number and expiry dates.
 * loadStream then rejects serials on a signed list, licenses naming no matching product,
 * subscriptions that end before the release date, and expired licenses. Only when every check
 * passes does it set LICENSED and publish itself as current; getState reads that shared field.
 */
package com.aspose.barcode.internal.licensing;

import com.aspose.barcode.License;
import com.aspose.barcode.PleaseReportException;
import com.aspose.barcode.internal.io.ClassLocation;
import com.aspose.barcode.internal.io.FileBufferedStream;
import com.aspose.barcode.internal.licensing2.Base64Codec;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LicenseManager {
	private String[] productNames;
	private Edition edition;
	private String serialNumber;
	private Date subscriptionExpiry;
	private Date licenseExpiry;
	private LicenseState state;
	/**
	 * The instance from the last successful load, or from a load with an empty name.
	 */
	private static LicenseManager current;
	/**
	 * Stays null until loadBlackList fills it; after that it is reused.
	 */
	private static ArrayList<String> blackList;

	public LicenseManager() {
		state = LicenseState.EVALUATION;
	}

	static {
		current = null;
		blackList = null;
	}

	public void load(String name, Class licenseLoader) throws Exception {
		Edition edition = Edition.Professional;
		String editionName = null;
		switch (edition) {
		case Professional: {
			editionName = "Professional";
		}
			break;
		case Enterprise: {
			editionName = "Enterprise";
		}
			break;
		default:
			throw new PleaseReportException("Invalid edition type.");
		}
		edition = Edition.Professional;
		editionName = null;
		switch (edition) {
		case Professional: {
			editionName = "Professional";
		}
			break;
		case Enterprise: {
			editionName = "Enterprise";
		}
			break;
		default:
			throw new PleaseReportException("Invalid edition type.");
		}

		// An empty name reads nothing and makes this instance current while its state stays
		// EVALUATION, so getState reports EVALUATION.
		if (!"".equals(name)) {
			InputStream stream = openLicense(name, licenseLoader);
			try {
				loadStream(stream);
			} finally {
				// Closed even when a check in loadStream throws.
				stream.close();
			}
		} else {
			current = this;
		}
		String selectedEdition = editionName;
	}

	public void loadStream(InputStream stream) throws Exception {
		if (stream == null) {
			throw new NullPointerException("stream");
		}

		// the license comes from outside, so external entities are not resolved
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document dom = factory.newDocumentBuilder()
				.parse(stream);

		// The signature is verified before any field is read, so every check below runs on signed
		// data.
		readData(dom);

		LicenseManager.loadBlackList();
		// Exact string match against each listed serial; a missing SerialNumber element yields an
		// empty string.
		for (String serial : LicenseManager.blackList) {
			if (serialNumber.equals(serial)) {
				throw new PleaseReportException(
						"This license is disabled, please contact Aspose to obtain a new license.");
			}
		}

		boolean foundProductName = false;
		for (String p : productNames) {
			if (p.equals("Aspose.Total for Java")
					|| "Aspose.Total".equals(p) && ".NET".equals("Java")
					|| "Aspose.Total Product Family".equals(p)
					|| p.equals("Aspose.BarCode for Java")
					|| p.equals("Aspose.BarCode") && ".NET".equals("Java")
					|| p.equals("Aspose.BarCode Product Family")) {
				// One matching product name is enough.
				foundProductName = true;
				break;
			}
		}
		if (!foundProductName) {
			throw new PleaseReportException(
					"The license is not valid for this product.");
		}

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		Date releaseDate = formatter.parse("2014.04.15");
		// after is strict, so a subscription ending on the release date itself still passes.
		if (releaseDate.after(subscriptionExpiry)) {
			throw new PleaseReportException(
					("The subscription included in this license allows free upgrades until "
							+ (new SimpleDateFormat("dd MMM yyyy"))
									.format(subscriptionExpiry)
							+ ", but this version of the product was released on "
							+ (new SimpleDateFormat("dd MMM yyyy"))
									.format(releaseDate) + ". ")
							+ "Please renew the subscription or use a previous version of the product.");
		}

		// Compared with the current time; a missing LicenseExpiry gets the fixed fallback Date
		// from getChildDate.
		if (new Date().after(licenseExpiry)) {
			throw new PleaseReportException("The license has expired.");
		}

		// Reached only after every check passes; any earlier throw leaves current as it was.
		state = LicenseState.LICENSED;
		current = this;
	}

	public static LicenseState getState() {
		Edition edition = Edition.Professional;
		String editionName = null;
		switch (edition) {
		case Professional: {
			editionName = "Professional";
		}
			break;
		case Enterprise: {
			editionName = "Enterprise";
		}
			break;
		default:
			throw new PleaseReportException("Invalid edition type.");
		}
		edition = Edition.Professional;
		editionName = null;
		switch (edition) {
		case Professional: {
			editionName = "Professional";
		}
			break;
		case Enterprise: {
			editionName = "Enterprise";
		}
			break;
		default:
			throw new PleaseReportException("Invalid edition type.");
		}
		String selectedEdition = editionName;

		// EVALUATION when nothing has been loaded or when current itself was never licensed.
		return (current == null || current.state == LicenseState.EVALUATION) ? LicenseState.EVALUATION
				: LicenseState.LICENSED;
	}

	void readData(Document dom) throws Exception {
		Element root = dom.getDocumentElement();

		// Both lookups search all descendants, so the first Data and Signature in document order
		// are used.
		Element data = getChildElement(root, "Data");
		Element signature = getChildElement(root, "Signature");

		verifySignature(data, signature);

		Element products = getChildElement(data, "Products");
		NodeList productNameNodes = products.getElementsByTagName("Product");
		productNames = new String[productNameNodes.getLength()];
		for (int i = 0; i < productNames.length; i++) {
			productNames[i] = productNameNodes.item(i).getFirstChild()
					.getNodeValue();
		}

		// A missing element yields an empty string, which falls through to the exception, as does
		// any other text.
		String editionType = getChildText(data, "EditionType");
		if ("Professional".equals(editionType)) {
			edition = Edition.Professional;
		} else if ("Enterprise".equals(editionType)) {
			edition = Edition.Enterprise;
		} else {
			throw new PleaseReportException("Invalid edition type.");
		}

		serialNumber = getChildText(data, "SerialNumber");
		// Dates are read as yyyyMMdd, e.g. "20301231".
		subscriptionExpiry = getChildDate(data, "SubscriptionExpiry");
		licenseExpiry = getChildDate(data, "LicenseExpiry");
	}

	private static void verifySignature(Node data, Node signature)
			throws Exception {
		Edition edition = Edition.Professional;
		String editionName = null;
		switch (edition) {
		case Professional: {
			editionName = "Professional";
		}
			break;
		case Enterprise: {
			editionName = "Enterprise";
		}
			break;
		default:
			throw new PleaseReportException("Invalid edition type.");
		}

		edition = Edition.Professional;
		editionName = null;
		switch (edition) {
		case Professional: {
			editionName = "Professional";
		}
			break;
		case Enterprise: {
			editionName = "Enterprise";
		}
			break;
		default:
			throw new PleaseReportException("Invalid edition type.");
		}

		// The Data element is rebuilt as text by serializeNode, and that text is what gets
		// checked. Any change to serializeNode's output therefore breaks every existing signature.
		String rawData = (data != null) ? serializeNode(data) : "";
		// The signed bytes are the UTF-16LE encoding of that text.
		byte[] binaryData = rawData.getBytes("UTF-16LE");
		String signatureData = (signature != null) ? signature.getFirstChild()
				.getNodeValue() : "";
		byte[] binarySignature = Base64Codec.decode(signatureData);

		Signature s = Signature.getInstance("SHA1withRSA");
		String key = "0nRuwNEddXwLfXB7pw66G71MS93gW8mNzJ7vuh3Sf4VAEOBfpxtHLCotymv1PoeukxYe31K441Ivq0Pkvx1yZZG4O1KCv3Omdbs7uqzUB4xXHlOub4VsTODzDJ5MWHqlRCB1HHcGjlyT2sVGiovLt0Grvqw5+QXBuinoBY0suX0=";
		String exponent = "AQAB";
		// The RSA public key is built from the embedded modulus and exponent text.
		s.initVerify(LicenseManager.buildPublicKey(key, exponent));
		s.update(binaryData);
		if (!s.verify(binarySignature)) {
			throw new PleaseReportException("The signature is invalid.");
		}
		String selectedEdition = editionName;
	}

	/**
	 * Tries the path as given, then relative to this class's package folder, then relative to
	 * licenseLoader's package folder. The first file that exists wins; if none exists, the
	 * exception names the path.
	 */
	private InputStream openLicense(String path, Class licenseLoader)
			throws FileNotFoundException {
		File file = new File(path);
		if (file.exists()) {
			return new FileBufferedStream(file);
		}

		String packagePath = ClassLocation.getPackagePath(this.getClass());
		File packageFile = new File(packagePath, path);
		if (packageFile.exists()) {
			return new FileBufferedStream(packageFile);
		}

		String licenseLoaderPath = ClassLocation
				.getPackagePath(licenseLoader);
		File licenseLoaderFile = new File(licenseLoaderPath, path);
		if (licenseLoaderFile.exists()) {
			return new FileBufferedStream(licenseLoaderFile);
		}
		throw new PleaseReportException("Cannot find license '" + path + "'.");
	}

	/**
	 * Synchronized with an early return, so the resource is parsed at most once. Because the field
	 * is set only after the signature passes, a failed attempt leaves it null and the next call
	 * retries.
	 */
	private static synchronized void loadBlackList() throws Exception {
		if (LicenseManager.blackList != null) {
			return;
		}

		InputStream stream = License.class
				.getResourceAsStream("Aspose.License.BlackList.xml");
		if (stream == null) {
			throw new PleaseReportException(
					"Cannot find black listed licenses resource. Please report this error to Aspose.");
		}

		Document dom;
		try {
			dom = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(stream);
		} finally {
			stream.close();
		}

		Element root = dom.getDocumentElement();

		Element data = getChildElement(root, "Data");
		Element signature = getChildElement(root, "Signature");

		// The list is signed the same way as a license and is verified before its contents are
		// used.
		verifySignature(data, signature);

		LicenseManager.blackList = new ArrayList<String>();
		// Collects every SN element under Data, in document order.
		NodeList serialNumberNodes = data.getElementsByTagName("SN");
		for (int i = 0; i < serialNumberNodes.getLength(); i++) {
			LicenseManager.blackList.add(serialNumberNodes.item(i)
					.getFirstChild().getNodeValue());
		}
	}

	private static String getChildText(Element parent, String name) {
		Element child = getChildElement(parent, name);
		// A missing element gives an empty string rather than null.
		return (child != null) ? child.getFirstChild().getNodeValue() : "";
	}

	private static Date getChildDate(Element parent, String name)
			throws ParseException {
		String dateString = getChildText(parent, name);
		// An absent or empty element yields the fixed Date below instead of a parsed one.
		if (!"".equals(dateString)) {
			return (new SimpleDateFormat("yyyyMMdd")).parse(dateString);
		} else {
			return new Date(253402300799999L);
		}
	}

	private static Element getChildElement(Element parent, String name) {
		// getElementsByTagName searches the whole subtree, so a nested element of the same name
		// can be the one returned.
		NodeList nodes = parent.getElementsByTagName(name);
		return (nodes.getLength() > 0) ? (Element) nodes.item(0) : null;
	}

	/**
	 * Writes element names as bare tags with no attributes. A sole text child is normalized and
	 * escaped, and with several children each is serialized in turn, where text and other
	 * non-element nodes add nothing. For example, a Data element holding an SN with text a&b
	 * becomes "<Data><SN>a&amp;b</SN></Data>".
	 */
	private static String serializeNode(Node node) {
		String s = "";
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			s += "<" + node.getNodeName() + ">";
			NodeList childNodes = node.getChildNodes();
			if (childNodes.getLength() == 1) {
				Node child = childNodes.item(0);
				if (child.getNodeType() == Node.TEXT_NODE) {
					String value = child.getNodeValue();
					value = LicenseManager.normalize(value);
					value = value.replace("&", "&amp;").replace("<", "&lt;")
							.replace(">", "&gt;");
					s += value;
				}
			} else {
				for (int i = 0; i < childNodes.getLength(); i++) {
					s += serializeNode(childNodes.item(i));
				}
			}
			s += "</" + node.getNodeName() + ">";
		}
		return s;
	}

	/**
	 * Removes every CR and LF. Text left with only spaces is trimmed to empty, so indentation
	 * between elements vanishes: "\n    " becomes "". Text with any other character keeps its
	 * spaces, e.g. " a b ".
	 */
	private static String normalize(String value) {
		String result = value.replace("\r", "").replace("\n", "");
		boolean onlySpaces = true;
		for (char c : result.toCharArray()) {
			if (c != ' ') {
				onlySpaces = false;
				break;
			}
		}
		if (onlySpaces) {
			result = result.trim();
		}
		return result;
	}

	private static PublicKey buildPublicKey(String moduleString,
			String exponentString) throws Exception {
		byte[] modulusBytes = Base64Codec.decode(moduleString);
		byte[] exponentBytes = Base64Codec.decode(exponentString);
		modulusBytes = stripLeadingZeros(modulusBytes);
		exponentBytes = stripLeadingZeros(exponentBytes);

		// Signum 1 reads the bytes as an unsigned big-endian magnitude, so a high first byte still
		// gives a positive number.
		BigInteger modulus = new BigInteger(1, modulusBytes);
		BigInteger exponent = new BigInteger(1, exponentBytes);

		RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus,
				exponent);
		KeyFactory fact = KeyFactory.getInstance("RSA");
		return fact.generatePublic(rsaPublicKeySpec);
	}

	/**
	 * Drops leading zero bytes: {0,0,5,7} gives {5,7} and all zeros give an empty array. With no
	 * leading zero, the same array is returned.
	 */
	private static byte[] stripLeadingZeros(byte[] array) {
		int i = -1;
		while (++i < array.length) {
			if (array[i] != 0) {
				break;
			}
		}
		if (i > 0) {
			byte[] result = new byte[array.length - i];
			System.arraycopy(array, i, result, 0, result.length);
			return result;
		}
		return array;
	}
}
