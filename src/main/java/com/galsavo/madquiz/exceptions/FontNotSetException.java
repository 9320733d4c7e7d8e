/*
 * Checked exception whose message always begins with a fixed text; constructors given a message
 * append it after one space, and those given a Throwable also pass it on as the cause.
 */
package com.galsavo.madquiz.exceptions;

public class FontNotSetException extends Exception {
    private static final String message = "Font not set and no default font available!";

    public FontNotSetException() {
        super(message);
    }

    public FontNotSetException(String pMessage) {
        super(message + " " + pMessage);
    }

    public FontNotSetException(String pMessage, Throwable pCause) {
        super(message + " " + pMessage, pCause);
    }

    public FontNotSetException(Throwable pCause) {
        super(message, pCause);
    }
}
