/*
 * Activates a metered key pair against a remote billing service, reads usage and credit figures,
 * and reports usage pending in MeteringState. Each remote call fills a path template, sends it
 * through HttpClient with the credentials and base address picked at construction, and turns the
 * XML reply into Subscription, Product or SubscriptionItem objects. The static instance holds the
 * keys in use: activate installs itself there, while reset, an inactive subscription or
 * long-running report failures replace it with a keyless object. Status 500 replies get a one-day
 * grace period timed by blockStart under stateLock, and other report failures are counted under
 * errorLock.
 */
package com.aspose.barcode.internal.metering;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.aspose.barcode.internal.math.Holder;
import com.aspose.barcode.internal.licensing.Code39AllowedTypes;

/**
 * Contains methods for metered billing.
 */
public class MeteredBilling {
    /**
     * Shared object read by getInstance and readStatus. activate, reset and reportUsage swap it,
     * so a caller holding an older reference keeps that object's keys.
     */
    public static MeteredBilling instance = new MeteredBilling();
    /**
     * Store key that persist writes and that readStatus checks first.
     */
    public static final String METERED_ON_KEY = "MeteredOn";

    /**
     * Set only by activate, after a successful check or during the server-error grace period.
     * While either key is null, reportUsage returns at once and the usage getters throw.
     */
    public String publicKey;
    public String privateKey;

    /**
     * Created lazily by getStore, so reach it through getStore rather than through this field.
     */
    public Code39AllowedTypes store = null;

    /**
     * Defaults that the constructor overwrites from MeteringFlags. Every request uses the id and
     * secret as ApiConfig credentials and baseUrl as the base address.
     */
    public String clientId = "CLIENT_ID_PLACEHOLDER";
    public String clientSecret = "CLIENT_SECRET_PLACEHOLDER";
    public String baseUrl = "https://purchase-api.billing.example/v1.2";
    /**
     * Default site subdomain for fetchSubscriptions when the public key starts with none of the
     * recognised prefixes.
     */
    public String vendorName = "Aspose";

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. It is the grace period for status 500 replies and,
     * through MAX_UNSUCCESS_TIME, the window for counted report failures.
     */
    public final long DAY_MILLI_SECONDS = 24 * 60 * 60 * 1000L;
    /**
     * reportUsage drops the keys only when more than this many failures have been counted and the
     * first of them is more than MAX_UNSUCCESS_TIME old.
     */
    public final int MAX_UNSUCCESS_COUNT = 10;
    public final long MAX_UNSUCCESS_TIME = DAY_MILLI_SECONDS;

    /**
     * The endpoint and credentials are chosen from MeteringFlags when the object is built, so the
     * flags must be set before construction (or before reset) to take effect. The system property
     * metering.baseUrl, read at the same time, replaces the endpoint.
     */
    public MeteredBilling() {
        if (MeteringFlags.qaMode) {
            clientId = "QA_CLIENT_ID_PLACEHOLDER";
            clientSecret = "QA_CLIENT_SECRET_PLACEHOLDER";
            baseUrl = System.getProperty("metering.baseUrl", "https://purchase-api-qa.billing.example/v1.2");
        } else {
            clientId = "CLIENT_ID_PLACEHOLDER";
            clientSecret = "CLIENT_SECRET_PLACEHOLDER";
            baseUrl = System.getProperty("metering.baseUrl", "https://purchase-api.billing.example/v1.2");
        }

        // The vendor name becomes the default subdomain in fetchSubscriptions, so this flag
        // changes which site the key is looked up on.
        if (MeteringFlags.groupDocsMode) {
            this.vendorName = "GroupDocs";
        }
    }

    /**
     * Gets an instance of the <code>MeteredBilling</code> class.
     *
     * @return An instance of the <code>MeteredBilling</code> class.
     */
    public static MeteredBilling getInstance() {
        return instance;
    }

    /**
     * Checks whether metered billing is on.
     *
     * @return Status of metered billing.
     * <ul>
     * <li>0 - metered billing is off
     * <li>1 - metered billing is on
     * </ul>
     */
    public static int getMeteredStatus() {
        // Passes METERED_ON_KEY as the fallback key as well, so both reads in readStatus look up
        // the same entry.
        return readStatus(new Holder<String>(METERED_ON_KEY));
    }

    /**
     * Returns 1 when the store gives a non-zero value for METERED_ON_KEY, otherwise when it gives
     * a non-zero value for the key held in value. The holder starts at 0, so a read that leaves it
     * unchanged counts as off. A null instance reports 0 without touching any store.
     */
    public static int readStatus(Holder<String> value) {
        if (instance == null) {
            return 0;
        } else {
            Holder<Integer> result = new Holder<Integer>(0);
            // The fixed key wins: a non-zero value here reports on whatever key the caller passed.
            instance.getStore().read(new Holder<String>(METERED_ON_KEY), result);
            if (result.value.intValue() != 0) {
                return 1;
            } else {
                result.value = 0;
                instance.getStore().read(value, result);
                return result.value.intValue() != 0 ? 1 : 0;
            }
        }
    }

    /**
     * Resets the values corresponding to metered key and metered public key.
     */
    public static void reset() {
        // The replacement has null keys and no store yet, and it reads the current MeteringFlags,
        // so flag changes made since the last construction take effect here.
        instance = new MeteredBilling();
    }

    /**
     * Sets the values corresponding to metered key and metered public key.
     *
     * @param key    Metered public key.
     * @param secret Metered private key.
     * @return A boolean value indicating if the key was set successfully. If the service reports a server error, it still returns true for up to a day.
     */
    public boolean activate(String key, String secret) {
        // A null or empty key or secret skips the remote check, returns false and leaves
        // blockStart as it was.
        boolean isSuccess = false;
        boolean clearBlockStart = false;

        if (key != null && secret != null && key.length() != 0 && secret.length() != 0) {
            try {
                // Fetches with the keys passed in, not the stored ones, so a rejected pair leaves
                // publicKey and privateKey from any earlier activation in place.
                List<Subscription> subscriptions = this.fetchSubscriptions(key, secret);
                if (subscriptions != null) {
                    subscriptions.size();
                }

                // Only the first subscription's status counts, and a null list from an empty reply
                // is inactive.
                boolean active = this.isActive(subscriptions);
                if (active) {
                    this.publicKey = key;
                    this.privateKey = secret;
                    this.persist();
                    // Installing this object as the shared instance is what lets later static
                    // callers, such as readStatus, see the new keys.
                    MeteredBilling.instance = this;
                }

                // Reached only when the fetch and the status check finished without throwing, so
                // an inactive answer also ends any running server-error grace period.
                clearBlockStart = true;
                isSuccess = active;
            }
            catch (ApiException e) {
                // Only status 500 gets a grace period. Any other ApiException, or any other
                // exception caught below, makes activation return false with the keys unchanged.
                if (e.getStatusCode() == 500) {
                    boolean blockExpired = false;
                    // blockStart is shared with reportUsage, so it is read and written only under
                    // stateLock.
                    MeteringState.getInstance().stateLock.lock();
                    try {
                        // The first 500 starts the clock and later ones keep that start. For
                        // example, a 500 at hour 0 and another at hour 25 give 25 h > 24 h, so the
                        // second one no longer activates.
                        if (MeteringState.getInstance().blockStart == -1 ) {
                            MeteringState.getInstance().blockStart = System.currentTimeMillis();
                        }
                        if (System.currentTimeMillis() - MeteringState.getInstance().blockStart > DAY_MILLI_SECONDS) {
                            blockExpired = true;
                        }
                    } finally {
                        MeteringState.getInstance().stateLock.unlock();
                    }

                    // Server errors keep the key usable until a day has passed.
                    if (!blockExpired) {
                        this.publicKey = key;
                        this.privateKey = secret;
                        this.persist();
                        MeteredBilling.instance = this;
                        isSuccess = true;
                    }
                }
            }
            catch (Exception e) {
            }
        }

        // Done after the try so that the reset happens both when activation succeeded and when the
        // subscription was inactive.
        if (clearBlockStart) {
            MeteringState.getInstance().stateLock.lock();
            try {
                MeteringState.getInstance().blockStart = -1;
            } finally {
                MeteringState.getInstance().stateLock.unlock();
            }
        }

        return isSuccess;
    }

    /**
     * Gets usage information.
     *
     * @return Usage information.
     * @throws Exception Exception.
     */
    public double getProcessedQuantity() throws Exception {
        // Uses the first subscription only and returns 0 when none of its items is named Processed
        // Quantity. A null or empty subscription list throws, as do missing keys.
        if (publicKey != null && privateKey != null) {
            List<Subscription> subs = fetchSubscriptions(publicKey, privateKey);

            double result = 0;

            if (subs != null && subs.size() > 0) {
                // Items are looked up by the first subscription's id. A null reply leaves the
                // result at 0.
                List<SubscriptionItem> subItems = fetchSubscriptionItems(subs.get(0).getId());

                if (subItems != null && subItems.size() > 0) {
                    for (SubscriptionItem subItem : subItems) {
                        // Names are matched exactly and case-sensitively, and the first match
                        // wins.
                        if (subItem.getName().equals("Processed Quantity")) {
                            result = subItem.getQuantity();
                            break;
                        }
                    }
                }
            } else {
                throw new Exception("There is no subscription.");
            }

            return result;
        } else {
            throw new Exception("You should set metered key firstly.");
        }
    }

    /**
     * Gets credits information.
     *
     * @return Credits information.
     * @throws Exception Exception.
     */
    public double getCredits() throws Exception {
        // Same lookup as getProcessedQuantity, but it reads the item named Credits. It also
        // returns 0 when no such item exists and throws when there are no keys or no
        // subscriptions.
        if (publicKey != null && privateKey != null) {
            List<Subscription> subs = fetchSubscriptions(publicKey, privateKey);

            double result = 0;

            if (subs != null && subs.size() > 0) {
                List<SubscriptionItem> subItems = fetchSubscriptionItems(subs.get(0).getId());

                if (subItems != null && subItems.size() > 0) {
                    for (SubscriptionItem subItem : subItems) {
                        if (subItem.getName().equals("Credits")) {
                            result = subItem.getQuantity();
                            break;
                        }
                    }
                }
            } else {
                throw new Exception("There is no subscription.");
            }

            return result;
        } else {
            throw new Exception("You should set metered key firstly.");
        }
    }

    /**
     * Reports usage to back-end.
     */
    public void reportUsage() {
        // Without keys there is nothing to authenticate with, so the pending amounts are not even
        // read.
        if (publicKey == null || privateKey == null)
            return;

        boolean errorOccured = false;
        boolean sentSuccess = false;

        // Both amounts are read once. These values are the ones placed in the request and later
        // passed to markSent, so usage added during the remote calls is not part of this run's
        // figures.
        double pendingQuntity = MeteringState.getInstance().getPendingQuantity();
        long pendingOperations = MeteringState.getInstance().getPendingCount();

        // Nothing to report.
        if (pendingQuntity == 0.0 && pendingOperations == 0)
            return;

        boolean clearBlockStart = false;

        try {
            List<Subscription> subs = fetchSubscriptions(publicKey, privateKey);

            // An inactive or empty subscription list replaces the shared instance with a keyless
            // one and returns at once. This skips markSent, the error counters and the clearing of
            // blockStart.
            if (!isActive(subs)) {
                MeteredBilling.instance = new MeteredBilling();
                return;
            }

            if (subs != null && subs.size() > 0) {
                // Only the first pricing plan of the first subscription is used.
                if (subs.get(0).getPricingPlans() != null && subs.get(0).getPricingPlans().size() > 0) {
                    ProductPricingPlan plan = subs.get(0).getPricingPlans().get(0);
                    ProductDetails productDetails = plan.getProductDetails();

                    if (productDetails != null) {
                        // The plan from the product with the same id replaces the one from the
                        // subscription, so its item list is the one searched. If the product is
                        // null or no id matches, the subscription's own plan is kept.
                        Product products = fetchProduct(productDetails.getProductId());

                        if (products != null) {
                            for (ProductDetails item : products.getPricingPlans()) {
                                if (item.getId().longValue() == productDetails.getId().longValue()) {
                                    productDetails = item;
                                    break;
                                }
                            }
                        }

                        // A product item is kept only when there is something of its kind to send.
                        // For example, quantity 0.5 with 0 operations keeps only the Processed
                        // Quantity item.
                        List<ProductItem> productItems = new ArrayList<ProductItem>();
                        for (ProductItem pi : productDetails.getItems()) {
                            if (pendingQuntity > 0 && pi.getName().equals("Processed Quantity")) {
                                productItems.add(pi);
                            } else if (pendingOperations > 0 && pi.getName().equals("Credits")) {
                                productItems.add(pi);
                            }
                        }

                        // An empty list sends nothing. The run then counts as error-free and still
                        // clears blockStart.
                        if (productItems.size() > 0 && (pendingQuntity > 0 || pendingOperations > 0)) {
                            List<SubscriptionItem> subItems = new ArrayList<SubscriptionItem>();
                            for (ProductItem productItem : productItems) {
                                if (productItem.getName().equals("Processed Quantity")) {
                                    SubscriptionItem subItem = new SubscriptionItem();
                                    subItem.setProductItemId(productItem.getId());
                                    subItem.setQuantity(pendingQuntity);
                                    subItem.setSubscriptionId(subs.get(0).getId());
                                    // Processed Quantity carries the pending area total and
                                    // Credits the operation count as a double, so 3 operations are
                                    // sent as 3.0. Both go to the first subscription's id.
                                    subItem.setQuantityAccumulated(true);
                                    subItems.add(subItem);
                                } else if (productItem.getName().equals("Credits")) {
                                    SubscriptionItem subItem = new SubscriptionItem();
                                    subItem.setProductItemId(productItem.getId());
                                    subItem.setQuantity((double)pendingOperations);
                                    subItem.setSubscriptionId(subs.get(0).getId());
                                    subItem.setQuantityAccumulated(true);
                                    subItems.add(subItem);
                                }
                            }

                            // An exception here, including a status 500, is caught locally and
                            // counted as an ordinary error rather than a tolerated one. blockStart
                            // is still cleared, because the fetches before it succeeded.
                            try {
                                updateSubscriptionItems(subs.get(0).getId(), subItems);
                                sentSuccess = true;
                            } catch (Exception e1) {
                                errorOccured = true;
                            }
                        }
                    }
                }
            }

            // Reached whenever no exception escaped the fetches, including runs where no plan or
            // item matched and nothing was sent.
            clearBlockStart = true;
        } catch (ApiException e) {
            // Within the first day a 500 leaves errorOccured false. The else branch below then
            // resets the error counters, while blockStart keeps running.
            if (e.getStatusCode() == 500) {
                MeteringState.getInstance().stateLock.lock();
                try {
                    if (MeteringState.getInstance().blockStart == -1 ) {
                        MeteringState.getInstance().blockStart = System.currentTimeMillis();
                    }
                    // Server errors count as failures only after a day.
                    if (System.currentTimeMillis() - MeteringState.getInstance().blockStart > DAY_MILLI_SECONDS) {
                        errorOccured = true;
                    }
                } finally {
                    MeteringState.getInstance().stateLock.unlock();
                }
            } else {
                errorOccured = true;
            }
        } catch (Exception e) {
            errorOccured = true;
        }

        // Any run that did not complete the update, including a tolerated 500, calls markSent with
        // false for both amounts.
        if (!sentSuccess) {
            MeteringState.getInstance().markSent(pendingQuntity, false);
            MeteringState.getInstance().markSent(pendingOperations, false);
        }

        // errorStart is set on the first counted failure, and the instance is replaced only when
        // both limits are passed. For example, the 11th failure 25 h after the first resets it.
        // Ten failures spread over two days do not, and neither do fifty failures within one day.
        if (errorOccured) {
            MeteringState.getInstance().errorLock.lock();
            try {
                if (MeteringState.getInstance().errorStart == -1) {
                    MeteringState.getInstance().errorStart = System.currentTimeMillis();
                }

                MeteringState.getInstance().errorCount++;

                if (System.currentTimeMillis() - MeteringState.getInstance().errorStart > MAX_UNSUCCESS_TIME) {
                    if (MeteringState.getInstance().errorCount > MAX_UNSUCCESS_COUNT) {
                        MeteredBilling.instance = new MeteredBilling();
                    }
                }
            } finally {
                MeteringState.getInstance().errorLock.unlock();
            }
        } else {
            // Any run that reaches this point without a counted error restarts both limits, even
            // if nothing was sent.
            MeteringState.getInstance().errorLock.lock();
            try {
                MeteringState.getInstance().errorStart = -1;
                MeteringState.getInstance().errorCount = 0;
            } finally {
                MeteringState.getInstance().errorLock.unlock();
            }
        }

        // Cleared only after a run whose fetches all succeeded, so the next 500 starts a fresh
        // one-day grace period.
        if (clearBlockStart) {
            MeteringState.getInstance().stateLock.lock();
            try {
                MeteringState.getInstance().blockStart = -1;
            } finally {
                MeteringState.getInstance().stateLock.unlock();
            }
        }
    }

    /**
     * Creates the store on first use. persist and readStatus both reach it through this method.
     */
    public final Code39AllowedTypes getStore() {
        if (this.store == null) {
            Code39AllowedTypes value = new Code39AllowedTypes();
            this.store = value;
        }
        return this.store;
    }

    /**
     * Writes METERED_ON_KEY through the store. activate calls this each time it accepts keys,
     * including during the server-error grace period.
     */
    public final void persist() {
        getStore().write(new Holder<String>(MeteredBilling.METERED_ON_KEY));
    }

    /**
     * Case-insensitive substring test on the first subscription's FilteredStatus. For example,
     * "Trialing" is lower-cased to "trialing" and matches. A null list, an empty list or a null
     * status gives false.
     */
    public final boolean isActive(List<Subscription> subs) {
        boolean activeStatus = false;
        if (subs != null && subs.size() > 0) {
            String status = subs.get(0).getFilteredStatus();
            if (status != null) {
                status = status.toLowerCase();
                if (status.indexOf("active") != -1
                        || status.indexOf("trialing") != -1
                        || status.indexOf("billnotpaidontimeretrying") != -1) {
                    activeStatus = true;
                }
            }
        }
        return activeStatus;
    }

    /**
     * Returns one Subscription per child node of the reply's root element, or null for a null or
     * empty reply. When parsing fails, including on an Id that Long.parseLong rejects, it throws
     * ApiException 1006 carrying the reply text.
     */
    public final List<Subscription> fetchSubscriptions(String publicKey, String privateKey) throws Exception {


        String privateBaseUrl = baseUrl;
        // A new HttpClient is built on every call from the current clientId, clientSecret and
        // baseUrl, so changes to those fields apply to the next request.
        ApiConfig Config = new ApiConfig(clientId, clientSecret);

        HttpClient apiClient = HttpClient.create(Config, privateBaseUrl, false);

        String url = new String("/subscriptions/site-{siteSubdomain}?status={status}&pageNumber={pageNumber}"
                + "&pageSize={pageSize}&"
                + "publicApiKey={publicApiKey}&privateApiKey={privateApiKey}");

        url = url.replace("{format}", "xml");

        url = url.replaceAll("\\*", "");

        // create path and map variables
        String path = url;

        String method = "GET";

        HashMap<String, String> headerParams = new HashMap<String, String>();

        HashMap<String, String> queryParams = new HashMap<String, String>();
        // Prefix checks run in order on the lower-cased key. The longer prefix is tested before
        // the shorter prefix it begins with; in the other order, keys with the longer prefix would
        // get the shorter subdomain.
        String subdomainName = vendorName;
        if (publicKey.toLowerCase().startsWith("asposeforcloud")) {
            subdomainName = "asposeforcloud";
        } else if (publicKey.toLowerCase().startsWith("groupdocsforcloud2")) {
            subdomainName = "groupdocsforcloud2";
        } else if (publicKey.toLowerCase().startsWith("conholdateforcloud")) {
            subdomainName = "conholdateforcloud";
        } else if (publicKey.toLowerCase().startsWith("conholdate")) {
            subdomainName = "conholdate";
        }
        path = path.replace("{" + "siteSubdomain" + "}", HttpClient.encode(subdomainName));

        path = path.replace("{" + "publicApiKey" + "}", HttpClient.encode(publicKey));

        path = path.replace("{" + "privateApiKey" + "}", HttpClient.encode(privateKey));

        // drop unfilled placeholders
        path = path.replaceAll("\\{\\w*\\}", "");

        // headerParams and queryParams stay empty, and every value travels in the path.
        String responseValue = apiClient.send(path, method, headerParams, null, queryParams);

        if (responseValue != null && responseValue.length() != 0) {
            try {
                StringReader strWriter = new StringReader(responseValue);

                org.xml.sax.InputSource src = new org.xml.sax.InputSource(strWriter);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Secure processing makes the parser apply its processing limits to the reply.
                factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                DocumentBuilder xmlParser = factory.newDocumentBuilder();
                org.w3c.dom.Document doc = xmlParser.parse(src);
                org.w3c.dom.Node root = doc.getDocumentElement();

                List<Subscription> components = new ArrayList<Subscription>();

                // A document without a root element gives an empty list rather than null.
                if (root != null) {
                    NodeList list = root.getChildNodes();

                    for (int i = 0; i < list.getLength(); i++) {
                        Node child = list.item(i);
                        Subscription comp = parseSubscription(child);
                        components.add(comp);
                    }
                }

                return components;
            } catch (Exception ex) {
                throw new ApiException(
                        1006,
                        new String[] { responseValue },
                        "Error in converting response json value to java object : " + ex.getMessage(), ex);
            }
        } else {
            return null;
        }
    }

    /**
     * A null id removes the placeholder and leaves /subscriptions//items. A null or empty reply
     * returns null, a document without a root gives an empty list, and parse failures throw
     * ApiException 1006.
     */
    public final List<SubscriptionItem> fetchSubscriptionItems(Long id) throws Exception {

        String privateBaseUrl = baseUrl;

        ApiConfig Config = new ApiConfig(clientId, clientSecret);

        HttpClient apiClient = HttpClient.create(Config, privateBaseUrl, false);

        String url = new String("/subscriptions/{id}/items");

        url = url.replace("{format}", "xml");

        url = url.replaceAll("\\*", "");

        // create path and map variables
        String path = url;

        String method = "GET";

        HashMap<String, String> headerParams = new HashMap<String, String>();

        HashMap<String, String> queryParams = new HashMap<String, String>();

        if (id != null) {
            path = path.replace("{" + "id" + "}", HttpClient.encodeId(id));
        }

        // drop unfilled placeholders
        path = path.replaceAll("\\{\\w*\\}", "");

        String responseValue = apiClient.send(path, method, headerParams, null, queryParams);

        if (responseValue != null && responseValue.length() != 0) {
            try {
                StringReader strWriter = new StringReader(responseValue);

                org.xml.sax.InputSource src = new org.xml.sax.InputSource(strWriter);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                DocumentBuilder xmlParser = factory.newDocumentBuilder();
                org.w3c.dom.Document doc = xmlParser.parse(src);
                org.w3c.dom.Element root = doc.getDocumentElement();

                List<SubscriptionItem> components = null;

                if (root != null) {
                    components = parseSubscriptionItems(root);
                } else {
                    components = new ArrayList<SubscriptionItem>();
                }

                return components;
            } catch (Exception ex) {
                throw new ApiException(
                        1006,
                        new String[] { responseValue },
                        "Error in converting response json value to java object : " + ex.getMessage(), ex);
            }
        } else {
            return null;
        }
    }

    /**
     * A null or empty reply and a document without a root both give null. reportUsage treats that
     * as no matching plan and keeps the subscription's own plan.
     */
    public final Product fetchProduct(Long id) throws Exception {

        String privateBaseUrl = baseUrl;

        ApiConfig Config = new ApiConfig(clientId, clientSecret);

        HttpClient apiClient = HttpClient.create(Config, privateBaseUrl, false);

        String url = new String("/products/{id}");

        url = url.replace("{format}", "xml");

        url = url.replaceAll("\\*", "");

        // create path and map variables
        String path = url;

        String method = "GET";

        HashMap<String, String> headerParams = new HashMap<String, String>();

        HashMap<String, String> queryParams = new HashMap<String, String>();

        if (id != null) {
            path = path.replace("{" + "id" + "}", HttpClient.encodeId(id));
        }

        // drop unfilled placeholders
        path = path.replaceAll("\\{\\w*\\}", "");

        String responseValue = apiClient.send(path, method, headerParams, null, queryParams);

        if (responseValue != null && responseValue.length() != 0) {
            try {
                StringReader strWriter = new StringReader(responseValue);

                org.xml.sax.InputSource src = new org.xml.sax.InputSource(strWriter);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                DocumentBuilder xmlParser = factory.newDocumentBuilder();
                org.w3c.dom.Document doc = xmlParser.parse(src);
                org.w3c.dom.Element root = doc.getDocumentElement();

                Product components = null;

                if (root != null) {
                    components = parseProduct(root);
                }

                return components;
            } catch (Exception ex) {
                throw new ApiException(
                        1006,
                        new String[] { responseValue },
                        "Error in converting response json value to java object : " + ex.getMessage(), ex);
            }
        } else {
            return null;
        }
    }

    /**
     * Sends the XML from buildUpdateXml with PUT and ignores the reply. Any exception from send
     * reaches the caller. Unlike the GET helpers, id is encoded without a null check.
     */
    public final void updateSubscriptionItems(Long id, List<SubscriptionItem> subItems) throws Exception {

        String privateBaseUrl = baseUrl;

        ApiConfig Config = new ApiConfig(clientId, clientSecret);

        HttpClient apiClient = HttpClient.create(Config, privateBaseUrl, false);

        String url = new String("/subscriptions/{id}/items");

        url = url.replace("{format}", "json");

        url = url.replaceAll("\\*", "");

        // create path and map variables
        String path = url;

        String method = "PUT";

        HashMap<String, String> headerParams = new HashMap<String, String>();

        HashMap<String, String> queryParams = new HashMap<String, String>();

        path = path.replace("{" + "id" + "}", HttpClient.encodeId(id));

        // drop unfilled placeholders
        path = path.replaceAll("\\{\\w*\\}", "");

        String body = buildUpdateXml(subItems);

        apiClient.send(path, method, headerParams, body, queryParams);
    }

    // -----------------------------------------------------------------------
    // Xml parsers
    // -----------------------------------------------------------------------

    public final Subscription parseSubscription(Node child) {
        // Reads Id, FilteredStatus and SubscriptionPricingPlans from the node's children and
        // ignores other elements. Each child of SubscriptionPricingPlans adds one
        // ProductPricingPlan, filled from its Id and its nested ProductPricingPlan. A non-numeric
        // Id throws NumberFormatException, which the fetch methods wrap in ApiException 1006.
        Subscription sub = new Subscription();
        NodeList subChildren = child.getChildNodes();

        for (int i = 0; i < subChildren.getLength(); i++) {
            Node subChild = subChildren.item(i);

            // read subscription pricing plans
            if (subChild.getNodeName().equals("SubscriptionPricingPlans")) {
                NodeList planChildren = subChild.getChildNodes();

                for (int j = 0; j < planChildren.getLength(); j++) {
                    Node planChild = planChildren.item(j);
                    ProductPricingPlan plan = new ProductPricingPlan();
                    sub.getPricingPlans().add(plan);

                    NodeList planDetailsChildren = planChild.getChildNodes();

                    for (int k = 0; k < planDetailsChildren.getLength(); k++) {
                        Node planDetailsChild = planDetailsChildren.item(k);

                        if (planDetailsChild.getNodeName().equals("Id")) {
                            plan.setId(Long.parseLong(planDetailsChild.getTextContent()));
                        } else if (planDetailsChild.getNodeName().equals("ProductPricingPlan")) {
                            plan.setProductDetails(parseProductDetails(planDetailsChild));
                        }
                    }
                }
            } // read subscription id
            else if (subChild.getNodeName().equals("Id")) {
                sub.setId(Long.parseLong(subChild.getTextContent()));
            } // read subscription FilteredStatus
            else if (subChild.getNodeName().equals("FilteredStatus")) {
                sub.setFilteredStatus(subChild.getTextContent());
            }
        }

        return sub;
    }

    /**
     * Reads Id, Name and PricingPlans. Each child of PricingPlans is parsed with
     * parseProductDetails and appended in document order, which is the order reportUsage searches
     * by id.
     */
    public final Product parseProduct(Node subChild) {
        Product product = new Product();
        NodeList planDetailsChildren = subChild.getChildNodes();

        for (int k = 0; k < planDetailsChildren.getLength(); k++) {
            Node planDetailsChild = planDetailsChildren.item(k);

            if (planDetailsChild.getNodeName().equals("Id")) {
                product.setId(Long.parseLong(planDetailsChild.getTextContent()));
            } else if (planDetailsChild.getNodeName().equals("Name")) {
                product.setName(planDetailsChild.getTextContent());
            } else if (planDetailsChild.getNodeName().equals("PricingPlans")) {
                NodeList plans = planDetailsChild.getChildNodes();
                for (int j = 0; j < plans.getLength(); j++) {
                    Node plan = plans.item(j);
                    product.getPricingPlans().add(parseProductDetails(plan));
                }
            }
        }

        return product;
    }

    /**
     * Reads Id, Name, ProductId and ProductItemsList. Each child of ProductItemsList adds one
     * ProductItem with its Id and Name. reportUsage matches on that Name, so an item without a
     * Name element keeps whatever default ProductItem has.
     */
    public final ProductDetails parseProductDetails(Node productDetail) {
        ProductDetails result = new ProductDetails();

        NodeList children = productDetail.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);

            if (child.getNodeName().equals("Id")) {
                result.setId(Long.parseLong(child.getTextContent()));
            } else if (child.getNodeName().equals("Name")) {
                result.setName(child.getTextContent());
            } else if (child.getNodeName().equals("ProductId")) {
                result.setProductId(Long.parseLong(child.getTextContent()));
            } else if (child.getNodeName().equals("ProductItemsList")) {
                NodeList items = child.getChildNodes();
                for (int j = 0; j < items.getLength(); j++) {
                    Node item = items.item(j);

                    ProductItem pi = new ProductItem();
                    result.getItems().add(pi);
                    NodeList properties = item.getChildNodes();
                    for (int k = 0; k < properties.getLength(); k++) {
                        Node prop = properties.item(k);

                        if (prop.getNodeName().equals("Id")) {
                            pi.setId(Long.parseLong(prop.getTextContent()));
                        } else if (prop.getNodeName().equals("Name")) {
                            pi.setName(prop.getTextContent());
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Creates one SubscriptionItem per child of itemsNode, in document order, and fields missing
     * from a child keep SubscriptionItem's defaults. IsQuantityAccumulated uses
     * Boolean.parseBoolean, so any text other than true, in any case, reads as false.
     */
    public final List<SubscriptionItem> parseSubscriptionItems(Node itemsNode) {
        List<SubscriptionItem> items = new ArrayList<SubscriptionItem>();
        NodeList children = itemsNode.getChildNodes();

        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            SubscriptionItem item = new SubscriptionItem();
            items.add(item);

            NodeList itemChildren = child.getChildNodes();

            for (int j = 0; j < itemChildren.getLength(); j++) {
                Node itemChild = itemChildren.item(j);

                if (itemChild.getNodeName().equals("SubscriptionId")) {
                    item.setSubscriptionId(Long.parseLong(itemChild.getTextContent()));
                } else if (itemChild.getNodeName().equals("ProductItemId")) {
                    item.setProductItemId(Long.parseLong(itemChild.getTextContent()));
                } else if (itemChild.getNodeName().equals("Quantity")) {
                    item.setQuantity(Double.parseDouble(itemChild.getTextContent()));
                } else if (itemChild.getNodeName().equals("UpdateDescription")) {
                    item.setUpdateDescription(itemChild.getTextContent());
                } else if (itemChild.getNodeName().equals("Name")) {
                    item.setName(itemChild.getTextContent());
                } else if (itemChild.getNodeName().equals("UnitName")) {
                    item.setUnitName(itemChild.getTextContent());
                } else if (itemChild.getNodeName().equals("IsQuantityAccumulated")) {
                    item.setQuantityAccumulated(Boolean.parseBoolean(itemChild.getTextContent()));
                }
            }
        }
        return items;
    }

    /**
     * Writes the elements of each item in a fixed order and omits UpdateDescription, Name and
     * UnitName when they are null. ProductItemId and SubscriptionId go through String.valueOf, so
     * a null id is written as the text null.
     */
    public final String buildUpdateXml(List<SubscriptionItem> subItems) {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<ArrayOfSubscriptionItem xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");

        for (SubscriptionItem subItem : subItems) {
            xml.append("<SubscriptionItem>");

            if (subItem.getUpdateDescription() != null) {
                xml.append("<UpdateDescription>" + escapeXml(subItem.getUpdateDescription()) + "</UpdateDescription>");
            }
            xml.append("<IsQuantityAccumulated>" + String.valueOf(subItem.isQuantityAccumulated()) + "</IsQuantityAccumulated>");
            if (subItem.getName() != null) {
                xml.append("<Name>" + escapeXml(subItem.getName()) + "</Name>");
            }
            xml.append("<ProductItemId>" + String.valueOf(subItem.getProductItemId()) + "</ProductItemId>");
            // Locale.US keeps a dot as the decimal separator whatever the device locale, and %f
            // gives six decimals, so 0.25 is written as 0.250000. A null quantity is written as
            // the text null.
            xml.append("<Quantity>" + ((subItem.getQuantity() == null)? "null" : (String.format(Locale.US, "%f", subItem.getQuantity()))) + "</Quantity>");
            xml.append("<SubscriptionId>" + String.valueOf(subItem.getSubscriptionId()) + "</SubscriptionId>");
            if (subItem.getUnitName() != null) {
                xml.append("<UnitName>" + escapeXml(subItem.getUnitName()) + "</UnitName>");
            }
            xml.append("<ChangesHistory />");
            xml.append("</SubscriptionItem>");
        }

        xml.append("</ArrayOfSubscriptionItem>");

        return xml.toString();
    }

    // Escapes markup characters in element text.
    private static String escapeXml(String text) {
        // & must be replaced first, or the & in the entities added for < and > would be escaped
        // again. For example, a<b&c becomes a&lt;b&amp;c. Quotes need no escaping inside element
        // text.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
