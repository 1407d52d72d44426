/*
 * Row for a number with no usable contact. It shows the raw number or an unknown-name string, sits
 * under "#" and uses the default icon. Its sort key is derived from the number itself.
 */
package app.contacts2;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.blackberry.secusuite.sse.R;

import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;

import java.util.UUID;

public final class UnknownContactItem extends ContactViewModel {

	public final Context context;
	public String unknownName;
	public SpannableStringBuilder displayText;
	/**
	 * 0 until bind. Afterwards it comes from the number or from the clock.
	 */
	public Long sortKey = 0L;

	public UnknownContactItem(Context
									ctx) {

		this.context = ctx;
		Resources res = ctx.getResources();

		this.unknownName = res.getString(R.string.unknown_name);
		this.statusText = res.getString(R.string.presence_status_not_known);

		this.unknownName = res.getString(R.string.unknown_name);
		this.presenceManager = ContactSyncManager2.getInstance(ctx);
		this.groupManager = ContactCache.getInstance(ctx);
		this.imageLoader = RegistrationManager.getInstance(ctx);
		this.identityManager = ConfiguredFeatureSettings.getInstance(ctx);
		super.context = ctx;

		this.refreshNameOrder();
	}

	@Override
	public final String getNumberSummary() {

		return this.unknownName;
	}

	@Override
	public final String getSectionLetter() {

		return "#";
	}

	@Override
	public final String getLastSeenText(String self) {

		return this.context.getString(R.string.presence_status_not_known);
	}

	@Override
	public final long getSortKey() {

		return this.sortKey;
	}

	/**
	 * The text is built on the first call when bind did not set it: the raw number if non-empty,
	 * otherwise the unknown-name string.
	 */
	@Override
	public final SpannableStringBuilder getDisplayName() {

		if (this.displayText == null) {
			String displayName = this.rawName;
			if (!TextUtils.isEmpty(displayName)) {
				this.displayText = new SpannableStringBuilder(displayName);
			} else {
				this.displayText = new SpannableStringBuilder(this.unknownName);
			}
		}
		return this.displayText;
	}

	/**
	 * Unknown rows sort by the text they display, and the name-order flag is ignored.
	 */
	@Override
	public final String getSortableName(boolean lastNameFirst) {

		return this.getDisplayName().toString();
	}

	@Override
	public final Object loadAvatar() {

		return this.defaultIconRes;
	}

	@Override
	public final void bind(String number, ContactInfo contactInfo) {

		// A name-based UUID of the number's bytes gives the same sort key each time for the same
		// number. An empty or null number gets the current time instead, so two such rows differ
		// only by bind time.
		if (!TextUtils.isEmpty(number)) {
			final UUID uuid = UUID.nameUUIDFromBytes(number.getBytes());
			this.sortKey = uuid.getMostSignificantBits();
			// Setting the text here means getDisplayName shows the number without falling back to
			// the unknown name.
			this.displayText = new SpannableStringBuilder(number);
		} else {
			this.sortKey = System.currentTimeMillis();
		}
		this.rawName = number;
		this.contactInfo = contactInfo;
	}
}
