// Stand-in for the app-wrapping host's policy manager. The host and its policies are not part of this
// project: this one only records when the app asked for the policies to be applied.
package policy;

import android.content.Context;

public final class PolicyManager {

    private static PolicyManager instance;

    public final Context context;
    public volatile long lastAppliedMillis;

    private PolicyManager(final Context context) {
        this.context = context;
    }

    public static synchronized PolicyManager getInstance(final Context context) {
        if (instance == null) {
            instance = new PolicyManager(context.getApplicationContext());
        }
        return instance;
    }

    public void applyPolicies() {
        lastAppliedMillis = System.currentTimeMillis();
    }
}
