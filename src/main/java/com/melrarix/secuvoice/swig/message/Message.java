/*
 * Declares an empty public class with no fields or methods.
 */
package com.melrarix.secuvoice.swig.message;

public class Message {
}
