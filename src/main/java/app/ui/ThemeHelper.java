package app.ui;

import android.app.Activity;

import com.blackberry.secusuite.sse.R;

/**
 * Helperclass for applying the correct theme to an activity via {@link ThemeHelper#applyTheme(Activity)}.
 *
 */
public final class ThemeHelper {
   public static int themeMode; // 0 for Dark mode, 1 for Light mode

   /**
    * Sets the theme of an activity dependent on the theme mode.
    *
    * @param activity activity that should be themed
    */
   public static void applyTheme(final Activity activity) {
      // Any other value leaves the activity's current theme. Call this before the content view is
      // inflated so the theme applies.
      switch (themeMode) {
         case 0: //dark mode
            activity.setTheme(R.style.MelrarixDark);
            break;
         case 1: //light mode
            activity.setTheme(R.style.MelrarixLight);
            break;
         default:
            break;
      }
   }

}
