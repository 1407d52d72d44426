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
     * The descriptor number behind a MemoryFile, read through the platform's hidden members (the
     * field is {@code descriptor} in Android's runtime, {@code fd} in a Java runtime); -1 when it
     * cannot be read.
     */
    public static int getFileDescriptor(MemoryFile memoryFile) {
        try {
            // getFileDescriptor is not public, so it is reached by reflection. If the platform
            // blocks it, the catch returns -1.
            Method method = MemoryFile.class.getDeclaredMethod("getFileDescriptor");
            method.setAccessible(true);
            FileDescriptor fileDescriptor = (FileDescriptor) method.invoke(memoryFile);
            Field field;
            try {
                // The field name differs between runtimes, so both are tried.
                field = FileDescriptor.class.getDeclaredField("descriptor");
            } catch (NoSuchFieldException e) {
                field = FileDescriptor.class.getDeclaredField("fd");
            }
            field.setAccessible(true);
            return field.getInt(fileDescriptor);
        } catch (Exception e) {
            return -1;
        }
    }
}
