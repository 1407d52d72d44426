/*
 * Wraps a native timeline controller by handle and forwards each call to TimelineJNI. Wrapper
 * arguments are passed both as the raw handle from getCPtr and as the Java object. Results that
 * are native objects come back as handles: 0 becomes null, and any other value is wrapped in a new
 * owning TimelineCursor, TimelineEntry or StringList. Lifetime follows the same delete and
 * finalize pattern as the other wrappers, so the native controller is freed at most once and only
 * when owned.
 */
package com.melrarix.secuvoice.swig.timeline;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.StringList;

public class TimelineController {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public TimelineController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TimelineController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TimelineJNI.delete_TimelineController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void connectListener(BaseTimelineListener listener) {
    // A null listener reaches native code as handle 0.
    TimelineJNI.TimelineController_connectListener(swigCPtr, this, BaseTimelineListener.getCPtr(listener), listener);
  }

  public void deleteEntries(IdentifierList entries) {
    TimelineJNI.TimelineController_deleteEntries(swigCPtr, this, IdentifierList.getCPtr(entries), entries);
  }

  public void deleteTimeline() {
    TimelineJNI.TimelineController_deleteTimeline(swigCPtr, this);
  }

  public void deleteTimelineForEntry(TimelineEntry entry) {
    TimelineJNI.TimelineController_deleteTimelineForEntry(swigCPtr, this, TimelineEntry.getCPtr(entry), entry);
  }

  public StringList getEmojiList() {
    // The true flag makes the new StringList the owner of the native list returned here.
    return new StringList(TimelineJNI.TimelineController_getEmojiList(swigCPtr, this), true);
  }

  public StringList getExtendedEmojiList() {
    return new StringList(TimelineJNI.TimelineController_getExtendedEmojiList(swigCPtr, this), true);
  }

  /**
   * The three overloads call separate native entry points: the shorter ones leave out limit, then
   * offset, and the native side supplies those values.
   */
  public TimelineCursor getTimeline(long limit, long offset) {
    // A 0 handle gives null, so callers must check the result before using it as a cursor.
    long cPtr = TimelineJNI.TimelineController_getTimeline__SWIG_0(swigCPtr, this, limit, offset); return (cPtr == 0) ? null : new TimelineCursor(cPtr, true);
  }

  public TimelineCursor getTimeline(long offset) {
    long cPtr = TimelineJNI.TimelineController_getTimeline__SWIG_1(swigCPtr, this, offset); return (cPtr == 0) ? null : new TimelineCursor(cPtr, true);
  }

  public TimelineCursor getTimeline() {
    long cPtr = TimelineJNI.TimelineController_getTimeline__SWIG_2(swigCPtr, this); return (cPtr == 0) ? null : new TimelineCursor(cPtr, true);
  }

  public TimelineEntry getTimelineEntryForId(EntryType type, long identifier) {
    // The type crosses as its integer code, for example ENTRY_TYPE_MESSAGE as 2; a null type
    // throws NullPointerException before the native call.
    long cPtr = TimelineJNI.TimelineController_getTimelineEntryForId(swigCPtr, this, type.swigValue(), identifier); return (cPtr == 0) ? null : new TimelineEntry(cPtr, true);
  }

  /**
   * Uses the same overload pattern as getTimeline, limited to the given entry; a null entry is
   * sent as handle 0.
   */
  public TimelineCursor getTimelineForEntry(TimelineEntry entry, long limit, long offset) {
    long cPtr = TimelineJNI.TimelineController_getTimelineForEntry__SWIG_0(swigCPtr, this, TimelineEntry.getCPtr(entry), entry, limit, offset); return (cPtr == 0) ? null : new TimelineCursor(cPtr, true);
  }

  public TimelineCursor getTimelineForEntry(TimelineEntry entry, long offset) {
    long cPtr = TimelineJNI.TimelineController_getTimelineForEntry__SWIG_1(swigCPtr, this, TimelineEntry.getCPtr(entry), entry, offset); return (cPtr == 0) ? null : new TimelineCursor(cPtr, true);
  }

  public TimelineCursor getTimelineForEntry(TimelineEntry entry) {
    long cPtr = TimelineJNI.TimelineController_getTimelineForEntry__SWIG_2(swigCPtr, this, TimelineEntry.getCPtr(entry), entry); return (cPtr == 0) ? null : new TimelineCursor(cPtr, true);
  }

  public long getTotalDisplayableCountForEntry(TimelineEntry entry) {
    // The count comes straight from native code as a long and is not checked here.
    return TimelineJNI.TimelineController_getTotalDisplayableCountForEntry(swigCPtr, this, TimelineEntry.getCPtr(entry), entry);
  }

  public long getUnreadCountForEntry(TimelineEntry entry) {
    return TimelineJNI.TimelineController_getUnreadCountForEntry(swigCPtr, this, TimelineEntry.getCPtr(entry), entry);
  }

  public void markEntryAsRead(TimelineEntry entry) {
    TimelineJNI.TimelineController_markEntryAsRead(swigCPtr, this, TimelineEntry.getCPtr(entry), entry);
  }

  public void triggerAutomaticDownloadAttachments() {
    TimelineJNI.TimelineController_triggerAutomaticDownloadAttachments(swigCPtr, this);
  }

}
