package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves string resources and replaces their #{name} placeholders with the referenced string resources.
 */
public class ResourceStringResolver {

   public Context context;
   /**
    * Group 1 is the whole "#{name}" and group 3 is the name. Names contain no whitespace, for
    * example "#{app_name}".
    */
   public final Pattern placeholderPattern = Pattern.compile("((#\\{)([^\\s]*)(\\}))");

   /**
    * Loads a resource string and resolves its placeholders.
    *
    * @param resource resource identifier
    */
   public final String loadString(int resource) {
      return resolveResource(context.getResources().getString(resource));
   }

   /**
    * Replaces and resolves all placeholders of the resource string with their actual values
    *
    * @param resourceString resource string containing placeholders
    */
   public final String resolveResource(String resourceString) {
      final Resources resources = context.getResources();
      String resolvedString = resourceString;

      if (!TextUtils.isEmpty(resourceString)) {
         String packageName = context.getPackageName();
         Matcher matcher = placeholderPattern.matcher(resourceString);
         while (matcher.find()) {
            // Unknown names give id 0, and their placeholder stays in the text. Inserted text is
            // not scanned again, so placeholders inside a replacement remain unresolved.
            int id = resources.getIdentifier(matcher.group(3).trim(), "string", packageName);
            if (id > 0) {
               String replacement = resources.getString(id);
               resolvedString = resolvedString.replace(matcher.group(1), replacement);
            }
         }
      }
      return resolvedString;
   }

}
