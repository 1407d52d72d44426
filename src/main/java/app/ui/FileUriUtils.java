/*
 * Turns a content or file Uri into a readable file system path. getFilePath is the entry point. It
 * first tries document-provider rules for external storage, downloads and media documents. Next it
 * tries scheme rules for content and file URIs. It falls back to copyUriToFile when no readable
 * path comes out. getDataColumn is the shared MediaStore lookup, and fileExists is used to test
 * each candidate storage root. Null is returned when nothing resolves.
 */
package app.ui;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Resolves file system paths for content and file URIs.
 */
public final class FileUriUtils {
   public static final int UNSET = 0;

   /**
    * Used to test candidate paths; a path that exists but cannot be read still counts here.
    */
   public static boolean fileExists(String path) {
      return new File(path).exists();
   }

   /**
    * Copies the content behind the Uri into targetDirectory under its provider display name and
    * returns the new file's path. It returns null when the query has no row or when any step
    * throws.
    */
   public static String copyUriToFile(final Uri sourceUri, final Context context, final File targetDirectory) {
      String targetPath = null;

      Cursor returnCursor = context.getContentResolver().query(sourceUri, null, null, null, null);
      if (returnCursor != null && returnCursor.moveToFirst()) {
         try {
            String displayName = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            // Only the last segment of the display name is kept, so "a/b.txt" becomes "b.txt".
            File targetFile = new File(targetDirectory, new File(displayName).getName());
            // The canonical parent must be targetDirectory itself, so a name such as ".." or a
            // symlinked location cannot write outside it.
            if (!targetDirectory.getCanonicalFile().equals(targetFile.getCanonicalFile().getParentFile())) {
               throw new IOException("Invalid file name: " + displayName);
            }

            InputStream source = context.getContentResolver().openInputStream(sourceUri);
            FileOutputStream target = new FileOutputStream(targetFile);

            // Copies in 1 MiB chunks until read returns -1.
            byte[] buff = new byte[1024 * 1024];
            int read;
            while ((read = source.read(buff)) != -1) {
               target.write(buff, 0, read);
            }

            source.close();
            target.close();
            // Set only after both streams close without error; any exception leaves the result
            // null.
            targetPath = targetFile.getPath();
         } catch (Exception ignored) {}
      }

      return targetPath;
   }

   /**
    * Reads the MediaStore DATA column from the first matching row. It returns null when the Uri is
    * null, no row matches or the provider rejects the column with IllegalArgumentException.
    */
   public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
      String result = null;
      try {
         String column = MediaStore.MediaColumns.DATA;

         String[] projection = {column};

         if (uri != null) {
            try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
               if (cursor != null && cursor.moveToFirst()) {
                  int columnIndex = cursor.getColumnIndexOrThrow(column);
                  result = cursor.getString(columnIndex);
               }
            }
         }
      } catch (IllegalArgumentException e) {
         uri.toString();
         result = null;
      }
      return result;
   }

   /**
    * Resolution order: a document-provider rule, then a scheme rule if no path was found, then a
    * copy into the cache directory when the path is empty or unreadable. Each "break resolve"
    * leaves the labeled document block early and keeps the path it found.
    */
   public static String getFilePath(final Context c, final Uri uri) {
      String filePath = null;

      if (uri != null) {
         resolve:
         if (DocumentsContract.isDocumentUri(c, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
               String docId = DocumentsContract.getDocumentId(uri);
               // A document id such as "home:Notes/a.txt" splits into the type "home" and the
               // relative path "Notes/a.txt".
               String[] split = docId.split(":");

               // Only ids whose Uri path starts with "/document/home:" (case-insensitive) are
               // mapped here; other external-storage documents fall through with a null path.
               if (split.length > 1 && (!TextUtils.isEmpty(uri.getPath()) && uri.getPath().toLowerCase().startsWith("/document/home:"))) {

                  // For "home:Notes/a.txt" the path is "/Documents/Notes/a.txt", and the suffix
                  // adds another slash in front.
                  String path = "/Documents/" + split[1];

                  String type = split[0];

                  String suffix = "/" + path;

                  // Primary and home volumes use the external storage directory. If that is
                  // missing or not writable, the app-specific external files directory is used
                  // instead.
                  if ("primary".equalsIgnoreCase(type) || "home".equalsIgnoreCase(type)) {

                     File externalStorageDir = Environment.getExternalStorageDirectory();

                     // check for Primary Route
                     if (externalStorageDir == null || !externalStorageDir.canWrite()) {
                        externalStorageDir = c.getExternalFilesDir(null);
                     }

                     if (externalStorageDir != null && externalStorageDir.canWrite()) {
                        filePath = externalStorageDir + suffix;
                        if (fileExists(filePath)) {
                           break resolve;
                        }
                     }
                  } else if (!TextUtils.isEmpty(type)) {
                     // Other volume types probe every mounted storage path, then every external
                     // storage root, and stop at the first candidate that exists.
                     String[] rootDirs = FileUtils.getMountedStoragePaths();
                     for (String rootDir : rootDirs) {
                        filePath = rootDir + suffix;
                        if (fileExists(filePath)) {
                           break resolve;
                        }
                     }

                     rootDirs = FileUtils.getExternalStorageRoots(c);
                     for (String rootDir : rootDirs) {
                        filePath = rootDir + suffix;
                        if (fileExists(filePath)) {
                           break resolve;
                        }
                     }
                  }

                  // check for Secondary Route
                  filePath = System.getenv("SECONDARY_STORAGE") + suffix;
                  // Reached when no earlier root held the file. It tries the SECONDARY_STORAGE
                  // root and then the EXTERNAL_STORAGE root, and clears the path if neither
                  // exists.
                  if (!fileExists(filePath)) {
                     // check for External Route
                     filePath = System.getenv("EXTERNAL_STORAGE") + suffix;
                     if (!fileExists(filePath)) {
                        filePath = null;
                     }
                  }
               }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {

               // The display name alone is joined to the public Download directory; the file's
               // existence is not checked here.
               try (Cursor cursor = c.getContentResolver().query(uri, new String[]{
                     MediaStore.MediaColumns.DISPLAY_NAME
               }, null, null, null)) {
                  if (cursor != null) {
                     if (cursor.moveToFirst()) {
                        String fileName = cursor.getString(0);
                        filePath = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
                     }
                  }
               }

               if (TextUtils.isEmpty(filePath)) {
                  String id = DocumentsContract.getDocumentId(uri);
                  if (!TextUtils.isEmpty(id)) {
                     // A raw id carries an absolute path, for example "raw:/sdcard/x.pdf" becomes
                     // "/sdcard/x.pdf".
                     if (id.startsWith("raw:")) {
                        filePath = id.replaceFirst("raw:", "");
                     } else {
                        String[] contentUriPrefixesToTry = new String[]{
                              "content://downloads/public_downloads", "content://downloads/my_downloads"
                        };
                        // Long.valueOf either succeeds for the first prefix, whose lookup result
                        // is then kept even if null, or throws for every prefix.
                        for (String contentUriPrefix : contentUriPrefixesToTry) {
                           try {
                              Uri contentUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), Long.valueOf(id));
                              filePath = getDataColumn(c, contentUri, null, null);
                              break;
                           } catch (NumberFormatException e) {
                              // A non-numeric id falls back to the Uri path with a leading
                              // "/document/raw:" or "raw:" removed.
                              filePath = uri.getPath().replaceFirst("^/document/raw:", "").replaceFirst("^raw:", "");
                           }
                        }
                     }
                  }
               }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
               String docId = DocumentsContract.getDocumentId(uri);
               // An id such as "image:42" gives the type "image" and the row id "42".
               String[] split = docId.split(":");
               String type = split.length > 0 ? split[0] : null;

               // Types other than image, video and audio are looked up in the general external
               // Files table.
               Uri contentUri = MediaStore.Files.getContentUri("external");

               if ("image".equals(type)) {
                  contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
               } else if ("video".equals(type)) {
                  contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
               } else if ("audio".equals(type)) {
                  contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
               }

               String selection = "_id=?";

               // Without a row id after the colon, no lookup happens and the path stays null.
               if (contentUri != null && split.length > 1) {
                  String[] selectionArgs = new String[]{
                        split[1]
                  };
                  filePath = getDataColumn(c, contentUri, selection, selectionArgs);
               }
            }
         }

         // A path resolved from the document above is kept.
         if (filePath == null && "content".equalsIgnoreCase(uri.getScheme())) {
            // For this authority the last path segment is taken as the path.
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
               filePath = uri.getLastPathSegment();
            } else if ("com.blackberry.secusuite.sse.provider.temporary".equals(uri.getAuthority())) {
               if (!TextUtils.isEmpty(uri.getLastPathSegment())) {
                  // Maps the last path segment to a file of that name in the app cache directory.
                  filePath = Uri.fromFile(new File(c.getCacheDir(), uri.getLastPathSegment())).getPath();
               }
            } else {
               filePath = getDataColumn(c, uri, null, null);
            }
         } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File URIs already carry the path.
            filePath = uri.getPath();
         }

         // Also catches paths from earlier rules that exist but cannot be read. The copy may
         // itself return null.
         if (TextUtils.isEmpty(filePath) || !new File(filePath).canRead()) {
            filePath = copyUriToFile(uri, c, c.getCacheDir());
         }
      }

      return filePath;
   }
}
