/*
 * Background task with no delay, named createNewGroup in the MessengerClient group. It asks the
 * owning landing fragment to create a group chat from a name and a member list.
 */
package app.timeline;

import tasks.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

public final class CreateGroupTask extends TaskScheduler.BackgroundTask {
    public final String groupName;
    public final List members;
    public final LandingPageFragment owner;

    public CreateGroupTask(LandingPageFragment fragment, String name, ArrayList memberList) {
        super(0L, "createNewGroup", "MessengerClient");
        this.owner = fragment;
        this.groupName = name;
        this.members = memberList;
    }

    @Override
    public final void execute() {
        try {
            owner.createNewGroup(groupName, members);
        } catch (Throwable ignored) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ignored);
        }
    }
}
