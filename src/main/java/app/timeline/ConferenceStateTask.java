/*
 * Carries one conference id and call state to TimelineAdapter2.updateCallState when run, so the
 * update can be handed to anything that accepts a Runnable and applied later.
 */
package app.timeline;

import com.melrarix.secuvoice.swig.securecall.ConferenceCallState;

public final class ConferenceStateTask implements Runnable {
    public final TimelineAdapter2 owner;
    public final String conferenceId;
    public final ConferenceCallState state;

    public ConferenceStateTask(final TimelineAdapter2 owner, final String conferenceId, final ConferenceCallState state) {
        this.owner = owner;
        this.conferenceId = conferenceId;
        this.state = state;
    }

    @Override
    public void run() {
        TimelineAdapter2.updateCallState(this.owner, this.conferenceId, this.state);
    }
}
