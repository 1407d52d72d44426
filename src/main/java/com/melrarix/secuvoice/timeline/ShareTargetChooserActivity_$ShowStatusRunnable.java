package com.melrarix.secuvoice.timeline;

/**
 * Posted by showDialogWithResult from background threads; it always passes true for showResult.
 */
public final class ShareTargetChooserActivity_$ShowStatusRunnable
    implements Runnable
{

    public final ShareTargetChooserActivity_ this$0;
    public final String text;
    public final boolean showResult;

    /**
     * The result flag is fixed to true, matching the main-thread branch.
     */
    public ShareTargetChooserActivity_$ShowStatusRunnable(ShareTargetChooserActivity_ activity_, String s)
    {
        this$0 = activity_;
        text = s;
        showResult = true;
    }

    @Override
    public final void run()
    {
        ShareTargetChooserActivity_.callShowDialogWithResult(this$0, text, showResult);
    }

}
