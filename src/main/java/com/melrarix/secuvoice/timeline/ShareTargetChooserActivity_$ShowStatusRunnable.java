package com.melrarix.secuvoice.timeline;

/**
 * Posted by showDialogWithResult from background threads; it passes the caller's showResult on.
 */
public final class ShareTargetChooserActivity_$ShowStatusRunnable
    implements Runnable
{

    public final ShareTargetChooserActivity_ this$0;
    public final String text;
    public final boolean showResult;

    public ShareTargetChooserActivity_$ShowStatusRunnable(ShareTargetChooserActivity_ activity_, String s, boolean result)
    {
        this$0 = activity_;
        text = s;
        showResult = result;
    }

    @Override
    public final void run()
    {
        ShareTargetChooserActivity_.callShowDialogWithResult(this$0, text, showResult);
    }

}
