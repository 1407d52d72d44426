package app.ui.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;

/**
 * A contact's avatar drawn from text: the initials of a first and last name (or a given text) on a
 * round or square background whose colour follows the name.
 */
public class AvatarDrawable extends Drawable {
    /** Background colours picked by the name's hash when no colour is given. */
    public static final int[] COLORS = {
            0xFF1565C0, 0xFF2E7D32, 0xFF6A1B9A, 0xFFEF6C00, 0xFF00838F, 0xFFAD1457, 0xFF4E342E, 0xFF37474F
    };

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final String text;
    public final boolean round;
    public final int size;

    public AvatarDrawable(final Builder builder) {
        // An explicit text wins over the initials. Example: "anna" and "berg" give "AB"; with
        // neither name the text is empty and only the background is drawn.
        text = builder.text != null ? builder.text : initial(builder.firstName) + initial(builder.lastName);
        round = builder.round;
        // Without a context the size is taken as pixels (density 1). Example: 40 dp at density
        // 2.75 gives 110 px.
        final float density = builder.context != null ? builder.context.getResources().getDisplayMetrics().density : 1f;
        size = Math.round(builder.sizeDp * density);
        // A colour of 0 means "derive one": the names' hash picks it, so the same names always get
        // the same colour. String.valueOf turns a missing name into "null", which still hashes.
        // floorMod keeps the index in 0..7 for negative hashes.
        backgroundPaint.setColor(builder.backgroundColor != 0 ? builder.backgroundColor
                : COLORS[Math.floorMod(String.valueOf(builder.firstName).concat(String.valueOf(builder.lastName)).hashCode(), COLORS.length)]);
        // A null xfermode leaves normal drawing.
        backgroundPaint.setXfermode(builder.xfermode);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The first character of a name, upper case; empty for no name. */
    public static String initial(final String name) {
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        final String trimmed = name.trim();
        // Takes a whole code point, so a character outside the BMP is not cut in half.
        // Upper-casing uses the default locale.
        return trimmed.substring(0, Character.charCount(trimmed.codePointAt(0))).toUpperCase();
    }

    @Override
    public void draw(final Canvas canvas) {
        final Rect bounds = getBounds();
        final RectF area = new RectF(bounds);
        if (round) {
            canvas.drawOval(area, backgroundPaint);
        } else {
            canvas.drawRect(area, backgroundPaint);
        }
        // The text is 40 % of the shorter side: a 110 px box gives 44 px text.
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) * 0.4f);
        // ascent is negative and descent positive, so subtracting half their sum puts the glyphs'
        // middle on the centre line.
        final float y = area.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, area.centerX(), y, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(final int alpha) {
        backgroundPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because a round avatar leaves the corners clear and the alpha can change.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * What the avatar shows: a background colour (0 picks one from the name), round or square,
     * the first and last name whose initials are drawn, or a text drawn as given, and the size in dp.
     */
    public static class Builder {
        public int backgroundColor;
        public Context context;
        public boolean round;
        public Xfermode xfermode;
        public String firstName;
        public String lastName;
        public String text;
        /**
         * 40 dp unless setSize is called.
         */
        public int sizeDp = 40;

        public Builder setContext(final Context context) {
            this.context = context;
            return this;
        }

        public Builder setSize(final int sizeDp) {
            this.sizeDp = sizeDp;
            return this;
        }
    }

    /** The builder under the name some screens use. */
    public static final class AvatarDrawableBuilder extends Builder {
    }
}
