/*
 * Declares an empty public class with no fields or methods.
 */
package com.melrarix.secuvoice.swig.timeline;

public class Timeline {
}
