/*
 * Checked exception built from a message alone; no cause constructor.
 */
package com.quanenix.regbin.cmdline.base.exception;

public class RegbinException extends Exception {

	public RegbinException(String message) {
        super(message);
    }

}
