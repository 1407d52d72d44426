/*
 * Static accessors that fetch two RTP threshold values from SCAJNI on every call, with nothing
 * cached.
 */
package com.melrarix.secuvoice.swig.sca;

public class SCA {
  public static long getDEFAULT_RTP_DEGRADED_THRESHOLD_IN_SECONDS() {
    return SCAJNI.DEFAULT_RTP_DEGRADED_THRESHOLD_IN_SECONDS_get();
  }

  public static long getDEFAULT_RTP_TIMEOUT_THRESHOLD_IN_SECONDS() {
    return SCAJNI.DEFAULT_RTP_TIMEOUT_THRESHOLD_IN_SECONDS_get();
  }

}
