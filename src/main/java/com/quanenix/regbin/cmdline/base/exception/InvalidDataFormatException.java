/*
 * Checked exception carrying only a message, with no cause constructor.
 */
package com.quanenix.regbin.cmdline.base.exception;

public class InvalidDataFormatException extends Exception {

	public InvalidDataFormatException(String message) {
        super(message);
    }

}
