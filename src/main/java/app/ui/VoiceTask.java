package app.ui;

import com.melrarix.secuvoice.SecuVOICE_;

import tasks.TaskScheduler;

/**
 * Runs a wake-lock change for the voice engine as a background task.
 */
public final class VoiceTask extends TaskScheduler.BackgroundTask {

   public final SecuVOICE_ voiceEngine;
   public final boolean enabled;

   public VoiceTask(SecuVOICE_ v, boolean e) {
      super(0L, "", "");
      voiceEngine = v;
      enabled = e;
   }

   @Override
   public final void execute() {
      try {
         voiceEngine.acquireWakeLock(enabled);
      } catch (Throwable t) {
         // Forwards any failure to the default uncaught-exception handler instead of letting it
         // escape execute.
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
      }
   }
}
