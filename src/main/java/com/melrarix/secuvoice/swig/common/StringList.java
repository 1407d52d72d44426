/*
 * Wraps a native list of strings through the handle swigCPtr; add, get, isEmpty, size and clear
 * each call CommonJNI. Values cross as plain Java String, so get needs no wrapper or ownership
 * handling. delete() frees the list once, and only when owned.
 */
package com.melrarix.secuvoice.swig.common;

public class StringList {
	  private transient long swigCPtr;
	  protected transient boolean swigCMemOwn;

	  public StringList(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  public static long getCPtr(StringList obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  @Override
	  public void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        CommonJNI.delete_StringList(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public StringList() {
	    this(CommonJNI.new_StringList(), true);
	  }

	  public void add(String value) {
	    CommonJNI.StringList_add(swigCPtr, this, value);
	  }

	  /**
	   * index is an int while size() reports a long.
	   */
	  public String get(int index) {
	    return CommonJNI.StringList_get(swigCPtr, this, index);
	  }

	  public boolean isEmpty() {
	    return CommonJNI.StringList_isEmpty(swigCPtr, this);
	  }

	  public long size() {
	    return CommonJNI.StringList_size(swigCPtr, this);
	  }

	  public void clear() {
	    CommonJNI.StringList_clear(swigCPtr, this);
	  }

	}
