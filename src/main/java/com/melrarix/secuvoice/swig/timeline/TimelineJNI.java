/*
 * Declares the native entry points behind the timeline wrappers and runs module setup when the
 * class loads. Most methods take raw handles as long values, each usually followed by its Java
 * wrapper. Enums cross as int codes, and created objects return as handles that callers wrap, or
 * treat as null when 0. The only non-native method,
 * SwigDirector_BaseTimelineListener_onSomethingHappened, is the Java entry that native code can
 * call to reach a listener's onSomethingHappened, including any subclass override.
 */
package com.melrarix.secuvoice.swig.timeline;

import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.message.MessageEntry;

public class TimelineJNI {
  /**
   * Calls the native virtual method, which may dispatch back to a Java override.
   */
  public final static native void BaseTimelineListener_onSomethingHappened(long jarg1, BaseTimelineListener jarg1_);
  /**
   * Runs only the base implementation and bypasses any Java override.
   */
  public final static native void BaseTimelineListener_onSomethingHappenedSwigExplicitBaseTimelineListener(long jarg1, BaseTimelineListener jarg1_);
  /**
   * Allocates the native object that the BaseTimelineListener constructor adopts.
   */
  public final static native long new_BaseCallListener();
  public final static native void delete_BaseTimelineListener(long jarg1);
  /**
   * Ties the native listener to its Java object so native calls can come back into Java; the
   * BaseTimelineListener constructor passes true for both flags.
   */
  public final static native void BaseTimelineListener_director_connect(BaseTimelineListener obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Hands ownership of the native listener to Java or releases it, depending on take_or_release.
   */
  public final static native void BaseTimelineListener_change_ownership(BaseTimelineListener obj, long cptr, boolean take_or_release);
  public final static native void TimelineController_connectListener(long jarg1, TimelineController jarg1_, long jarg2, BaseTimelineListener jarg2_);
  public final static native void TimelineController_deleteEntries(long jarg1, TimelineController jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void TimelineController_deleteTimeline(long jarg1, TimelineController jarg1_);
  public final static native void TimelineController_deleteTimelineForEntry(long jarg1, TimelineController jarg1_, long jarg2, TimelineEntry jarg2_);
  public final static native void delete_TimelineController(long jarg1);
  public final static native long TimelineController_getEmojiList(long jarg1, TimelineController jarg1_);
  public final static native long TimelineController_getExtendedEmojiList(long jarg1, TimelineController jarg1_);
  /**
   * Overloads 0, 1 and 2 take limit and offset, offset only, and neither.
   */
  public final static native long TimelineController_getTimeline__SWIG_0(long jarg1, TimelineController jarg1_, long jarg2, long jarg3);
  public final static native long TimelineController_getTimeline__SWIG_1(long jarg1, TimelineController jarg1_, long jarg2);
  public final static native long TimelineController_getTimeline__SWIG_2(long jarg1, TimelineController jarg1_);
  /**
   * jarg2 is the EntryType code and jarg3 is the entry identifier.
   */
  public final static native long TimelineController_getTimelineEntryForId(long jarg1, TimelineController jarg1_, int jarg2, long jarg3);
  public final static native long TimelineController_getTimelineForEntry__SWIG_0(long jarg1, TimelineController jarg1_, long jarg2, TimelineEntry jarg2_, long jarg3, long jarg4);
  public final static native long TimelineController_getTimelineForEntry__SWIG_1(long jarg1, TimelineController jarg1_, long jarg2, TimelineEntry jarg2_, long jarg3);
  public final static native long TimelineController_getTimelineForEntry__SWIG_2(long jarg1, TimelineController jarg1_, long jarg2, TimelineEntry jarg2_);
  public final static native long TimelineController_getTotalDisplayableCountForEntry(long jarg1, TimelineController jarg1_, long jarg2, TimelineEntry jarg2_);
  public final static native long TimelineController_getUnreadCountForEntry(long jarg1, TimelineController jarg1_, long jarg2, TimelineEntry jarg2_);
  public final static native void TimelineController_markEntryAsRead(long jarg1, TimelineController jarg1_, long jarg2, TimelineEntry jarg2_);
  public final static native void TimelineController_triggerAutomaticDownloadAttachments(long jarg1, TimelineController jarg1_);
  /**
   * Converts a cursor handle into the handle type that CommonCursor expects.
   */
  public final static native long TimelineCursor_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_TimelineCursor(long jarg1);
  public final static native long TimelineCursor_getEntry(long jarg1, TimelineCursor jarg1_);
  /**
   * Converts an entry handle into the handle type that CommonEntry expects; readObject also uses
   * it.
   */
  public final static native long TimelineEntry_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_TimelineEntry(long jarg1);
  public final static native long TimelineEntry_getCalllogEntry__SWIG_0(long jarg1, TimelineEntry jarg1_);
  public final static native String TimelineEntry_getChatId(long jarg1, TimelineEntry jarg1_);
  public final static native String TimelineEntry_getE164(long jarg1, TimelineEntry jarg1_);
  public final static native long TimelineEntry_getGroupingID(long jarg1, TimelineEntry jarg1_);
  /**
   * Returns the EntryType integer code, which swigToEnum decodes.
   */
  public final static native int TimelineEntry_getType(long jarg1, TimelineEntry jarg1_);
  public final static native long TimelineEntry_getID(long jarg1, TimelineEntry jarg1_);
  public final static native long TimelineEntry_getMessageEntry__SWIG_0(long jarg1, TimelineEntry jarg1_);
  public final static native long TimelineEntry_getTime(long jarg1, TimelineEntry jarg1_);
  public final static native boolean TimelineEntry_isGroup(long jarg1, TimelineEntry jarg1_);
  public final static native boolean TimelineEntry_isRead(long jarg1, TimelineEntry jarg1_);
  /**
   * Loads entry state from a string, such as one produced by TimelineEntry_store.
   */
  public final static native void TimelineEntry_restore(long jarg1, TimelineEntry jarg1_, String jarg2);
  public final static native void TimelineEntry_setCalllogEntry(long jarg1, TimelineEntry jarg1_, long jarg2, CallLogEntry jarg2_);
  public final static native void TimelineEntry_setMessageEntry(long jarg1, TimelineEntry jarg1_, long jarg2, MessageEntry jarg2_);
  public final static native void TimelineEntry_setType(long jarg1, TimelineEntry jarg1_, int jarg2);
  public final static native String TimelineEntry_store(long jarg1, TimelineEntry jarg1_);
  /**
   * Also used by readObject to rebuild an entry during deserialization.
   */
  public final static native long new_TimelineEntry();

  public static void SwigDirector_BaseTimelineListener_onSomethingHappened(BaseTimelineListener self) {
    // Uses ordinary virtual dispatch, so a subclass override runs.
    self.onSomethingHappened();
  }


  static {
      // Runs during class initialization, which Java completes before any static method here is
      // invoked.
      swig_module_init();
  }

  private final static native void swig_module_init();
}
