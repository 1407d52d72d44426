package app.ui;

import static android.text.TextUtils.isEmpty;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.blackberry.secusuite.sse.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * File, storage and MIME type helpers.
 */
public final class FileUtils {

    /**
     * Deletes the file behind the given uri, if it exists.
     *
     * @param context application context
     * @param fileUri uri of file to delete
     * @see FileUriUtils
     */
    public static void deleteFileForUri(final Context context,
                                        final Uri fileUri) {
        // A null path, for example an unresolvable uri, means nothing is deleted.
        String path = FileUriUtils.getFilePath(context, fileUri);
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Whether the file exists.
     * @param filePath file path
     * @return true if the file exists
     */
    public static boolean fileExists(final String filePath) {
        // Null and empty paths are rejected before touching the file system.
        return filePath != null && filePath.length() > 0 && new File(filePath).exists();
    }

    /**
     * Returns a file uri for the path if the file exists and is a video, an image, a gif or a pdf;
     * otherwise null.
     */
    public static Uri resolveUploadUri(final Context context,
                                       final String filePath) {
        Uri uri = null;
        if (!isEmpty(filePath)) {
            // Duplicate check; it has no further effect.
            if (!isEmpty(filePath)) {
                File mediaFile = new File(filePath);
                if (mediaFile.exists()) {
                    uri = Uri.fromFile(mediaFile);
                }
            }
            // Missing files leave uri null, and getMimeType returns null for a null uri, so the
            // result stays null.
            if (!isVideo(context, uri) && !isImage(context, uri)) {
                String mimeType = getMimeType(context, uri);
                if (isEmpty(mimeType) || !mimeType.startsWith("image/gif")) {
                    mimeType = getMimeType(context, uri);
                    // Keeps GIFs and any application subtype ending in "pdf"; everything else
                    // gives null.
                    if (isEmpty(mimeType) || !mimeType.startsWith("application") || !mimeType.endsWith("pdf")) {
                        uri = null;
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Returns the absolute path of the app's internal files directory, ending with a separator.
     */
    public static String getFilesDirPath(final Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    /**
     * Returns the first writable app directory on a mounted or removable storage, or null.
     */
    public static String findExternalAppDir(final Context context,
                                            final String packageName) {
        String dirPath = null;
        String[] mountedPaths = getMountedStoragePaths();

        for (String path : mountedPaths) {
            // Same subpath is tried on each mount point; the first that exists or can be created
            // and passes the write test wins.
            String newDir = path + "/Android/data/" + packageName + "/files/fsi";
            File appDir = new File(newDir);
            if (!appDir.exists() ? appDir.mkdirs() : true) {
                if (isWritableDir(newDir)) {
                    dirPath = newDir;
                    break;
                }
            }
        }

        // Falls back to removable or secondary storage roots only if no mounted path worked.
        if (dirPath == null || dirPath.isEmpty()) {
            for (String path : getExternalStorageRoots(context)) {
                String newDir = path + "/Android/data/" + packageName + "/files/fsi";
                File appDir = new File(newDir);
                if (!appDir.exists() ? appDir.mkdirs() : true) {
                    if (isWritableDir(newDir)) {
                        return newDir;
                    }
                }
            }
        }
        return dirPath;
    }

    public static String getFileTypeLabel(final Context context,
                                          final Uri fileUri) {
        int id;
        String fileTypeLabel = context.getString(R.string.file_type_generic, fileUri.getLastPathSegment());
        String mimeType = getMimeType(context, fileUri);
        if (!TextUtils.isEmpty(mimeType)) {
            // 47 is the character '/'; a MIME type without '/' gives indexOf -1 and substring
            // throws.
            switch (mimeType.substring(0, mimeType.indexOf(47))) {
                case "video":
                    id = R.string.file_type_video;
                    break;
                case "audio":
                    id = R.string.file_type_audio;
                    break;
                case "image":
                    id = R.string.file_type_photo;
                    break;
                default:
                    // Unknown major types keep the generic label containing the last path segment.
                    return fileTypeLabel;
            }
            fileTypeLabel = context.getString(id);
        }
        return fileTypeLabel;
    }

    /**
     * Return the mime type of a media.
     * @param context     the application context
     * @param contentUri  the resource Uri
     * @return the mime type (e.g. image/jpeg). Null if it is not retrievable.
     */
    public static String getMimeType(final Context context,
                                     final Uri contentUri) {
        String mimeType = null;

        if (contentUri != null) {
            // Content uris ask the resolver; others guess from the text after the last dot,
            // lower-cased.
            if (ContentResolver.SCHEME_CONTENT.equals(contentUri.getScheme())) {
                mimeType = context.getContentResolver().getType(contentUri);
            } else {
                String url = contentUri.toString();
                int position = url.lastIndexOf('.');
                // No dot yields an empty extension, which the map does not resolve, so null.
                String extension = (position == -1) ? "" : url.substring(position + 1);
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                mimeType = mime.getMimeTypeFromExtension(extension.toLowerCase());
            }
        }
        return mimeType;
    }

    /**
     * Return the roots of removable or secondary external storage volumes.
     * @param context to be used for obtaining the external files directories
     * @return an array of the external storage paths
     */
    public static String[] getExternalStorageRoots(final Context context) {
        List<String> externalStorageList = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        String secondaryStorageEnvVar = System.getenv("SECONDARY_STORAGE");

        File[] dirs = context.getExternalFilesDirs(null);
        for (File file : dirs) {
            if (file != null) {
                // Cuts everything from "/Android" on, e.g. "/storage/ABCD/Android/data/x/files"
                // gives "/storage/ABCD".
                String path = file.getPath().split("/Android")[0];
                boolean addPath = Environment.isExternalStorageRemovable(file);
                if (addPath) {
                    paths.add(path);
                } else if (secondaryStorageEnvVar != null && secondaryStorageEnvVar.contains(path)) {
                    paths.add(path);
                }
            }
        }
        Collections.addAll(externalStorageList, paths.toArray(new String[0]));

        // Results of this loop are discarded; its calls only touch the storage.
        for (String storage : externalStorageList) {
            String path = storage;
            listFilesTree(path, 0, false);
            boolean isEmulated = Environment.isExternalStorageEmulated(new File(path));
            boolean isRemovable = Environment.isExternalStorageRemovable(new File(path));
        }
        return externalStorageList.toArray(new String[0]);
    }

    public static String listFilesTree(String pathName, int indentation, boolean recursive) {
        StringBuilder sb = new StringBuilder();
        // The listing always starts with a line separator, even for a missing or empty directory.
        sb.append(System.getProperty("line.separator"));
        File dir = new File(pathName);
        if (dir.isDirectory() && dir.exists()) {
            File[] fList = dir.listFiles();
            if (fList != null) {
                for (File child : fList) {
                    for (int i = 0; i < indentation; i++) sb.append("\t");
                    if (child.isDirectory()) {
                        sb.append("[");
                        sb.append(child.getName());
                        sb.append("]");
                        if (recursive) {
                            String tree = listFilesTree(child.getAbsolutePath(), indentation + 1, true);
                            sb.append(tree);
                        }
                    } else {
                        // Files are written as parent/name; directories in brackets, descending
                        // only when recursive.
                        sb.append(child.getParentFile().getName());
                        sb.append("/");
                        sb.append(child.getName());
                    }
                    sb.append(System.getProperty("line.separator"));
                }
            }
        }
        return sb.toString();
    }

    public static String[] getMountedStoragePaths() {
        // Use HashSet to avoid duplicates
        HashSet<String> out = new HashSet<>();
        BufferedReader bufReader = null;
        Reader fileReader = null;

        // Obtain the read-write storage mount points from the mount table
        try {
            fileReader = new FileReader("/proc/mounts");
            bufReader = new BufferedReader(fileReader);

            String line;
            while ((line = bufReader.readLine()) != null) {
                // Mount table fields: device, mount point, file system type, options.
                String[] mount = line.split("\\s");

                boolean matches = false;
                if (mount.length > 3) {
                    // Only read-write mounts outside /mnt backed by media_rw sdcardfs or /dev/fuse
                    // fuse are candidates.
                    if (!mount[1].startsWith("/mnt/") && mount[3].startsWith("rw")) {
                        if (mount[0].startsWith("/mnt/media_rw/")) {
                            matches = mount[2].equals("sdcardfs");
                        } else if (mount[0].equals("/dev/fuse")) {
                            matches = mount[2].equals("fuse");
                        }
                    }
                }

                if (matches) {
                    // Emulated, nvram and DualApp mount points are excluded by substring.
                    if (!mount[1].contains("emulated") &&
                            !mount[1].contains("nvram") &&
                            !mount[1].contains("DualApp")) {
                        out.add(mount[1]);
                    }
                }
            }
        } catch (Exception ex) {
            // Keep the paths collected so far
        } finally {
            // Both readers are closed; close failures are ignored.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                }
            }
        }

        // Drop mount points that cannot be inspected
        out.removeIf(new ItemPredicate(0));

        return out.toArray(new String[0]);
    }

    /**
     * Whether the path is a writable directory.
     * @param path file path
     * @return true if a test file could be created and deleted in the directory
     */
    public static boolean isWritableDir(final String path) {
        File file = new File(path);
        boolean res = false;
        // Only readable and writable directories are tested by creating and deleting a probe file.
        if (file.canRead() && file.canWrite()) {
            boolean result = false;
            //noinspection UnusedAssignment
            File tmp = null;
            try {
                tmp = new File(file, "test.dat");
                result = tmp.createNewFile();
                if (result) {
                    // True only if the probe file was both created and deleted.
                    res = tmp.delete();
                }
            } catch (IOException ignored) {
            } finally {
                try {
                    // A leftover probe file is scheduled for deletion at exit; a failed delete
                    // after a successful one is harmless.
                    if (tmp != null && !tmp.delete()) {
                        tmp.deleteOnExit();
                    }
                } catch (Exception e) {
                    tmp.toString();
                }
            }
        }
        return res;
    }

    /**
     * Whether the mimeType is an image type other than tiff.
     * @param context application context
     * @param fileUri uri for file from which to retrieve mime type
     * @return true for a non-tiff image
     */
    public static boolean isImage(final Context context,
                                  final Uri fileUri) {
        String mimeType = getMimeType(context, fileUri);
        boolean ret = false;
        if (!isEmpty(mimeType) && mimeType.startsWith("image")) {
            String res = getMimeType(context, fileUri);
            // TIFF is excluded as an image; the MIME type is looked up a second time.
            if (isEmpty(res) || !res.startsWith("image/tiff")) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Whether the mimeType is video/*.
     * @param context application context
     * @param fileUri uri for file from which to retrieve mime type
     * @return true for a video
     */
    public static boolean isVideo(final Context context,
                                  final Uri fileUri) {
        String mimeType = getMimeType(context, fileUri);
        return !TextUtils.isEmpty(mimeType) ? mimeType.startsWith("video") : false;
    }

    public static int getFileIconRes(final Context context,
                                     final Uri fileUri) {
        String mimeType = getMimeType(context, fileUri);
        if (!TextUtils.isEmpty(mimeType)) {
            // Splits at '/'; a type without '/' makes substring throw.
            int index1 = mimeType.indexOf(47);
            String type = mimeType.substring(0, index1);
            String subType = mimeType.substring(index1 + 1);
            switch (type) {
                case "text":
                    return R.drawable.ic_txt_file_black_24dp;
                case "audio":
                    return R.drawable.ic_audio_file_black_24dp;
                case "image":
                    return R.drawable.ic_photo_black_24dp;
                case "video":
                    return R.drawable.ic_movie_black_24dp;
                case "application":
                    if (subType.equals("pdf")) {
                        return R.drawable.ic_pdf_file_black_24dp;
                    }
                    if (subType.equals("zip")) {
                        return R.drawable.ic_zip_file_black_24dp;
                    }
                    // Other application subtypes fall back to the generic icon.
                    break;
                default:
                    break;
            }
        }
        return R.drawable.ic_generic_file_black_24dp;
    }
}
