package app.util;

import android.os.MemoryFile;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * View and platform helpers of the app.
 */
public final class ViewUtils {

    /**
     * The descriptor number behind a MemoryFile, read through the platform's hidden members; -1
     * when it cannot be read.
     */
    public static int getFileDescriptor(MemoryFile memoryFile) {
        try {
            Method method = MemoryFile.class.getDeclaredMethod("getFileDescriptor");
            method.setAccessible(true);
            FileDescriptor fileDescriptor = (FileDescriptor) method.invoke(memoryFile);
            Field field = FileDescriptor.class.getDeclaredField("descriptor");
            field.setAccessible(true);
            return field.getInt(fileDescriptor);
        } catch (Exception e) {
            return -1;
        }
    }
}
