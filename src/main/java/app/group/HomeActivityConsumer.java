package app.group;

import com.melrarix.secuvoice.home.HomeActivity;

import java.util.function.Consumer;

/**
 * Resets the back stack for an activity
 */
public final class HomeActivityConsumer implements Consumer<HomeActivity> {

    /**
     * the kind of listener
     */
    public final int type;

    /**
     * The underlying activity
     */
    public final HomeActivity activity;

    /**
     * Constructor
     * @param activity the activity to reset
     * @param type the kind of listener
     */
    public HomeActivityConsumer(final HomeActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(final HomeActivity activity) {
        // Both branches reset the back stack of the stored activity. The activity passed to accept
        // is ignored.
        switch(type) {
            case 0:
               this.activity.resetBackStack();
                break;
            default:
                this.activity.resetBackStack();
                break;
        }
    }
}
