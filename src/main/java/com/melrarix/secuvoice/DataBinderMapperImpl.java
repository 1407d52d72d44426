/*
 * Maps inflated layout views to their binding classes for the Android data binding library, keyed
 * two ways. A layout resource id is first turned into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP. The single-view getDataBinder then switches on that number, checks
 * that the root view's tag string names the same layout, and constructs the matching binding class
 * from the view and the DataBindingComponent. getLayoutId goes the other way, turning such a tag
 * string into the layout resource id through the nested InnerLayoutIdLookup map. Both tables are
 * filled in static initializers and read by the methods here, so every supported layout has to
 * appear consistently in the constants, the SparseIntArray, the switch and the string map.
 */
package com.melrarix.secuvoice;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static, so every instance gives the same answers; the shared tables are built once
 * per class loader, when the class is first initialized, not per instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 51 with no gaps. Zero is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "no layout of
   * this mapper". A new layout would take the next free number after the last one.
   */
  private static final int LAYOUT_ACAPPACCESS = 1;

  private static final int LAYOUT_ACCONTACTCHOOSER = 2;

  private static final int LAYOUT_ACDEVICEPERMISSIONS = 3;

  private static final int LAYOUT_ACENTERPIN = 4;

  private static final int LAYOUT_ACINCALL = 5;

  private static final int LAYOUT_ACMAIN = 6;

  private static final int LAYOUT_ACSAVESECURECONTACT = 7;

  private static final int LAYOUT_ACSCA = 8;

  private static final int LAYOUT_ACSHARETARGET = 9;

  private static final int LAYOUT_DIACTIONCHOOSER = 10;

  private static final int LAYOUT_DIGROUPMEMBERACTIONS = 11;

  private static final int LAYOUT_FLAVATAR = 12;

  private static final int LAYOUT_FRCALLLOG = 13;

  private static final int LAYOUT_FRCONTACTS = 14;

  private static final int LAYOUT_FRDIALOGYOURPROFILEEDITOPTIONS = 15;

  private static final int LAYOUT_FREDITYOURPROFILEIMAGE = 16;

  private static final int LAYOUT_FRLANDINGPAGE = 17;

  private static final int LAYOUT_FRSETTINGS = 18;

  private static final int LAYOUT_FRTIMELINE = 19;

  private static final int LAYOUT_FRYOURPROFILE = 20;

  private static final int LAYOUT_INCALLBUTTON = 21;

  private static final int LAYOUT_INCALLLOGSHIMMER = 22;

  private static final int LAYOUT_INLANDINGPAGESHIMMER = 23;

  private static final int LAYOUT_INSECUSMARTTOOLBAR = 24;

  private static final int LAYOUT_INTIMELINESHIMMER = 25;

  private static final int LAYOUT_LIACTIONITEM = 26;

  private static final int LAYOUT_LICALLLOGITEM = 27;

  private static final int LAYOUT_LICALLLOGITEMDUMMY = 28;

  private static final int LAYOUT_LICERTIFICATEDETAILS = 29;

  private static final int LAYOUT_LICHATPRESENCEMEMBER = 30;

  private static final int LAYOUT_LICONTACTSITEM = 31;

  private static final int LAYOUT_LICONTACTSITEMDUMMY = 32;

  private static final int LAYOUT_LIEXTENDEDREACTIONITEM = 33;

  private static final int LAYOUT_LILANDINGPAGEITEM = 34;

  private static final int LAYOUT_LILANDINGPAGEITEMDUMMY = 35;

  private static final int LAYOUT_LINUMBERITEM = 36;

  private static final int LAYOUT_LIREACTIONDETAILSITEM = 37;

  private static final int LAYOUT_LIRECENTACTIVITYITEM = 38;

  private static final int LAYOUT_LIRECENTSITEM = 39;

  private static final int LAYOUT_LITIMELINEATTACH = 40;

  private static final int LAYOUT_LITIMELINECALLLOG = 41;

  private static final int LAYOUT_LITIMELINECONFERENCE = 42;

  private static final int LAYOUT_LITIMELINECONTAINER = 43;

  private static final int LAYOUT_LITIMELINEITEMDUMMYIN = 44;

  private static final int LAYOUT_LITIMELINEITEMDUMMYOUT = 45;

  private static final int LAYOUT_LITIMELINEMESSAGE = 46;

  private static final int LAYOUT_LITIMELINEREPLYPREVIEW = 47;

  private static final int LAYOUT_LITIMELINESYSTEM = 48;

  private static final int LAYOUT_LLCUSTOMTOAST = 49;

  private static final int LAYOUT_LLREACTIONBUBBLE = 50;

  /**
   * Highest internal number. It equals the count of layouts, the initial capacity given to both
   * lookup tables, and the number of cases in the single-view getDataBinder switch.
   */
  private static final int LAYOUT_RVLICHATMEMBER = 51;

  // Maps layout resource ids to the internal ids used by getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Each put pairs a layout resource id with its internal number, and that number must lead to
    // the switch case checking the same layout's tag; otherwise a view would be handed to another
    // layout's binding. For example, fr_settings must map to 18 so that case LAYOUT_FRSETTINGS
    // compares the tag against "layout/fr_settings_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.ac_app_access, LAYOUT_ACAPPACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.ac_contact_chooser, LAYOUT_ACCONTACTCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.ac_device_permissions, LAYOUT_ACDEVICEPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.ac_enter_pin, LAYOUT_ACENTERPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.ac_in_call, LAYOUT_ACINCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.ac_main, LAYOUT_ACMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.ac_save_secure_contact, LAYOUT_ACSAVESECURECONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.ac_sca, LAYOUT_ACSCA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.ac_share_target, LAYOUT_ACSHARETARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.di_action_chooser, LAYOUT_DIACTIONCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.di_group_member_actions, LAYOUT_DIGROUPMEMBERACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.fl_avatar, LAYOUT_FLAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.fr_call_log, LAYOUT_FRCALLLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.fr_contacts, LAYOUT_FRCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.fr_dialog_your_profile_edit_options, LAYOUT_FRDIALOGYOURPROFILEEDITOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.fr_edit_your_profile_image, LAYOUT_FREDITYOURPROFILEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.fr_landing_page, LAYOUT_FRLANDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.fr_settings, LAYOUT_FRSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.fr_timeline, LAYOUT_FRTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.fr_your_profile, LAYOUT_FRYOURPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.in_call_button, LAYOUT_INCALLBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.in_calllog_shimmer, LAYOUT_INCALLLOGSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.in_landingpage_shimmer, LAYOUT_INLANDINGPAGESHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.in_melrarix_toolbar, LAYOUT_INSECUSMARTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.in_timeline_shimmer, LAYOUT_INTIMELINESHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_action_item, LAYOUT_LIACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_call_log_item, LAYOUT_LICALLLOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_call_log_item_dummy, LAYOUT_LICALLLOGITEMDUMMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_certificate_details, LAYOUT_LICERTIFICATEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_chat_presence_member, LAYOUT_LICHATPRESENCEMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_contacts_item, LAYOUT_LICONTACTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_contacts_item_dummy, LAYOUT_LICONTACTSITEMDUMMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_extended_reaction_item, LAYOUT_LIEXTENDEDREACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_landing_page_item, LAYOUT_LILANDINGPAGEITEM);
    // The resource is li_landingpage_item_dummy, without the underscore found in
    // li_landing_page_item above; the tag strings follow the resource names, so their keys differ
    // in the same way.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_landingpage_item_dummy, LAYOUT_LILANDINGPAGEITEMDUMMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_number_item, LAYOUT_LINUMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_reaction_details_item, LAYOUT_LIREACTIONDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_recent_activity_item, LAYOUT_LIRECENTACTIVITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_recents_item, LAYOUT_LIRECENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_timeline_attach, LAYOUT_LITIMELINEATTACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_timeline_calllog, LAYOUT_LITIMELINECALLLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_timeline_conference, LAYOUT_LITIMELINECONFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_timeline_container, LAYOUT_LITIMELINECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_timeline_item_dummy_in, LAYOUT_LITIMELINEITEMDUMMYIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_timeline_item_dummy_out, LAYOUT_LITIMELINEITEMDUMMYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_timeline_message, LAYOUT_LITIMELINEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_timeline_reply_preview, LAYOUT_LITIMELINEREPLYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.li_timeline_system, LAYOUT_LITIMELINESYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.ll_custom_toast, LAYOUT_LLCUSTOMTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.ll_reaction_bubble, LAYOUT_LLREACTIONBUBBLE);
    // After this last entry the table holds one key per internal constant, each constant used
    // exactly once, so every positive value read from it names a case in the switch below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.blackberry.secusuite.sse.R.layout.rv_li_chat_member, LAYOUT_RVLICHATMEMBER);
  }

  /**
   * Returns a new one-element list on every call; the data binding library reads this list to find
   * the other mappers it combines with this one. Nothing here caches the list, so each caller gets
   * its own.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper comes from the data binding library itself and is created afresh
    // here each time.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. The layout id picks one of 51 cases, and
   * inside a case the view's tag must equal that layout's key string exactly. For example,
   * R.layout.fr_settings gives internal 18, and the tag "layout/fr_settings_0" yields a
   * SettingsProfileBinding. The same id with tag "layout/fr_timeline_0" throws
   * IllegalArgumentException, even though that tag names another known layout.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id never put into the table comes back as 0, the SparseIntArray default, for example a
    // layout that has no entry here. Such ids skip every check and reach the final return of null,
    // so the caller gets null rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive value means the id was registered. Internal numbers start at 1, so the 0 default
    // can never be mistaken for a real layout.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be registered, so views of unregistered
      // layouts may carry no tag at all without failing here.
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag fails with a plain RuntimeException, not
      // the IllegalArgumentException used for a wrong tag. A caller that catches only
      // IllegalArgumentException will not catch this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every positive value from the lookup has a case, so exactly one case runs; it either
      // returns a binding or throws, and no case falls through into the next.
      switch(localizedLayoutId) {
        // Each case tests with String.equals on a literal. A tag that is not a String, or a String
        // that differs in any character, fails the test, and the tag's toString text goes into the
        // exception message.
        case  LAYOUT_ACAPPACCESS: {
          if ("layout/ac_app_access_0".equals(tag)) {
            // Binding constructors take the view first and the component second; both are passed
            // on from the caller unchanged.
            return new app.databinding.ToolbarLayoutBinding(view, component);
          }
          // Reached only when a tag is present but is not this layout's key. An example is a view
          // inflated from ac_main but passed with the ac_app_access id; the message names the
          // layout that was expected and the tag that was received.
          throw new IllegalArgumentException("The tag for ac_app_access is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCONTACTCHOOSER: {
          if ("layout/ac_contact_chooser_0".equals(tag)) {
            return new app.databinding.ToolbarContainerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ac_contact_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACDEVICEPERMISSIONS: {
          if ("layout/ac_device_permissions_0".equals(tag)) {
            return new app.databinding.DevicePermissionsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ac_device_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACENTERPIN: {
          if ("layout/ac_enter_pin_0".equals(tag)) {
            return new app.databinding.PinEntryBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ac_enter_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACINCALL: {
          if ("layout/ac_in_call_0".equals(tag)) {
            return new app.databinding.InCallBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ac_in_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACMAIN: {
          if ("layout/ac_main_0".equals(tag)) {
            return new app.databinding.MainBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ac_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACSAVESECURECONTACT: {
          if ("layout/ac_save_secure_contact_0".equals(tag)) {
            return new app.databinding.ContactEditBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ac_save_secure_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACSCA: {
          if ("layout/ac_sca_0".equals(tag)) {
            return new app.databinding.ScaStepsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ac_sca is invalid. Received: " + tag);
        }
        case  LAYOUT_ACSHARETARGET: {
          if ("layout/ac_share_target_0".equals(tag)) {
            return new app.databinding.RecentsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ac_share_target is invalid. Received: " + tag);
        }
        case  LAYOUT_DIACTIONCHOOSER: {
          if ("layout/di_action_chooser_0".equals(tag)) {
            return new app.databinding.ActionChooserBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for di_action_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_DIGROUPMEMBERACTIONS: {
          if ("layout/di_group_member_actions_0".equals(tag)) {
            return new app.databinding.ActionMenuBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for di_group_member_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_FLAVATAR: {
          if ("layout/fl_avatar_0".equals(tag)) {
            return new app.databinding.FlAvatarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fl_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRCALLLOG: {
          if ("layout/fr_call_log_0".equals(tag)) {
            return new app.databinding.CallLogFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fr_call_log is invalid. Received: " + tag);
        }
        case  LAYOUT_FRCONTACTS: {
          if ("layout/fr_contacts_0".equals(tag)) {
            // Binding class names here do not follow the layout names; fr_contacts, for instance,
            // builds ContactsFragmentBindingImpl. To find or change the class built for a layout,
            // go by the tag string in the case, not by the class name.
            return new app.databinding.ContactsFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fr_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRDIALOGYOURPROFILEEDITOPTIONS: {
          if ("layout/fr_dialog_your_profile_edit_options_0".equals(tag)) {
            return new app.databinding.PhotoEditBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fr_dialog_your_profile_edit_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FREDITYOURPROFILEIMAGE: {
          if ("layout/fr_edit_your_profile_image_0".equals(tag)) {
            return new app.databinding.ProfilePhotoBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fr_edit_your_profile_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRLANDINGPAGE: {
          if ("layout/fr_landing_page_0".equals(tag)) {
            // fr_landing_page builds LandingPageBinding, while in_landingpage_shimmer further down
            // builds the distinct class LandingPageBinding2. Swapping the two would bind each view
            // with the class meant for the other layout.
            return new app.databinding.LandingPageBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fr_landing_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRSETTINGS: {
          if ("layout/fr_settings_0".equals(tag)) {
            return new app.databinding.SettingsProfileBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fr_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRTIMELINE: {
          if ("layout/fr_timeline_0".equals(tag)) {
            // The pattern is the same in every case: one literal tag, one constructor, and one
            // throw whose message repeats the layout name in plain form.
            return new app.databinding.TimelineFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fr_timeline is invalid. Received: " + tag);
        }
        case  LAYOUT_FRYOURPROFILE: {
          if ("layout/fr_your_profile_0".equals(tag)) {
            return new app.databinding.ProfileHeaderBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fr_your_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_INCALLBUTTON: {
          if ("layout/in_call_button_0".equals(tag)) {
            return new app.databinding.InCallButtonBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for in_call_button is invalid. Received: " + tag);
        }
        case  LAYOUT_INCALLLOGSHIMMER: {
          if ("layout/in_calllog_shimmer_0".equals(tag)) {
            return new app.databinding.CallLogListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for in_calllog_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_INLANDINGPAGESHIMMER: {
          if ("layout/in_landingpage_shimmer_0".equals(tag)) {
            // This is the second of the two landing page classes; its tag key spells landingpage
            // without an underscore, matching the resource name.
            return new app.databinding.LandingPageBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for in_landingpage_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_INSECUSMARTTOOLBAR: {
          if ("layout/in_melrarix_toolbar_0".equals(tag)) {
            return new app.databinding.ToolbarContactBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for in_melrarix_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INTIMELINESHIMMER: {
          if ("layout/in_timeline_shimmer_0".equals(tag)) {
            return new app.databinding.InTimelineShimmerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for in_timeline_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_LIACTIONITEM: {
          if ("layout/li_action_item_0".equals(tag)) {
            // li_action_item builds AvatarItemBinding, while li_contacts_item_dummy builds
            // AvatarItemBinding2, so the suffix decides which layout's views the binding expects.
            return new app.databinding.AvatarItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_action_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LICALLLOGITEM: {
          if ("layout/li_call_log_item_0".equals(tag)) {
            return new app.databinding.CallDetailItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_call_log_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LICALLLOGITEMDUMMY: {
          if ("layout/li_call_log_item_dummy_0".equals(tag)) {
            return new app.databinding.CallListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_call_log_item_dummy is invalid. Received: " + tag);
        }
        case  LAYOUT_LICERTIFICATEDETAILS: {
          if ("layout/li_certificate_details_0".equals(tag)) {
            return new app.databinding.CertificateDetailsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_certificate_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LICHATPRESENCEMEMBER: {
          if ("layout/li_chat_presence_member_0".equals(tag)) {
            return new app.databinding.ContactAvatarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_chat_presence_member is invalid. Received: " + tag);
        }
        case  LAYOUT_LICONTACTSITEM: {
          if ("layout/li_contacts_item_0".equals(tag)) {
            return new app.databinding.TimelineMessageBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_contacts_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LICONTACTSITEMDUMMY: {
          if ("layout/li_contacts_item_dummy_0".equals(tag)) {
            // This is the counterpart of the AvatarItemBinding case above; the tag checked here
            // belongs to li_contacts_item_dummy.
            return new app.databinding.AvatarItemBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for li_contacts_item_dummy is invalid. Received: " + tag);
        }
        case  LAYOUT_LIEXTENDEDREACTIONITEM: {
          if ("layout/li_extended_reaction_item_0".equals(tag)) {
            return new app.databinding.ReactionMenuBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_extended_reaction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LILANDINGPAGEITEM: {
          if ("layout/li_landing_page_item_0".equals(tag)) {
            return new app.databinding.ConversationItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for li_landing_page_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LILANDINGPAGEITEMDUMMY: {
          if ("layout/li_landingpage_item_dummy_0".equals(tag)) {
            return new app.databinding.ContactItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_landingpage_item_dummy is invalid. Received: " + tag);
        }
        case  LAYOUT_LINUMBERITEM: {
          if ("layout/li_number_item_0".equals(tag)) {
            return new app.databinding.ContactNumberBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_number_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIREACTIONDETAILSITEM: {
          if ("layout/li_reaction_details_item_0".equals(tag)) {
            return new app.databinding.ConversationItemBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for li_reaction_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIRECENTACTIVITYITEM: {
          if ("layout/li_recent_activity_item_0".equals(tag)) {
            return new app.databinding.CallListItemBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for li_recent_activity_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIRECENTSITEM: {
          if ("layout/li_recents_item_0".equals(tag)) {
            return new app.databinding.ChatPreviewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_recents_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LITIMELINEATTACH: {
          if ("layout/li_timeline_attach_0".equals(tag)) {
            // li_timeline_attach builds AttachmentItemBindingImpl, while li_timeline_reply_preview
            // builds AttachmentItemBinding. The two class names differ only by the Impl suffix,
            // and each must stay with its own layout.
            return new app.databinding.AttachmentItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for li_timeline_attach is invalid. Received: " + tag);
        }
        case  LAYOUT_LITIMELINECALLLOG: {
          if ("layout/li_timeline_calllog_0".equals(tag)) {
            return new app.databinding.CallHeaderBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_timeline_calllog is invalid. Received: " + tag);
        }
        case  LAYOUT_LITIMELINECONFERENCE: {
          if ("layout/li_timeline_conference_0".equals(tag)) {
            return new app.databinding.ConferenceStatusBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_timeline_conference is invalid. Received: " + tag);
        }
        case  LAYOUT_LITIMELINECONTAINER: {
          if ("layout/li_timeline_container_0".equals(tag)) {
            return new app.databinding.MessageContentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_timeline_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LITIMELINEITEMDUMMYIN: {
          if ("layout/li_timeline_item_dummy_in_0".equals(tag)) {
            // The dummy_in and dummy_out layouts have separate internal numbers, 44 and 45, and
            // separate tags, so each builds its own binding class even though the two layout names
            // differ only in their last word.
            return new app.databinding.AvatarFrameBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_timeline_item_dummy_in is invalid. Received: " + tag);
        }
        case  LAYOUT_LITIMELINEITEMDUMMYOUT: {
          if ("layout/li_timeline_item_dummy_out_0".equals(tag)) {
            return new app.databinding.SingleViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_timeline_item_dummy_out is invalid. Received: " + tag);
        }
        case  LAYOUT_LITIMELINEMESSAGE: {
          if ("layout/li_timeline_message_0".equals(tag)) {
            return new app.databinding.TimelineItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_timeline_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LITIMELINEREPLYPREVIEW: {
          if ("layout/li_timeline_reply_preview_0".equals(tag)) {
            // This is the plain AttachmentItemBinding, matched to the reply preview tag rather
            // than the attach tag.
            return new app.databinding.AttachmentItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_timeline_reply_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_LITIMELINESYSTEM: {
          if ("layout/li_timeline_system_0".equals(tag)) {
            return new app.databinding.SubtitleBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for li_timeline_system is invalid. Received: " + tag);
        }
        case  LAYOUT_LLCUSTOMTOAST: {
          if ("layout/ll_custom_toast_0".equals(tag)) {
            return new app.databinding.AvatarLabelBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ll_custom_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_LLREACTIONBUBBLE: {
          if ("layout/ll_reaction_bubble_0".equals(tag)) {
            return new app.databinding.ReactionBubbleBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ll_reaction_bubble is invalid. Received: " + tag);
        }
        case  LAYOUT_RVLICHATMEMBER: {
          if ("layout/rv_li_chat_member_0".equals(tag)) {
            // Last case, for internal number 51; with it the switch covers every value stored in
            // INTERNAL_LAYOUT_ID_LOOKUP.
            return new app.databinding.RvLiChatMemberBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for rv_li_chat_member is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unregistered layout ids, because every registered id returns or throws
    // inside the switch. Null tells the caller that this mapper has no binding for the id.
    return null;
  }

  /**
   * Variant for a layout given as several root views. An empty array returns null before any
   * lookup. For a registered id, the first view must carry a tag, or a RuntimeException is thrown.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The empty array is handled first so that the read of views[0] below cannot throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view variant; 0 again means the id is not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of the remaining views are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id, with 0 for unknown tags, matching
   * the default the id lookup uses for missing keys. For example, "layout/ac_main_0" gives
   * R.layout.ac_main, while "layout/ac_main" or "layout/ac_main_1" give 0 because keys must match
   * exactly.
   */
  @Override
  public final int getLayoutId(String tag) {
    // HashMap accepts a null key and would simply return null, so this check mainly returns early.
    // It also keeps InnerLayoutIdLookup from being initialized by a call that passes null.
    if (tag == null) {
      return 0;
    }
    // The result is held as an Integer so that a missing key, which HashMap returns as null, can
    // be tested before unboxing; unboxing a null Integer would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A found key is unboxed to its int resource id; for example, "layout/fr_timeline_0" returns
    // R.layout.fr_timeline.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The tag-to-id map lives in its own nested class. Java runs a nested class's static initializer
   * only when that class is first used, so the string map is built on the first getLayoutId call
   * with a non-null tag, not when the outer class is initialized.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, and values are layout
     * resource ids. There are 51 entries, one per internal constant, so both directions cover the
     * same set of layouts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);
    static {
      // Each key must match, character for character, the literal in the corresponding switch
      // case. If the two drift apart, getLayoutId would report a layout whose views getDataBinder
      // then rejects with IllegalArgumentException.
      sKeys.put("layout/ac_app_access_0", com.blackberry.secusuite.sse.R.layout.ac_app_access);
      sKeys.put("layout/ac_contact_chooser_0", com.blackberry.secusuite.sse.R.layout.ac_contact_chooser);
      sKeys.put("layout/ac_device_permissions_0", com.blackberry.secusuite.sse.R.layout.ac_device_permissions);
      sKeys.put("layout/ac_enter_pin_0", com.blackberry.secusuite.sse.R.layout.ac_enter_pin);
      sKeys.put("layout/ac_in_call_0", com.blackberry.secusuite.sse.R.layout.ac_in_call);
      sKeys.put("layout/ac_main_0", com.blackberry.secusuite.sse.R.layout.ac_main);
      sKeys.put("layout/ac_save_secure_contact_0", com.blackberry.secusuite.sse.R.layout.ac_save_secure_contact);
      sKeys.put("layout/ac_sca_0", com.blackberry.secusuite.sse.R.layout.ac_sca);
      sKeys.put("layout/ac_share_target_0", com.blackberry.secusuite.sse.R.layout.ac_share_target);
      sKeys.put("layout/di_action_chooser_0", com.blackberry.secusuite.sse.R.layout.di_action_chooser);
      sKeys.put("layout/di_group_member_actions_0", com.blackberry.secusuite.sse.R.layout.di_group_member_actions);
      sKeys.put("layout/fl_avatar_0", com.blackberry.secusuite.sse.R.layout.fl_avatar);
      sKeys.put("layout/fr_call_log_0", com.blackberry.secusuite.sse.R.layout.fr_call_log);
      sKeys.put("layout/fr_contacts_0", com.blackberry.secusuite.sse.R.layout.fr_contacts);
      sKeys.put("layout/fr_dialog_your_profile_edit_options_0", com.blackberry.secusuite.sse.R.layout.fr_dialog_your_profile_edit_options);
      sKeys.put("layout/fr_edit_your_profile_image_0", com.blackberry.secusuite.sse.R.layout.fr_edit_your_profile_image);
      sKeys.put("layout/fr_landing_page_0", com.blackberry.secusuite.sse.R.layout.fr_landing_page);
      sKeys.put("layout/fr_settings_0", com.blackberry.secusuite.sse.R.layout.fr_settings);
      sKeys.put("layout/fr_timeline_0", com.blackberry.secusuite.sse.R.layout.fr_timeline);
      sKeys.put("layout/fr_your_profile_0", com.blackberry.secusuite.sse.R.layout.fr_your_profile);
      sKeys.put("layout/in_call_button_0", com.blackberry.secusuite.sse.R.layout.in_call_button);
      sKeys.put("layout/in_calllog_shimmer_0", com.blackberry.secusuite.sse.R.layout.in_calllog_shimmer);
      sKeys.put("layout/in_landingpage_shimmer_0", com.blackberry.secusuite.sse.R.layout.in_landingpage_shimmer);
      // The key and resource id both use the layout name in_melrarix_toolbar. The internal
      // constant used for it in the id table and the switch carries a different name, so search
      // for this layout by its resource name.
      sKeys.put("layout/in_melrarix_toolbar_0", com.blackberry.secusuite.sse.R.layout.in_melrarix_toolbar);
      sKeys.put("layout/in_timeline_shimmer_0", com.blackberry.secusuite.sse.R.layout.in_timeline_shimmer);
      sKeys.put("layout/li_action_item_0", com.blackberry.secusuite.sse.R.layout.li_action_item);
      sKeys.put("layout/li_call_log_item_0", com.blackberry.secusuite.sse.R.layout.li_call_log_item);
      sKeys.put("layout/li_call_log_item_dummy_0", com.blackberry.secusuite.sse.R.layout.li_call_log_item_dummy);
      sKeys.put("layout/li_certificate_details_0", com.blackberry.secusuite.sse.R.layout.li_certificate_details);
      sKeys.put("layout/li_chat_presence_member_0", com.blackberry.secusuite.sse.R.layout.li_chat_presence_member);
      sKeys.put("layout/li_contacts_item_0", com.blackberry.secusuite.sse.R.layout.li_contacts_item);
      sKeys.put("layout/li_contacts_item_dummy_0", com.blackberry.secusuite.sse.R.layout.li_contacts_item_dummy);
      sKeys.put("layout/li_extended_reaction_item_0", com.blackberry.secusuite.sse.R.layout.li_extended_reaction_item);
      sKeys.put("layout/li_landing_page_item_0", com.blackberry.secusuite.sse.R.layout.li_landing_page_item);
      sKeys.put("layout/li_landingpage_item_dummy_0", com.blackberry.secusuite.sse.R.layout.li_landingpage_item_dummy);
      sKeys.put("layout/li_number_item_0", com.blackberry.secusuite.sse.R.layout.li_number_item);
      sKeys.put("layout/li_reaction_details_item_0", com.blackberry.secusuite.sse.R.layout.li_reaction_details_item);
      sKeys.put("layout/li_recent_activity_item_0", com.blackberry.secusuite.sse.R.layout.li_recent_activity_item);
      sKeys.put("layout/li_recents_item_0", com.blackberry.secusuite.sse.R.layout.li_recents_item);
      sKeys.put("layout/li_timeline_attach_0", com.blackberry.secusuite.sse.R.layout.li_timeline_attach);
      sKeys.put("layout/li_timeline_calllog_0", com.blackberry.secusuite.sse.R.layout.li_timeline_calllog);
      sKeys.put("layout/li_timeline_conference_0", com.blackberry.secusuite.sse.R.layout.li_timeline_conference);
      sKeys.put("layout/li_timeline_container_0", com.blackberry.secusuite.sse.R.layout.li_timeline_container);
      sKeys.put("layout/li_timeline_item_dummy_in_0", com.blackberry.secusuite.sse.R.layout.li_timeline_item_dummy_in);
      sKeys.put("layout/li_timeline_item_dummy_out_0", com.blackberry.secusuite.sse.R.layout.li_timeline_item_dummy_out);
      sKeys.put("layout/li_timeline_message_0", com.blackberry.secusuite.sse.R.layout.li_timeline_message);
      sKeys.put("layout/li_timeline_reply_preview_0", com.blackberry.secusuite.sse.R.layout.li_timeline_reply_preview);
      sKeys.put("layout/li_timeline_system_0", com.blackberry.secusuite.sse.R.layout.li_timeline_system);
      sKeys.put("layout/ll_custom_toast_0", com.blackberry.secusuite.sse.R.layout.ll_custom_toast);
      sKeys.put("layout/ll_reaction_bubble_0", com.blackberry.secusuite.sse.R.layout.ll_reaction_bubble);
      // Last key. A layout added to this mapper needs an entry here as well as a new constant, a
      // put into INTERNAL_LAYOUT_ID_LOOKUP and a switch case with the same tag string.
      sKeys.put("layout/rv_li_chat_member_0", com.blackberry.secusuite.sse.R.layout.rv_li_chat_member);
    }
  }
}
