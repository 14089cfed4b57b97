/*
 * Sends HTTPS requests and returns the response body as text. create configures a client, strips
 * one trailing slash from the base URL and stores the client in the static instance that
 * getInstance returns. send joins the base URL, the function path and the query params, and lets
 * the PropertyWriter add to the GET URL or to the POST/PUT headers. It then writes any body as
 * UTF-8 and reads the reply, turning errors raised during the request into ApiException. The
 * static helpers turn parameter values into text.
 */
package com.aspose.barcode.internal.metering;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpClient{

	/**
	 * Creates a client, strips a trailing slash from the base URL and
	 * stores the client as the shared instance.
	 */
	public static HttpClient create(PropertyWriter properties, String baseUrl, boolean debug) {
		HttpClient client = new HttpClient();
		client.setHeaderEncoder(properties);
		// A null or empty baseUrl leaves the field null, and send then fails with ERROR_1005.
		if (baseUrl != null && baseUrl.length() > 0) {
			// Only one slash is removed, so a base ending in 'api/' becomes 'api' and the function
			// path is appended directly after it.
			if (baseUrl.substring(baseUrl.length() - 1).equals("/"))
				baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
			client.setBaseUrl(baseUrl);
		}
		client.setDebugEnabled(debug);
		// Each call replaces the shared instance, so getInstance returns the most recently created
		// client.
		instance = client;
		return client;
	}

	public static HttpClient getInstance(){return instance;}

	/**
	 * The flag is static, so setDebugEnabled on any client changes it for all of them.
	 */
	public static boolean debugEnabled = false;
	
	public static HttpClient instance = null;


	// ---- Http methods
	public static String METHOD_POST = "POST";
	public static String METHOD_GET = "GET";
	public static String METHOD_PUT = "PUT";
	public static String METHOD_DELETE = "DELETE";

	public static String encode(String param)
	{
		// A null argument becomes the empty string instead of failing.
		if (param == null)	param = "";
		return escape(param);
	}

	public static String toParam(Integer param)
	{
		return escape(param.toString());
	}

	public static String encodeId(Long param)
	{
		return escape(param.toString());
	}

	public static String toParam(Boolean param)
	{
		return escape(param.toString());
	}

	public static String toParam(Date param)
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return escape(df.format(param));
	}

	public static String toParam(List param)
	{
		StringBuilder b = new StringBuilder();
		for (Object o : param)
		{
			b.append(o.toString());
			b.append(",");
		}
		// Elements are joined with commas and the last comma is dropped, so [1, 2] gives '1,2' and
		// an empty list gives ''.
		String s = "";
		if (b.indexOf(",") != -1)
			s = b.substring(0, b.lastIndexOf(","));
		return escape(s);
	}

	public static String escape(String str)
	{
		// Returns the input unchanged, so the helpers above only convert values to text.
		return str;
	}

	public String baseUrl = null;
	public PropertyWriter headerEncoder = null;

	public PropertyWriter getHeaderEncoder() {
		return headerEncoder;
	}

	public void setBaseUrl(String newBaseUrl) {
		baseUrl = newBaseUrl;
	}

	public String send(String function, String method, Map<String, String> headerParams, String body, Map<String, String> queryParams)
			throws ApiException {

		if(getBaseUrl() == null || getBaseUrl().length() == 0)
		{
			String[] params = { this.getBaseUrl() };
			throw new ApiException(ErrorCodes.ERROR_1005, params);
		}

		StringBuilder b = new StringBuilder(getBaseUrl()).append(function);
		// queryParams must not be null. The first name gets '?' and the rest get '&', with values
		// appended as given, so {a=1, b=2} adds '?a=1&b=2' in the map's iteration order.
		if(queryParams.keySet().size() > 0) {
			int index = 0;
			for(String paramName : queryParams.keySet())
			{
				String prefix = "&";
				if(index++ == 0)
					prefix = "?";
				b.append(prefix).append(paramName).append("=").append(queryParams.get(paramName));
			}
		}
		HashMap<String, String> headers = new HashMap<String, String>();
		// For GET the writer receives the URL builder before the URL is created, so anything it
		// appends becomes part of the request URL.
		if(method.equals(METHOD_GET) && headerEncoder!=null)
			headerEncoder.writeTo(b, headers);
		URL u;
		try {
			u = new URL(b.toString());
		} catch (Exception ee) {
			// A malformed URL is reported with code 0.
			throw new ApiException(0, ee.getMessage());
		}
		try {
			// The cast fails for a plain http URL, and that ClassCastException reaches the generic
			// handler and becomes code 500.
			HttpsURLConnection connection = (HttpsURLConnection)u.openConnection();
			connection.setConnectTimeout(10000);
			connection.setConnectTimeout(0);
			connection.setRequestProperty("Content-Type", "application/xml");
			if (method.equals(METHOD_GET)) {
				// ensure default
				connection.setRequestMethod("GET");
			} else if (method.equals(METHOD_POST)) {
				// Headers are set before getOutputStream because that call opens the connection,
				// and request properties cannot be set after that.
				applyHeaders(headers, connection, body);
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
				writer.write(body);
				writer.flush();
				writer.close();
				out.close();
			} else if (method.equals(METHOD_PUT)) {
				applyHeaders(headers, connection, body);
				connection.setRequestMethod("PUT");
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
				writer.write(body);
				writer.flush();
				writer.close();
				out.close();
			} else if (method.equals(METHOD_DELETE)) {
				connection.setRequestMethod("DELETE");
			}
			// HttpURLConnection throws an IOException here for statuses of 400 and up. Those
			// statuses therefore arrive as code 500 with that exception's message, not through the
			// status check below.
			InputStream inStream = connection.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
			String line;
			StringBuilder response = new StringBuilder();
			// readLine drops line breaks, so a multi-line reply comes back as one line; the reader
			// uses the platform default charset.
			while ((line = reader.readLine()) != null)
				response.append(line);
			reader.close();
			inStream.close();
			int responseCode = connection.getResponseCode();
			if ((responseCode != HttpURLConnection.HTTP_OK) && (responseCode != HttpURLConnection.HTTP_ACCEPTED) && (responseCode != HttpURLConnection.HTTP_CREATED))
				throw new ApiException(responseCode, response.toString());
			return response.toString();
		} catch (ApiException e) {
			throw e;
		} catch (Exception ee) {
			throw new ApiException(500, ee.getMessage());
		}
	}

	public boolean isDebugEnabled() {
		return debugEnabled;
	}

	public void setDebugEnabled(boolean debugEnabled) {
		this.debugEnabled = debugEnabled;
	}

	public static HostnameVerifier trustAllHosts()
	{
		return  new HostnameVerifier() {
			@Override
			public boolean verify(String arg0, SSLSession arg1) {
				return true;
			}
		};
	}

	public static  SSLContext trustAllSslContext()
	{
		X509TrustManager trustAll = new X509TrustManager() {
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType)
					throws CertificateException {
			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType)
					throws CertificateException {
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return null;
			}

			public boolean acceptServer(X509Certificate[] chain) {
				return true;
			}

			public boolean acceptClient(X509Certificate[] chain) {
				return true;
			}
		};
		SSLContext context = null;
		try {
			context = SSLContext.getInstance("SSL");
			context.init(null, new TrustManager[] {trustAll}, null);
			} catch(GeneralSecurityException gse) {
		}
		return context;
	}

	public final void setHeaderEncoder(PropertyWriter headerEncoder) {
		this.headerEncoder = headerEncoder;
	}

	public final String getBaseUrl() {
		return baseUrl;
	}

	public final void applyHeaders(Map<String, String> headers, HttpsURLConnection connection, Object body)
	{
		if (headerEncoder != null) {
			// The map is cleared first so it holds only what the writer adds from the body text.
			// The body must be a String, and a null body makes the StringBuilder constructor
			// throw, which send turns into code 500.
			headers.clear();
			headerEncoder.writeTo(new StringBuilder((String)body), headers);
			for (String header:headers.keySet()) {
				String value = headers.get(header);
				connection.setRequestProperty(header, value);
			}
		}
	}

}
