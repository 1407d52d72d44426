/*
 * Main settings screen built with data binding. onCreate caches the title, privacy policy URL and
 * the string, registration and contacts services while ActivityHelper.current briefly points at
 * this fragment's observers. onCreateView inflates fr_settings through DataBindingUtil and keeps
 * the binding, and bindViews fills a ProfileViewModel with the user's number, name and avatar and
 * wires each menu row to a MenuClickListener. onDestroyView unbinds and drops the binding.
 */
package app.settings;

import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SettingsBinding;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import java.util.HashMap;
import java.util.Locale;

import app.call.RegistrationManager;
import app.profile.ProfileViewModel;
import app.ui.ItemPredicate;
import app.ui.SharedStringResolver;
import app.ui.dialog.AvatarDrawable;
import app.contacts2.ContactSyncManager2;
import helper.ActivityHelper;
import views.ViewBinder;
import views.ViewFinder;

public final class SettingsFragment extends SettingsFragmentBase implements ViewFinder, ViewBinder {
    public static final int FRAGMENT_ID = 0;
    public View rootView;
    public ViewDataBinding binding3;
    public final ActivityHelper observers = new ActivityHelper(16);

    public SettingsFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        // Returns null before onCreateView or after onDestroyView, when rootView is null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        // binding3 is set only when this class inflated the layout itself, so bindViews expects
        // onCreateView to have taken that branch.
        binding = (SettingsBinding) binding3;
        binding.aboutLabel.setText(cryptoCardManager.loadString(R.string.settings_list_item_about));
        // TextUtils.isEmpty treats null and empty alike, so the privacy policy row is hidden in
        // both cases.
        final int visibility = TextUtils.isEmpty(privacyPolicyUrl) ? View.GONE : View.VISIBLE;
        this.binding.settingsPrivacyPolicy.setVisibility(visibility);
        SettingsBinding binding2 = this.binding;
        // The view model is scoped to this fragment, so a later bindViews on the same fragment
        // gets the same instance and overwrites its saved state.
        final ProfileViewModel viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        viewModel.savedState.set("KEY_IS_PROFILE_PICTURE_SUPPORTED", this.settingsStore.getClientConfiguration().isContactProfileSupported());
        final String localNumber = this.settingsStore.getMsisdn();
        // Formatted with the default locale's country; the raw number is still what the contact
        // lookup below uses.
        final String formattedNumber =
                PhoneNumberUtils.formatNumber(localNumber, Locale.getDefault().getCountry());
        viewModel.savedState.set("KEY_PHONE_NUMBER", formattedNumber);
        // A null entry means no secure contact record for the user, and the screen falls back to
        // the self-contact name and person icon.
        final SecureContactEntry entry = this.contactsRepository.findContact(localNumber);
        String contactName;
        Object drawableResource;
        if (entry != null) {
            viewModel.savedState.set("KEY_INITIALS", entry.getInitials());
            viewModel.savedState.set("KEY_FULL_NAME", entry.getDisplayName());
            // Only the first profile image is checked; if ItemPredicate(6) rejects it, later
            // images are not tried and an initials avatar is built instead.
            drawableResource = this.contactsRepository.getProfileImages(entry.getID()).stream()
                    .findFirst().filter(new ItemPredicate(6))
                    .orElse(null);
            if (drawableResource == null) {
                contactName = entry.getInitials();
                // Blank initials such as "  " fail this check because every code point is
                // whitespace.
                if (!TextUtils.isEmpty(contactName) && !contactName.codePoints().allMatch(Character::isWhitespace)) {
                    // Strip leading and trailing whitespace code points.
                    int offset = contactName.length();
                    int start;
                    int codePointAt;
                    // Example: " AB " gives start 1 and offset 3, so the substring is "AB"; steps
                    // use charCount so a supplementary code point is skipped whole.
                    for (start = 0; start < offset; start += Character.charCount(codePointAt)) {
                        codePointAt = contactName.codePointAt(start);
                        if (!Character.isWhitespace(codePointAt)) {
                            break;
                        }
                    }
                    int codePointBefore;
                    for (; offset > start; offset -= Character.charCount(codePointBefore)) {
                        codePointBefore = Character.codePointBefore(contactName, offset);
                        if (!Character.isWhitespace(codePointBefore)) {
                            break;
                        }
                    }
                    contactName = contactName.substring(start, offset);

                    // A round avatar of size 20 with background colour 0, built against the
                    // application context rather than the activity.
                    AvatarDrawable.AvatarDrawableBuilder builder = new AvatarDrawable.AvatarDrawableBuilder();
                    builder.backgroundColor = 0;
                    builder.setContext(this.getContext().getApplicationContext());
                    builder.round = true;
                    builder.setSize(20);
                    // First and last chars become the avatar letters; a single char leaves
                    // lastName empty. These are chars, so a surrogate pair would be split.
                    builder.firstName = String.valueOf(contactName.charAt(0));
                    builder.lastName = contactName.length() > 1
                            ? String.valueOf(contactName.charAt(contactName.length() - 1)) : "";
                    drawableResource = new AvatarDrawable(builder);
                } else {
                    // Empty or blank initials fall back to the generic person icon.
                    drawableResource = R.drawable.ic_person_24dp;
                }
            }
            // The posted value is an Object: a profile image, an AvatarDrawable or a boxed
            // drawable resource id.
            viewModel.postValue(drawableResource);
        } else {
            viewModel.savedState.set("KEY_FULL_NAME", getString(R.string.chat_membership_self_contact_name));
            viewModel.postValue(R.drawable.ic_person_24dp);
        }
        binding2.setViewModel(viewModel);
        // The view lifecycle owner ties binding updates to the current view, and
        // executePendingBindings applies them now rather than on the next frame.
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        this.binding.executePendingBindings();
        // Each row gets the index MenuClickListener switches on; the container row's 6 lands in
        // its default profile branch.
        this.binding.settingsSecurity.setOnClickListener(new MenuClickListener(this, 0));
        this.binding.settingsRegistration.setOnClickListener(new MenuClickListener(this, 1));
        this.binding.settingsGeneral.setOnClickListener(new MenuClickListener(this, 2));
        this.binding.settingsTheme.setOnClickListener(new MenuClickListener(this, 3));
        this.binding.settingsAbout.setOnClickListener(new MenuClickListener(this, 4));
        this.binding.settingsPrivacyPolicy.setOnClickListener(new MenuClickListener(this, 5));
        this.binding.settingsContainer.setOnClickListener(new MenuClickListener(this, 6));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ActivityHelper activityHelper = observers;
        ActivityHelper activityHelper2 = ActivityHelper.current;
        // The previous helper is restored after super.onCreate, so the swap lasts only for this
        // call.
        ActivityHelper.current = activityHelper;
        Resources resources = getActivity().getResources();
        title = resources.getString(R.string.settings_title);
        // Cached here so bindViews can hide the privacy row and MenuClickListener can open the
        // URL.
        privacyPolicyUrl = resources.getString(R.string.privacy_policy_url);
        cryptoCardManager = SharedStringResolver.getInstance(getActivity());
        settingsStore = RegistrationManager.getInstance(getActivity());
        contactsRepository = ContactSyncManager2.getInstance(getActivity());
        ActivityHelper.registerListener(this);
        super.onCreate(bundle);
        ActivityHelper.current = activityHelper2;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (rootView == null) {
            // Inflated with the activity's inflater and a null component; binding3 is kept for
            // bindViews and for unbinding.
            binding3 = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fr_settings, viewgroup, false, null);
            rootView = binding3.getRoot();
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Unbinding before dropping the reference detaches the binding from the destroyed views.
        binding3.unbind();
        binding3 = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        observers.notifyViewChanged(this);
    }
}
