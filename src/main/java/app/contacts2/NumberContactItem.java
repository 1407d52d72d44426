package app.contacts2;

import android.content.Context;
import android.content.res.Resources;

import com.blackberry.secusuite.sse.R;

import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;

/**
 * Row for a known contact. All behaviour comes from ContactViewModel.
 */
public final class NumberContactItem extends ContactViewModel {

	/**
	 * This field shadows ContactViewModel.context, so the base copy is set explicitly below.
	 */
	public final Context context;

	public NumberContactItem(Context context) {
		this.context = context;
		Resources res = context.getResources();

		this.fallbackName = res.getString(R.string.unknown_name);
		this.statusText = res.getString(R.string.presence_status_not_known);
		this.presenceManager = ContactSyncManager2.getInstance(this.context);
		this.groupManager = ContactCache.getInstance(this.context);
		this.imageLoader = RegistrationManager.getInstance(this.context);
		this.identityManager = ConfiguredFeatureSettings.getInstance(this.context);
		super.context = context;

		// Runs last, after identityManager is assigned, because refreshNameOrder reads it.
		this.refreshNameOrder();
	}
}
