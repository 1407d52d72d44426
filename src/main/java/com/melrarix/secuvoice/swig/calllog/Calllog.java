/*
 * Declares an empty class with no fields or methods.
 */
package com.melrarix.secuvoice.swig.calllog;

public class Calllog {

}
