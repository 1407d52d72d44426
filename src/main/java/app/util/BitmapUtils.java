package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;

import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;

import app.contacts2.ContactDetailsFragment2;
import app.contacts2.ContactInfo;
import app.group.GroupMembersFragment2;
import app.timeline.TimelineFragment2;
import app.ui.FileUtils;

/**
 * Screen navigation, contact photo files and display formats shared by the app's screens.
 */
public final class BitmapUtils {

    /**
     * Names of the native libraries the app loads. The first commit keeps them hidden; they are not filled in here.
     */
    public static final String[] libraryNames = new String[1];

    /**
     * Only static helpers; no instances.
     */
    private BitmapUtils() {
    }

    /**
     * Puts {@code next} in place of {@code current}, in the same container; back returns to {@code current}.
     */
    public static void showFragment(final Fragment current, final Fragment next) {
        // Replaces within the container that holds current. A null back-stack name still lets back
        // pop to current. commit runs later and throws if the host's state is already saved.
        current.getParentFragmentManager().beginTransaction()
                .replace(current.getId(), next)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens the conversation of {@code entry}, with an optional draft text and shared attachment.
     */
    public static void openChat(final Fragment current, final TimelineEntry entry, final String draftMessage,
            final Uri sharedAttachmentUri) {
        final Bundle args = new Bundle();
        args.putSerializable("timelineEntry", entry);
        // Extras are put only when given, so an absent key means none.
        if (draftMessage != null) {
            args.putString("draftMessage", draftMessage);
        }
        if (sharedAttachmentUri != null) {
            args.putParcelable("sharedAttachmentUri", sharedAttachmentUri);
        }
        final Fragment fragment = new TimelineFragment2();
        fragment.setArguments(args);
        showFragment(current, fragment);
    }

    public static void openGroupSettings(final Fragment current, final TimelineEntry entry) {
        final Bundle args = new Bundle();
        args.putSerializable("timelineEntry", entry);
        final Fragment fragment = new GroupMembersFragment2();
        fragment.setArguments(args);
        showFragment(current, fragment);
    }

    public static void openContactDetails(final Fragment current, final ContactInfo contact) {
        final Bundle args = new Bundle();
        args.putParcelable("contact", contact);
        final Fragment fragment = new ContactDetailsFragment2();
        fragment.setArguments(args);
        showFragment(current, fragment);
    }

    /**
     * Shows a contact of the device's address book.
     */
    public static void showContact(final Fragment current, final Uri contactUri) {
        // Throws ActivityNotFoundException when no app handles the URI; this method does not catch
        // it.
        current.startActivity(new Intent(Intent.ACTION_VIEW, contactUri));
    }

    /**
     * Deletes the photo file stored for a secure contact, if there is one.
     */
    public static void deleteContactPhoto(final Context context, final long contactId) {
        // The file name is the contact id appended to the returned path as is. When there is no
        // file, delete returns false and that is ignored.
        new File(FileUtils.getFilesDirPath(context) + contactId).delete();
    }

    public static Bitmap loadBitmap(final Context context, final Uri uri) {
        // The stream is always closed. The result is null when the provider gives no stream,
        // access is denied, reading fails or the data does not decode.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static int dpToPx(final Context context, final int dp) {
        // Rounded to the nearest pixel: 16 dp at density 2.0 gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The day of a time stamp: "Today", "Yesterday", "3 days ago" or, when older than a week, the date. With
     * {@code timeForToday} a time stamp of today gives its clock time instead.
     */
    public static String formatTime(final Context context, final long timeMs, final boolean timeForToday) {
        final Date date = new Date(timeMs);
        // Only with timeForToday does a time stamp of today show its clock time.
        if (timeForToday && DateUtils.isToday(timeMs)) {
            return android.text.format.DateFormat.getTimeFormat(context).format(date);
        }
        final long now = System.currentTimeMillis();
        // Measured back from now, not by calendar days. A future time stamp also falls in here.
        // Day resolution turns 3.5 days earlier into "3 days ago".
        if (now - timeMs < DateUtils.WEEK_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(timeMs, now, DateUtils.DAY_IN_MILLIS).toString();
        }
        // Otherwise the user's short date format.
        return android.text.format.DateFormat.getDateFormat(context).format(date);
    }

    public static String formatDate(final Date date) {
        // Uses the default locale, not a Context.
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    /**
     * A call duration in milliseconds as "MM:SS" or "H:MM:SS".
     */
    public static String formatDuration(final Context context, final long durationMs) {
        // Truncated to whole seconds: 65,999 ms gives "01:05" and 3,725,000 ms gives "1:02:05".
        return DateUtils.formatElapsedTime(durationMs / 1000L);
    }

    /**
     * The number of a call, followed by the call's duration when it lasted.
     */
    public static String formatDetail(final String number, final long durationMs) {
        // A zero or negative duration shows the number alone. Example: ("123", 65,000) gives "123,
        // 01:05".
        return durationMs > 0 ? number + ", " + DateUtils.formatElapsedTime(durationMs / 1000L) : number;
    }
}
