/*
 * Wraps a native file-system description. The Java object holds the native object's address and a
 * flag saying whether it owns that object. Every path getter and setter forwards the address and
 * the wrapper to the matching CommonJNI call, and paths come back as Strings. The six-path
 * constructor instead takes native path objects by address. An owned native object is released
 * once, by an explicit delete() or by finalize(); after that the stored address is 0 and later
 * calls pass 0 to native code.
 */
package com.melrarix.secuvoice.swig.common;

public class FileSystem {

  /**
   * Native address of the wrapped object; 0 means there is none, either never set or already
   * released.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object; it is cleared before freeing, so a
   * second delete cannot free it again.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing address; with cMemoryOwn false, delete only forgets the address and leaves
   * the native object alive.
   */
  public FileSystem(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, which is how a null argument reaches native code.
   */
  public static long getCPtr(FileSystem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector finalizes this wrapper, so an owned object that was
   * never released explicitly is freed then.
   */
  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized so a concurrent delete and finalize cannot both free the same address; the
   * address is zeroed whether or not this wrapper owned it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonJNI.delete_FileSystem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean createSubdirectories() {
    return CommonJNI.FileSystem_createSubdirectories(swigCPtr, this);
  }

  public String getDatabasePath() {
    return CommonJNI.FileSystem_getDatabasePath(swigCPtr, this);
  }

  public String getKeystorePath() {
    return CommonJNI.FileSystem_getKeystorePath(swigCPtr, this);
  }

  public String getKeystoreConfigFilePath() {
    return CommonJNI.FileSystem_getKeystoreConfigFilePath(swigCPtr, this);
  }

  public String getPersistedDataDirectory() {
    return CommonJNI.FileSystem_getPersistedDataDirectory(swigCPtr, this);
  }

  public String getSecureDataDirectory() {
    return CommonJNI.FileSystem_getSecureDataDirectory(swigCPtr, this);
  }

  public String getTemporaryDataDirectory() {
    return CommonJNI.FileSystem_getTemporaryDataDirectory(swigCPtr, this);
  }

  public String getExternalDataDirectory() {
    return CommonJNI.FileSystem_getExternalDataDirectory(swigCPtr, this);
  }

  public String getSecureDatabasePath() {
    return CommonJNI.FileSystem_getSecureDatabasePath(swigCPtr, this);
  }

  public String getSdCardMount() {
    return CommonJNI.FileSystem_getSdCardMount(swigCPtr, this);
  }

  public String getAuditLogPath() {
    return CommonJNI.FileSystem_getAuditLogPath(swigCPtr, this);
  }

  public String getRtcpLogPath() {
    return CommonJNI.FileSystem_getRtcpLogPath(swigCPtr, this);
  }

  public String getSoftwareModuleFilePath() {
    return CommonJNI.FileSystem_getSoftwareModuleFilePath(swigCPtr, this);
  }

  public String getAuditLogFilePath() {
    return CommonJNI.FileSystem_getAuditLogFilePath(swigCPtr, this);
  }

  public String getRtcpLogFilePath() {
    return CommonJNI.FileSystem_getRtcpLogFilePath(swigCPtr, this);
  }

  public String getImportDataDirectory() {
    return CommonJNI.FileSystem_getImportDataDirectory(swigCPtr, this);
  }

  public String getCrlPath() {
    return CommonJNI.FileSystem_getCrlPath(swigCPtr, this);
  }

  public String getAcvpPath() {
    return CommonJNI.FileSystem_getAcvpPath(swigCPtr, this);
  }

  public String getScaPath() {
    return CommonJNI.FileSystem_getScaPath(swigCPtr, this);
  }

  /**
   * Each setter passes the String straight to native code, with no Java-side check for null or
   * empty values.
   */
  public void setKeystorePath(String keystorePath) {
    CommonJNI.FileSystem_setKeystorePath(swigCPtr, this, keystorePath);
  }

  public void setKeystoreConfigFilePath(String keystoreConfigFilePath) {
    CommonJNI.FileSystem_setKeystoreConfigFilePath(swigCPtr, this, keystoreConfigFilePath);
  }

  public void setPersistedDataDirectory(String persistedDataDirectory) {
    CommonJNI.FileSystem_setPersistedDataDirectory(swigCPtr, this, persistedDataDirectory);
  }

  public void setSecureDataDirectory(String secureDataDirectory) {
    CommonJNI.FileSystem_setSecureDataDirectory(swigCPtr, this, secureDataDirectory);
  }

  public void setTemporaryDataDirectory(String temporaryDataDirectory) {
    CommonJNI.FileSystem_setTemporaryDataDirectory(swigCPtr, this, temporaryDataDirectory);
  }

  public void setExternalDataDirectory(String externalDataDirectory) {
    CommonJNI.FileSystem_setExternalDataDirectory(swigCPtr, this, externalDataDirectory);
  }

  public void setSdCardMount(String sdcardMountPath) {
    CommonJNI.FileSystem_setSdCardMount(swigCPtr, this, sdcardMountPath);
  }

  public void setImportDataDirectory(String importDataDir) {
    CommonJNI.FileSystem_setImportDataDirectory(swigCPtr, this, importDataDir);
  }

  /**
   * Creates a new native object that this wrapper owns.
   */
  public FileSystem() {
    this(CommonJNI.new_FileSystem__SWIG_0(), true);
  }

  /**
   * A null path argument is passed as address 0, because getCPtr maps null to 0; the new native
   * object is owned by this wrapper.
   */
  public FileSystem(SWIGTYPE_p_boost__filesystem__path systemPath, SWIGTYPE_p_boost__filesystem__path persistedDataDirectory, SWIGTYPE_p_boost__filesystem__path secureDataDirectory, SWIGTYPE_p_boost__filesystem__path temporaryDataDirectory, SWIGTYPE_p_boost__filesystem__path externalDataDirectory, SWIGTYPE_p_boost__filesystem__path sdCardMount) {
    this(CommonJNI.new_FileSystem__SWIG_1(SWIGTYPE_p_boost__filesystem__path.getCPtr(systemPath), SWIGTYPE_p_boost__filesystem__path.getCPtr(persistedDataDirectory), SWIGTYPE_p_boost__filesystem__path.getCPtr(secureDataDirectory), SWIGTYPE_p_boost__filesystem__path.getCPtr(temporaryDataDirectory), SWIGTYPE_p_boost__filesystem__path.getCPtr(externalDataDirectory), SWIGTYPE_p_boost__filesystem__path.getCPtr(sdCardMount)), true);
  }

}
