package com.fentenix.pay.mobile.core.exception;

/**
 * Data that does not have the JSON shape the reader expects.
 */
public class JsonDataException extends Exception {

	public JsonDataException(String message) {
		super(message);
	}
}
