/*
 * Data-binding view model for one contact row. It reads names, company details, presence and
 * security state from a ContactInfo, using the secure contact manager or the phone-book cache
 * depending on whether the contact is secure. Display name, section letter and avatar are computed
 * on first use and then cached. An unsynchronized second read can therefore return a stale value
 * after bind or after the name order changes. Subclasses override single getters for self, unknown
 * and group rows.
 */
package app.contacts2;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.securecontacts.NumberType;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import app.call.CallInfo;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.contacts.ContactPredicate;
import app.contacts.FieldExtractor;
import app.ui.ItemPredicate;
import app.ui.dialog.AvatarDrawable;
import app.util.IndexedComparator;

import java.text.DateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContactViewModel extends androidx.databinding.BaseObservable {
	public static final int NONE = 0;

	public ContactSyncManager2 presenceManager;
	public ContactCache groupManager;
	public RegistrationManager imageLoader;
	public ConfiguredFeatureSettings identityManager;

	public boolean lastNameFirst;

	public CallInfo callState;
	public Context context;

	public String rawName;
	public String fallbackName;

	public String statusText;
	public SpannableStringBuilder cachedName;

	public String sectionKey;
	/**
	 * The avatar is set lazily by the synchronized getAvatar. It holds a number entry, a Uri, an
	 * AvatarDrawable or a drawable resource id.
	 */
	public volatile Object cachedAvatar = null;
	public int avatarSize = 15;
	public Integer defaultIconRes = R.drawable.ic_person_24dp;

	public ContactInfo contactInfo;

	public synchronized Object getAvatar() {
        // A null result from loadAvatar is not cached, so the next call tries again.
        if (this.cachedAvatar == null) cachedAvatar = loadAvatar();
		return this.cachedAvatar;
	}

	/**
	 * Returns the company and the department joined by ", ", for example "Finance, Audit". When
	 * only one is set it returns that one, and it returns "" when neither is set.
	 */
	public String getNumberSummary() {

		StringBuilder result = new StringBuilder();
		if (this.contactInfo != null && !TextUtils.isEmpty(this.contactInfo.companyName))
			result.append(this.contactInfo.getCompanyName());
		if (this.contactInfo != null && !TextUtils.isEmpty(this.contactInfo.department)) {
			if (!TextUtils.isEmpty(result))
				result.append(", ");
			result.append(this.contactInfo.getDepartment());
		}
		return result.toString();
	}

	/**
	 * contactInfo must be non-null. The cached key is the first character of the upper-case name,
	 * for example "Miller" gives "M". A leading digit or an empty name gives "#".
	 */
	public String getSectionLetter() {

		if (this.sectionKey == null) {
			final String name = this.contactInfo.getUpperCaseName(this.lastNameFirst);
			// A contact with no name parts is grouped under '#' as well.
			final char c = name.isEmpty() ? '#' : name.charAt(NONE);
			this.sectionKey = String.valueOf(Character.isDigit(c) ? '#' : c);
		}
		return sectionKey;
	}

	/**
	 * Contacts with id 0 or without info keep statusText. Only secure contacts contribute numbers.
	 * The newest matching last-seen time picks the text. Within 120 s it reads as available. After
	 * local midnight it shows a short time. Earlier this year it shows "MMM dd", and before that
	 * "MMM yyyy". No time at all gives not known.
	 */
	public String getLastSeenText(String self) {

		String rtv = this.statusText;
		if (this.contactInfo != null && this.contactInfo.contactId != 0) {

			final List<SecureNumberEntry2> entries = new ArrayList<>();
			if (this.contactInfo != null && this.contactInfo.isSecure) entries.addAll(this.presenceManager.getNumbersForContact(this.contactInfo.contactId));

			final Long last = (Long) entries.stream()
					.filter(new ContactPredicate(self, 2))
					.map(new FieldExtractor(7))
					.max(new IndexedComparator(4))
					.orElse(0L);

			Context ctx = this.context;
			final long lastSeen = last;
			if (lastSeen > 0) {
				final boolean lastSeenBecameAvailable = (((System.currentTimeMillis() - lastSeen) / 1000) < 120); // if last seen updated within 2min --> contact available
				final boolean lastSeenWithinCurrentDay = LocalDate.now().atStartOfDay()
						.atZone(ZoneId.systemDefault())
						.toInstant()
						.toEpochMilli() < lastSeen;
				final boolean lastSeenWithinCurrentYear = LocalDate.now().with(TemporalAdjusters.firstDayOfYear())
						.atStartOfDay()
						.atZone(ZoneId.systemDefault())
						.toInstant()
						.toEpochMilli() < lastSeen;

				if (!lastSeenBecameAvailable) {
					if (lastSeenWithinCurrentDay) {
						final Date regTime = new Date(lastSeen);
						String lastSeenFormat = DateFormat.getTimeInstance(DateFormat.SHORT).format(regTime);
						rtv = ctx.getString(R.string.contact_details_chat_member_last_seen, lastSeenFormat);
					} else {
						final String dateFormat = lastSeenWithinCurrentYear ? "MMM dd" : "MMM yyyy";
						final DateTimeFormatter f = DateTimeFormatter.ofPattern(dateFormat);
						String lastSeenFormat = Instant.ofEpochMilli(lastSeen)
								.atZone(ZoneId.systemDefault())
								.toLocalDate()
								.format(f);
						rtv = ctx.getString(R.string.contact_details_chat_member_last_seen, lastSeenFormat);
					}
				} else {
					rtv = ctx.getString(R.string.contact_details_chat_member_available);
				}
			} else {
				rtv = ctx.getString(R.string.presence_status_not_known);
			}
		}

		return rtv;
	}

	/**
	 * A secure contact 42 gives 42 and a phone-book contact 42 gives -42, which keeps the two
	 * stores' ids apart.
	 */
	public long getSortKey() {

		return this.contactInfo.contactId *
			  (this.contactInfo.isSecure ? 1 : -1);
	}

	/**
	 * The name is rebuilt on each call while the cache is empty. First name always comes before
	 * last name, and lastNameFirst only moves the bold to the last name. A space is added only
	 * after a non-empty first name.
	 */
	public SpannableStringBuilder getDisplayName() {

		if (TextUtils.isEmpty(this.cachedName)) {
			SpannableStringBuilder displayName = new SpannableStringBuilder();
			if (this.contactInfo != null) {
				final SpannableStringBuilder first = new SpannableStringBuilder(this.contactInfo.firstName.trim());
				final SpannableStringBuilder last = new SpannableStringBuilder(this.contactInfo.lastName.trim());
				if (this.lastNameFirst)
					last.setSpan(new StyleSpan(Typeface.BOLD), NONE, last.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				else
					first.setSpan(new StyleSpan(Typeface.BOLD), NONE, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				displayName.append(first)
						.append(TextUtils.isEmpty(first) ? "" : " ")
						.append(last);
				if (TextUtils.isEmpty(displayName)) {
					// When both name parts are blank, the first entry the matching store has for
					// the contact is used, or rawName if there is none.
					final CharSequence name = (CharSequence) (this.contactInfo.isSecure ? this.presenceManager : this.groupManager)
							.getEntriesForContact(this.contactInfo.contactId).stream()
							.map(new FieldExtractor(6))
							.findAny().orElse(rawName);
					displayName.append(name);
				}
			} else {
				CharSequence sequence = TextUtils.isEmpty(this.rawName) ? this.fallbackName : this.rawName;
				displayName.append(sequence);
			}
			this.cachedName = displayName;
		}
		return this.cachedName;
	}

	/**
	 * The contact's shield icon is used unless a call is attached. A breakout call gives null. A
	 * trusted gateway gets the gateway icon, a conflicting authenticity gets revoked, and an
	 * incoming untrusted call gets unverified. Otherwise the contact's shield is used, or
	 * unverified if there is none.
	 */
	public Integer getSecurityIcon() {

		Integer rtv = null;
		if (this.contactInfo != null)
			rtv = this.contactInfo.getShieldIcon();

		if (this.callState != null) {
			final CallInfo call = this.callState;
			Integer callIcon = null;
			if (!call.isBreakoutCall) {
				if (call == null) {
					throw new IllegalArgumentException("null callInfo not allowed");
				}
				if ((call.numberType == NumberType.NT_GATEWAY) &&
						(call.authenticityLevel == AuthenticityLevel.AL_TRUSTED)) {
					callIcon = R.drawable.ic_gateway_incall;
				} else if (call.authenticityLevel.isInConflict()) {
					callIcon = R.drawable.ic_shield_revoked_18dp;
				} else if (!call.isOutgoing && call.authenticityLevel != AuthenticityLevel.AL_TRUSTED) {
					callIcon = R.drawable.ic_shield_unverified_18dp;
				}
				if (callIcon == null) {
					callIcon = rtv != null ? rtv : R.drawable.ic_shield_unverified_18dp;
				}
			}
			rtv = callIcon;
		}
		return rtv;
	}

	public Integer getStatusIcon() {
		return getSecurityIcon();
	}

	/**
	 * Phone-book contacts always give null. For secure contacts it returns the first number that
	 * passes ItemPredicate(4).
	 */
	public final SecureNumberEntry2 findPrimaryNumber() {

		final List<SecureNumberEntry2> entries = new ArrayList<>();
		if (this.contactInfo != null && this.contactInfo.isSecure) entries.addAll(this.presenceManager.getNumbersForContact(this.contactInfo.contactId));
		return (SecureNumberEntry2) entries.stream().filter(new ItemPredicate(4)).findFirst().orElse(null);
	}

	/**
	 * Tries each source in order: a primary secure number, then the photo Uri, then an initials
	 * drawable for a named contact with a non-zero id, then defaultIconRes. A Uri parse failure
	 * returns null.
	 */
	public Object loadAvatar() {

		if (this.contactInfo != null) {
			final SecureNumberEntry2 line = this.findPrimaryNumber();
			if (line != null) return line;

			final boolean custom = this.contactInfo.photoPath != null && !this.contactInfo.photoPath.isEmpty();
			if (custom) {
				try {
					return Uri.parse(this.contactInfo.photoPath);
				} catch (Throwable e) {
					return null;
				}
			} else if (!TextUtils.isEmpty(this.contactInfo.getDisplayName()) &&
					this.contactInfo.contactId != 0) {
				final AvatarDrawable.Builder builder = new AvatarDrawable.Builder();
				builder.backgroundColor = 0;
				builder.setContext(this.context.getApplicationContext());
				builder.round = false;
				builder.firstName = this.contactInfo.firstName;
				builder.lastName = this.contactInfo.lastName;
				builder.setSize(this.avatarSize);
				return new AvatarDrawable(builder);
			}
		}
		return this.defaultIconRes;
	}

	public String getFirstName() {
		return this.contactInfo == null ? null : this.contactInfo.firstName;
	}

	public String getLastName() {
		return this.contactInfo == null ? null : this.contactInfo.lastName;
	}

	public String getCompanyName() {
		return this.contactInfo == null ? null : this.contactInfo.companyName;
	}

	public String getDepartment() {
		return this.contactInfo == null ? null : this.contactInfo.department;
	}

	/** The contact's first number, from the secure store or the phone book. */
	public SecureNumberEntry2 getPhoneNumber() {
		if (this.contactInfo == null) return null;
		final List<SecureNumberEntry2> entries = (this.contactInfo.isSecure ? this.presenceManager : this.groupManager)
				.getEntriesForContact(this.contactInfo.contactId);
		return entries == null || entries.isEmpty() ? null : entries.get(0);
	}

	public SecureNumberEntry2 getSecureNumber() {
		return findPrimaryNumber();
	}

	/**
	 * contactInfo must be non-null.
	 */
	public String getSortableName(boolean lastNameFirst) {

		return this.contactInfo.getUpperCaseName(lastNameFirst);
	}

	/**
	 * A valid secure-store entry wins and carries its security level. Otherwise the phone-book
	 * cache is asked, and it may return null.
	 */
	public final ContactInfo createContactInfo(String number) {

		final SecureContactEntry entry = this.presenceManager.findContactByNumber(number);

		if (entry != null && entry.isValid())
			return new ContactInfo(this.context, entry, this.presenceManager.getSecurityLevel(entry.getID()));

		return this.groupManager.findContactInfo(number);
	}

	/**
	 * cachedName, sectionKey and cachedAvatar are not cleared here, so binding must happen before
	 * those getters are first read.
	 */
	public void bind(String number, ContactInfo contactInfo) {

		this.rawName = number;
		this.contactInfo = contactInfo;
	}

	/**
	 * identityManager must be set. The display and section caches keep the order they were built
	 * with.
	 */
	public final void refreshNameOrder() {

		this.lastNameFirst = this.identityManager.isContactListSortedByLastname();
	}
}
