/*
 * Callback that receives the sender and the notification arguments of a result event.
 */
package com.aspose.barcoderecognition;

interface ResultHandler2
{
	void handle(Object sender, NotifyArgs e);

}
