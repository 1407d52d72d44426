package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import helper.ActivityHelper;

/**
 * Shared string resolver bound to the application context.
 */
public final class SharedStringResolver extends ResourceStringResolver {

   @SuppressLint("StaticFieldLeak")
   public static SharedStringResolver instance;

   public final Context appContext;

   public SharedStringResolver(final Context context) {
      appContext = context;
   }

   /**
    * Returns the singleton instance of the {@link SharedStringResolver}.
    */
   public static SharedStringResolver getInstance(final Context context) {
      // Created once from the application context. Later calls ignore their context argument.
      if (instance == null) {
         // the current helper is cleared while the shared instance is created and restored afterwards
         ActivityHelper previous = ActivityHelper.current;
         ActivityHelper.current = null;
         instance = new SharedStringResolver(context.getApplicationContext());
         // The base class reads context in loadString and resolveResource, so it must be set
         // before use.
         instance.context = instance.appContext;
         ActivityHelper.current = previous;
      }
      return instance;
   }
}
