// Stands in for the device's kernel where Robolectric has none: fcntl's F_DUPFD, which ParcelFileDescriptor.fromFd uses.
package device;

import android.system.ErrnoException;
import android.system.OsConstants;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;

/**
 * A duplicate descriptor is the same file opened again through /proc/self/fd (a Linux host); its
 * own offset starts at 0. The files opened stay referenced for the process, so that the Java
 * runtime never closes a number that the app's reader has closed and that may be reused.
 */
@Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
public class ShadowKernel extends ShadowLinux {
    private static final List<RandomAccessFile> DUPLICATES = new CopyOnWriteArrayList<>();

    @Implementation
    protected int fcntlInt(final FileDescriptor fd, final int cmd, final int arg) throws ErrnoException {
        if (cmd != OsConstants.F_DUPFD && cmd != OsConstants.F_DUPFD_CLOEXEC) {
            throw new ErrnoException("fcntl", OsConstants.EINVAL);
        }
        try {
            // arg is ignored here, while the kernel's F_DUPFD gives the lowest free number not
            // below arg.
            RandomAccessFile duplicate = new RandomAccessFile("/proc/self/fd/" + number(fd), "rw");
            DUPLICATES.add(duplicate);
            return number(duplicate.getFD());
        } catch (IOException | ReflectiveOperationException e) {
            throw new ErrnoException("fcntl", OsConstants.EBADF);
        }
    }

    private static int number(final FileDescriptor fd) throws ReflectiveOperationException {
        Field field = FileDescriptor.class.getDeclaredField("fd");
        field.setAccessible(true);
        return field.getInt(fd);
    }
}
