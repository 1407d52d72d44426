/*
 * Declares the class Securecall with no fields or methods.
 */
package com.melrarix.secuvoice.swig.securecall;

public class Securecall {
}
