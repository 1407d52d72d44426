/*
 * Immutable holder for one activity result: request code, result code, returned intent and flags,
 * as a data binding observable object.
 */
package app.timeline;

import android.content.Intent;

public final class ActivityResult extends androidx.databinding.BaseObservable {
	public final int requestCode;
	public final int resultCode;
	public final int flags;

    public final Intent data;

	public ActivityResult(int requestCode, int resultCode, Intent data, int flags) {
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
		this.flags = flags;
	}

}
