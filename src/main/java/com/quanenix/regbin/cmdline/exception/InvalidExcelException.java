/*
 * Checked exception offering the four standard Exception constructors: none, message, message with
 * cause, and cause alone.
 */
package com.quanenix.regbin.cmdline.exception;

public class InvalidExcelException extends Exception {
	/**
	 * Fixed serialization identifier.
	 */
	private static final long serialVersionUID = -5919567862359926557L;

	public InvalidExcelException() {
		super();
	}

	public InvalidExcelException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidExcelException(String message) {
		super(message);
	}

	public InvalidExcelException(Throwable cause) {
		super(cause);
	}
}
