// Stands in for the native core: answers AttachmentJNI's natives from in-memory state (no network, crypto or SIP).
package com.melrarix.nativecore;

import com.melrarix.secuvoice.swig.attachment.AttachmentController;
import com.melrarix.secuvoice.swig.attachment.AttachmentCursor;
import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;
import com.melrarix.secuvoice.swig.attachment.AttachmentJNI;
import com.melrarix.secuvoice.swig.attachment.AttachmentStatus;
import com.melrarix.secuvoice.swig.attachment.BaseAttachmentListener;
import com.melrarix.secuvoice.swig.common.SecretString;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.melrarix.secuvoice.swig.attachment.AttachmentJNI", isInAndroidSdk = false)
public class ShadowAttachmentJNI {
    private static Rec info(final long id) {
        Rec info = NativeCore.row("attachment", id);
        return info == null ? new Rec() : info;
    }

    /** The bytes of an attachment: those the core keeps, else the file it was sent from. */
    private static byte[] data(final Rec info) {
        Object data = info.get("data");
        if (data instanceof byte[]) {
            return (byte[]) data;
        }
        try {
            return Files.readAllBytes(new File(info.s("sourcepath")).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** Moves an attachment through processing to its final status, reporting each step. */
    private static void process(final Rec info, final AttachmentStatus busy, final AttachmentStatus done) {
        long id = info.l("id");
        info.put("status", busy.swigValue());
        NativeCore.fire("attachment", (BaseAttachmentListener l) -> AttachmentJNI.SwigDirector_BaseAttachmentListener_onAttachmentProcessingStarted(l, id));
        NativeCore.post(() -> {
            info.put("status", done.swigValue());
            NativeCore.fire("attachment", (BaseAttachmentListener l) -> AttachmentJNI.SwigDirector_BaseAttachmentListener_onAttachmentProgressChanged(l, id, 100));
            NativeCore.fire("attachment", (BaseAttachmentListener l) -> AttachmentJNI.SwigDirector_BaseAttachmentListener_onAttachmentProcessingFinished(l, id, done.swigValue()));
        });
    }

    /** Links uploaded attachments to the message that carries them. */
    static void link(final List<Long> ids, final long messageId, final String chatId) {
        for (Long id : ids) {
            info(id).with("messageid", messageId).put("chatid", chatId);
        }
        NativeCore.fire("attachment", (BaseAttachmentListener l) -> AttachmentJNI.SwigDirector_BaseAttachmentListener_onAttachmentsLinked(l, NativeCore.ids(ids), messageId));
    }

    /** An attachment that a received message carries; the core keeps its bytes and stores the file when it is downloaded. */
    static void receive(final long messageId, final String fileName, final byte[] data) {
        Rec message = NativeCore.row("message", messageId).with("attachments", true);
        String uuid = UUID.randomUUID().toString();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "attachments/" + uuid + "/" + fileName);
        NativeCore.persist("attachment", new Rec().with("uuid", uuid).with("sourcepath", file.getPath()).with("filename", fileName)
                .with("size", (long) data.length).with("chatid", message.s("chatid")).with("messageid", messageId).with("data", data.clone())
                .with("status", AttachmentStatus.AS_DOWNLOAD_NEW.swigValue()));
    }

    private static void thumbnail(final long id, final long image, final long width, final long height) {
        info(id).with("thumbnaildata", NativeCore.bytes(image)).with("thumbnail", NativeCore.bytes(image).length > 0)
                .with("thumbnailwidth", width).put("thumbnailheight", height);
    }

    @Implementation
    protected static void AttachmentController_downloadAttachment(long a0, AttachmentController a1, long a2) {
        Rec info = info(a2);
        File file = new File(info.s("sourcepath"));
        if (info.get("data") instanceof byte[] && !file.exists()) {
            try {
                Files.createDirectories(file.getParentFile().toPath());
                Files.write(file.toPath(), (byte[]) info.get("data"));
            } catch (IOException e) {
                info.remove("data");
            }
        }
        process(info, AttachmentStatus.AS_DOWNLOAD_RECEIVING, data(info) != null ? AttachmentStatus.AS_DOWNLOAD_COMPLETED : AttachmentStatus.AS_DOWNLOAD_FAILURE);
    }

    @Implementation
    protected static long AttachmentController_getAttachmentFileData__SWIG_0(long a0, AttachmentController a1, long a2) {
        return NativeCore.secret(data(info(a2)));
    }

    @Implementation
    protected static boolean AttachmentController_getAttachmentFileData__SWIG_1(long a0, AttachmentController a1, int a2, long a3) {
        byte[] data = data(info(a3));
        if (data == null || a2 <= 0) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream("/proc/self/fd/" + a2)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Implementation
    protected static long AttachmentController_getAttachmentInfoForMessage(long a0, AttachmentController a1, long a2) {
        return NativeCore.cursorOf(NativeCore.rows("attachment", info -> info.l("messageid") == a2));
    }

    @Implementation
    protected static long AttachmentController_getAttachmentInfo__SWIG_0(long a0, AttachmentController a1, long a2) {
        return NativeCore.copyOf(NativeCore.row("attachment", a2));
    }

    @Implementation
    protected static long AttachmentController_getAttachmentInfo__SWIG_1(long a0, AttachmentController a1, String a2) {
        List<Rec> found = NativeCore.rows("attachment", info -> info.s("sourcepath").equals(a2) || info.s("uuid").equals(a2));
        return found.isEmpty() ? 0 : NativeCore.copyOf(found.get(0));
    }

    @Implementation
    protected static long AttachmentController_getAttachmentThumbnail(long a0, AttachmentController a1, long a2) {
        Object data = info(a2).get("thumbnaildata");
        return NativeCore.secret(data instanceof byte[] ? (byte[]) data : null);
    }

    @Implementation
    protected static void AttachmentController_updateAttachmentThumbnail__SWIG_0(long a0, AttachmentController a1, long a2, long a3, SecretString a4, long a5, long a6) {
        thumbnail(a2, a3, a5, a6);
    }

    @Implementation
    protected static void AttachmentController_updateAttachmentThumbnail__SWIG_1(long a0, AttachmentController a1, long a2, long a3, SecretString a4, long a5) {
        thumbnail(a2, a3, a5, 0);
    }

    @Implementation
    protected static void AttachmentController_updateAttachmentThumbnail__SWIG_2(long a0, AttachmentController a1, long a2, long a3, SecretString a4) {
        thumbnail(a2, a3, 0, 0);
    }

    @Implementation
    protected static long AttachmentController_uploadAttachment(long a0, AttachmentController a1, String a2, String a3) {
        File file = new File(a2);
        Rec info = new Rec().with("uuid", UUID.randomUUID().toString()).with("sourcepath", a2).with("filename", file.getName())
                .with("size", file.length()).with("chatid", a3).with("status", AttachmentStatus.AS_UPLOAD_NEW.swigValue());
        long id = NativeCore.persist("attachment", info);
        process(NativeCore.row("attachment", id), AttachmentStatus.AS_UPLOAD_SENDING, file.canRead() ? AttachmentStatus.AS_UPLOAD_COMPLETE : AttachmentStatus.AS_UPLOAD_FAILURE);
        return id;
    }

    @Implementation
    protected static long AttachmentCursor_SWIGSmartPtrUpcast(long a0) {
        return a0;
    }

    @Implementation
    protected static long AttachmentCursor_getEntry(long a0, AttachmentCursor a1) {
        return NativeCore.current(a0);
    }

    @Implementation
    protected static long AttachmentFileInfo_SWIGSmartPtrUpcast(long a0) {
        return a0;
    }

    @Implementation
    protected static boolean AttachmentFileInfo_equals(long a0, AttachmentFileInfo a1, long a2, AttachmentFileInfo a3) {
        return a2 != 0 && NativeCore.rec(a0).l("id") == NativeCore.rec(a2).l("id");
    }

    @Implementation
    protected static String AttachmentFileInfo_getChatId(long a0, AttachmentFileInfo a1) {
        return NativeCore.rec(a0).s("chatid");
    }

    @Implementation
    protected static String AttachmentFileInfo_getFileName(long a0, AttachmentFileInfo a1) {
        return NativeCore.rec(a0).s("filename");
    }

    @Implementation
    protected static long AttachmentFileInfo_getMessageId(long a0, AttachmentFileInfo a1) {
        return NativeCore.rec(a0).l("messageid");
    }

    @Implementation
    protected static long AttachmentFileInfo_getSize(long a0, AttachmentFileInfo a1) {
        return NativeCore.rec(a0).l("size");
    }

    @Implementation
    protected static String AttachmentFileInfo_getSourcePath(long a0, AttachmentFileInfo a1) {
        return NativeCore.rec(a0).s("sourcepath");
    }

    @Implementation
    protected static int AttachmentFileInfo_getStatus(long a0, AttachmentFileInfo a1) {
        return NativeCore.rec(a0).i("status", com.melrarix.secuvoice.swig.attachment.AttachmentStatus.AS_NONE.swigValue());
    }

    @Implementation
    protected static long AttachmentFileInfo_getThumbnailHeight(long a0, AttachmentFileInfo a1) {
        return NativeCore.rec(a0).l("thumbnailheight");
    }

    @Implementation
    protected static long AttachmentFileInfo_getThumbnailWidth(long a0, AttachmentFileInfo a1) {
        return NativeCore.rec(a0).l("thumbnailwidth");
    }

    @Implementation
    protected static String AttachmentFileInfo_getUuid(long a0, AttachmentFileInfo a1) {
        return NativeCore.rec(a0).s("uuid");
    }

    @Implementation
    protected static boolean AttachmentFileInfo_hasThumbnail(long a0, AttachmentFileInfo a1) {
        return NativeCore.rec(a0).b("thumbnail");
    }

    @Implementation
    protected static int AttachmentFileInfo_hashCode(long a0, AttachmentFileInfo a1) {
        return Long.hashCode(NativeCore.rec(a0).l("id"));
    }

    @Implementation
    protected static void AttachmentFileInfo_restore(long a0, AttachmentFileInfo a1, String a2) {
        NativeCore.restore(a0, a2);
    }

    @Implementation
    protected static void AttachmentFileInfo_setChatId(long a0, AttachmentFileInfo a1, String a2) {
        NativeCore.rec(a0).put("chatid", a2);
    }

    @Implementation
    protected static void AttachmentFileInfo_setHasThumbnail(long a0, AttachmentFileInfo a1, boolean a2) {
        NativeCore.rec(a0).put("thumbnail", a2);
    }

    @Implementation
    protected static void AttachmentFileInfo_setSize(long a0, AttachmentFileInfo a1, long a2) {
        NativeCore.rec(a0).put("size", a2);
    }

    @Implementation
    protected static void AttachmentFileInfo_setStatus(long a0, AttachmentFileInfo a1, int a2) {
        NativeCore.rec(a0).put("status", a2);
    }

    @Implementation
    protected static void AttachmentFileInfo_setThumbnailHeight(long a0, AttachmentFileInfo a1, long a2) {
        NativeCore.rec(a0).put("thumbnailheight", a2);
    }

    @Implementation
    protected static void AttachmentFileInfo_setThumbnailWidth(long a0, AttachmentFileInfo a1, long a2) {
        NativeCore.rec(a0).put("thumbnailwidth", a2);
    }

    @Implementation
    protected static String AttachmentFileInfo_store(long a0, AttachmentFileInfo a1) {
        return NativeCore.store(a0);
    }

    @Implementation
    protected static void BaseAttachmentListener_director_connect(BaseAttachmentListener a0, long a1, boolean a2, boolean a3) {
        NativeCore.connect(a1, a0);
    }

    @Implementation
    protected static long new_AttachmentFileInfo() {
        return NativeCore.put(new Rec());
    }

    @Implementation
    protected static long new_BaseAttachmentListener() {
        return NativeCore.handle();
    }
}
