package com.galsavo.madquiz;

/**
 * GL Int-Constants
 */
public class Constants {
    /**
     * How many bytes per float.
     * -> 4 Bytes per float
     */
    public static final int BYTES_PER_FLOAT = 4;
}
