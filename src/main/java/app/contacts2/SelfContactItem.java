/*
 * Row for the user's own number. Its display name is a fixed, bold self-name string, and its
 * presence always reads as available.
 */
package app.contacts2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.blackberry.secusuite.sse.R;

import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;

public final class SelfContactItem extends ContactViewModel {

	/**
	 * This field shadows ContactViewModel.context, so the base copy is set on its own line.
	 */
	public final Context context;
	public String selfName;
	public SpannableStringBuilder selfDisplayText;

	public SelfContactItem(Context ctx) {

		this.context = ctx;
		Resources res = ctx.getResources();

		this.fallbackName = res.getString(R.string.unknown_name);
		this.statusText = res.getString(R.string.presence_status_not_known);

		this.selfName = res.getString(R.string.conversation_self_contact_name);
		this.presenceManager = ContactSyncManager2.getInstance(ctx);
		this.groupManager = ContactCache.getInstance(ctx);
		this.imageLoader = RegistrationManager.getInstance(ctx);
		this.identityManager = ConfiguredFeatureSettings.getInstance(ctx);
		super.context = ctx;

		this.refreshNameOrder();

		// The whole self name is bold, matching how ContactViewModel bolds the sorting name part.
		this.selfDisplayText = new SpannableStringBuilder(this.selfName);
		this.selfDisplayText.setSpan(new StyleSpan(Typeface.BOLD), 0, this.selfDisplayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * The self row never looks up presence, so the result ignores self and stored data.
	 */
	@Override
	public final String getLastSeenText(String self) {

		return this.context.getString(R.string.contact_details_chat_member_available);
	}

	/**
	 * Always the bold self name built in the constructor, whatever number or contact info was
	 * bound.
	 */
	@Override
	public final SpannableStringBuilder getDisplayName() {

		return this.selfDisplayText;
	}
}
