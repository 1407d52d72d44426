/*
 * Timeline listener that creates its own timeline controller and registers itself with it; its
 * event callback does nothing.
 */
package app.timeline;

import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.timeline.BaseTimelineListener;
import com.melrarix.secuvoice.swig.timeline.TimelineController;

public class TimelineListener2 extends BaseTimelineListener {

    /**
     * Created by the field initializer, so it exists before any subclass constructor body runs.
     */
    public final TimelineController controller = CoreHelper.createTimelineController(this);

    @Override
    public final void onSomethingHappened() {

    }
}
