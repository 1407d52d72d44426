/*
 * Holds an Android Context beside the seeding shell callbacks, with a public static slot for one
 * shared instance.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Shell listener holding a context.
 */

public final class ContextShellListener extends SeedingShellListener {

   /**
    * Static slot for a shared listener; the lint suppression covers holding a Context in a static
    * field.
    */
   @SuppressLint("StaticFieldLeak")
   public static ContextShellListener instance;

   public final Context context;

   public ContextShellListener(Context c) {
      context = c;
   }
}
