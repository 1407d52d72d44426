/*
 * Declares an empty keystore class with no members.
 */
package com.melrarix.secuvoice.swig.keystore;

public class Keystore {
}
