/*
 * Holds one compile-time flag, ON, which is set to true.
 */
package com.galsavo.madquiz.util;

public class LoggerConfig {

    public static final boolean ON = true;

}
