/*
 * Declares an empty settings class that has no state or behaviour of its own.
 */
package com.melrarix.secuvoice.swig.settings;

@SuppressWarnings("ALL")
public class Settings {
}
