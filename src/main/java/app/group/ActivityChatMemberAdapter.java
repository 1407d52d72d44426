package app.group;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.contacts2.ExtendedContactItemFactory;

import java.util.Objects;

/**
 * An adapter for the list of chat members
 */
public final class ActivityChatMemberAdapter extends ChatMemberAdapter {

    /**
     * The chat source the members are shown for
     */
    public final Object chatSource;

    /**
     * A convenience reference to the context
     */
    public final Context context;

    /**
     * Constructor
     *
     * @param context A valid context
     * @param chatSource A chat to show members for
     */
    public ActivityChatMemberAdapter(@NonNull final FragmentActivity context,
                                     @NonNull final Object chatSource) {
        // context is typed as FragmentActivity, so the instanceof branch below always holds and
        // activity always gets set.
        this.context = context;
        this.chatSource = chatSource;
        chatManager = ConfiguredFeatureSettings.getInstance(context);
        settingsManager = RegistrationManager.getInstance(context);
        // This factory instance is created and then discarded.
        new ExtendedContactItemFactory(context, chatSource);
        if (context instanceof FragmentActivity) {
            activity = context;
        } else {
            Objects.requireNonNull(context);
        }
        // The flag is read once at construction. Later changes to the setting do not reach the
        // sort order until a new adapter is built.
        showAdminFeatures = chatManager.isContactListSortedByLastname();
        // This is called after every field is set, so the adapter is fully configured before
        // RecyclerView queries it.
        setHasStableIds(true);
    }
}
