/*
 * Declares an empty level class with no superclass or members.
 */
package com.galsavo.madquiz.level;

public class Level_Write {

}
