/*
 * Wraps a native list of SecretString objects through the handle swigCPtr, with the same ownership
 * and delete() rules as SecretString. add passes the element's handle and wrapper, and get builds
 * a new wrapper around the handle it gets back.
 */
package com.melrarix.secuvoice.swig.common;

public class SecretStringList {
	  private transient long swigCPtr;
	  protected transient boolean swigCMemOwn;

	  public SecretStringList(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  public static long getCPtr(SecretStringList obj) {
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
	        CommonJNI.delete_SecretStringList(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public SecretStringList() {
	    this(CommonJNI.new_SecretStringList(), true);
	  }

	  public void add(SecretString string) {
	    CommonJNI.SecretStringList_add(swigCPtr, this, SecretString.getCPtr(string), string);
	  }

	  /**
	   * Each call builds a new wrapper with ownership true, so that wrapper's delete() or
	   * finalize() frees the returned object, unlike assignFrom results in SecretString.
	   */
	  public SecretString get(int index) {
	    return new SecretString(CommonJNI.SecretStringList_get(swigCPtr, this, index), true);
	  }

	  public boolean isEmpty() {
	    return CommonJNI.SecretStringList_isEmpty(swigCPtr, this);
	  }

	  public long size() {
	    return CommonJNI.SecretStringList_size(swigCPtr, this);
	  }

	  public void clear() {
	    CommonJNI.SecretStringList_clear(swigCPtr, this);
	  }

	}
