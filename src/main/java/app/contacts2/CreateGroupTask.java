/*
 * Background task that calls the fragment's createNewGroup with a group name and member list. It
 * is scheduled under the "createNewGroup" and "MessengerClient" labels.
 */
package app.contacts2;

import java.util.ArrayList;
import java.util.List;

import tasks.TaskScheduler;

public final class CreateGroupTask extends TaskScheduler.BackgroundTask {

	public final ContactsFragment client;
	public final String groupName;
	public final List members;

	public CreateGroupTask(ContactsFragment client, String groupName, List members) {

		super(0L, "createNewGroup", "MessengerClient");

		this.client = client;
		this.groupName = groupName;
		this.members = members;
	}

	@Override
	public final void execute() {
		try {
			// Failures go to the default uncaught-exception handler instead of propagating out of
			// the scheduler.
			this.client.createNewGroup(this.groupName, this.members);
		} catch (Throwable ex) {
			java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), ex);
		}
	}

}
