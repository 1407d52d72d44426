package app.group;

import android.content.Context;

/**
 * base part of emoji configuration
 */
public class EmojiConfigBase {
    // context we work for
    public Context context;
    // is emoji support wanted
    public boolean emojiEnabled;
}
