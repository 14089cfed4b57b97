/*
 * A checked exception that carries an integer code, an optional params array and a message.
 * HttpClient.send throws it for a missing base URL, a malformed URL, a failed request or a status
 * it does not accept.
 */
package com.aspose.barcode.internal.metering;

public class ApiException extends Exception {
	
	public ApiException(){}

	public ApiException(String message){
		super(message);
		this.message = message;
	}
	
	public ApiException(int code) {
		this.code = code;
	}

	public ApiException(int code, String message, Throwable throwable) {
		super(message, throwable);
		this.message = message;
		this.code = code;
	}

	public ApiException(int code, String[] params, String message, Throwable throwable) {
		super(message, throwable);
		this.message = message;
		this.code = code;
		this.params = params;
	}

	public ApiException(int code, String message) {
		super(message);
		this.message = message;
		this.code = code;
	}

	public ApiException(int code, String[] params, String message) {
		super(message);
		this.message = message;
		this.code = code;
		this.params = params;
	}

	public ApiException(int code, String[] params) {
		this.code = code;
		this.params = params;
	}

	public String message;
	public int code;
	public String[] params;

	/**
	 * Returns the message field rather than the one Throwable holds, so setMessage changes the
	 * result and constructors without a message leave it null.
	 */
	@Override
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getStatusCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
