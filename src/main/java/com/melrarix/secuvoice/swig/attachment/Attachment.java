/*
 * Declares an empty public class that has no fields or methods.
 */
package com.melrarix.secuvoice.swig.attachment;

public class Attachment {
}
