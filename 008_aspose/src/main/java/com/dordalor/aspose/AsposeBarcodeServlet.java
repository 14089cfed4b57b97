/*
 * Answers each GET by streaming a generated barcode image straight into the response body. The
 * codeText and symbology request parameters are passed on as given, and are null when absent.
 */
package com.dordalor.aspose;

import java.io.IOException;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the barcode image: GET BarcodeServiceURL?codeText=...&symbology=... answers a PNG.
 */
@WebServlet(AsposeAPIConfiguration.BarcodeServiceURL)
public class AsposeBarcodeServlet extends HttpServlet
{
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		// The content type is set before the output stream is obtained and written.
		response.setContentType("image/png");
		AsposeAPI.createAsposeBarCode(request.getParameter("codeText"), response.getOutputStream(), request.getParameter("symbology"));
	}
}
