/*
 * Item factory that fills in the managers and context the base create path reads, from the given
 * context. The optional extra is only stored.
 */
package app.contacts2;

import android.content.Context;

import app.call.RegistrationManager;

public final class ExtendedContactItemFactory extends ContactItemFactory {

	/**
	 * This field shadows ContactItemFactory.context, and create reads the base field, which is why
	 * each constructor also assigns super.context.
	 */
	public final Context context;
	public Object extra;

	public ExtendedContactItemFactory(Context
											  context, Object extra) {

		this.context = context;
		this.extra = extra;
		this.presenceManager = ContactSyncManager2.getInstance(this.context);
		this.groupManager = ContactCache.getInstance(this.context);
		this.imageLoader = RegistrationManager.getInstance(this.context);
		super.context = context;
	}

	public ExtendedContactItemFactory(Context
											  context) {

		this.context = context;
		this.presenceManager = ContactSyncManager2.getInstance(this.context);
		this.groupManager = ContactCache.getInstance(this.context);
		this.imageLoader = RegistrationManager.getInstance(this.context);
		super.context = context;
	}

}
