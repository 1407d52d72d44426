package app.group;

import static app.timeline.ConversationTest.click;
import static app.timeline.ConversationTest.find;
import static app.timeline.ConversationTest.homeOnChats;
import static app.timeline.ConversationTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.contacts.ContactChooserActivity_;
import com.melrarix.secuvoice.home.HomeActivity_;

import java.util.ArrayList;

import app.contacts2.SecureNumberEntry2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A group chat created from the conversation list's menu holds its members, and its members screen lists them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GroupCreateTest
{
	@Test
	public void aGroupCreatedFromTheChatsMenuListsItsMembers() throws Exception
	{
		HomeActivity_ home = homeOnChats();
		// The user closes the questions the home screen asks on a first start.
		for (Fragment dialog : home.getSupportFragmentManager().getFragments())
		{
			if (dialog instanceof DialogFragment)
			{
				((DialogFragment) dialog).dismiss();
			}
		}
		shadowOf(home).clickMenuItem(R.id.create_groupchat);
		// The chooser is never run; its result is handed back below.
		ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(ContactChooserActivity_.class.getName(), chooser.intent.getComponent().getClassName());
		ArrayList<SecureNumberEntry2> members = new ArrayList<>();
		for (String number : new String[] {"+4930222222", "+4930333333"})
		{
			SecureNumberEntry2 member = new SecureNumberEntry2();
			member.msisdn = number;
			members.add(member);
		}
		// The same extra keys the contact chooser puts on its result.
		shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK,
				new Intent().putParcelableArrayListExtra("NUMBER_LIST_EXTRA_KEY", members).putExtra("CHAT_NAME_EXTRA_KEY", "Team"));
		settle();

		// The new group's conversation opens under its name.
		assertNotNull(find(home.getWindow().getDecorView(), "Team"));
		// Back in the list (a tap on the chats tab), the group's row shows its name; a tap on its avatar shows its members screen.
		home.findViewById(R.id.bottom_navigation_item_timeline).performClick();
		settle();
		RecyclerView list = home.findViewById(R.id.rv_timeline);
		// One row: the new group is the only conversation.
		assertEquals(1, list.getChildCount());
		assertNotNull(find(list.getChildAt(0), "Team"));
		click(firstClickable(list.getChildAt(0)));
		RecyclerView memberList = home.findViewById(R.id.rv_members);
		// Three members although two numbers were picked; only the two picked numbers are checked
		// by text.
		assertNotNull(find(home.getWindow().getDecorView(), "3 members"));
		assertEquals(3, memberList.getChildCount());
		assertNotNull(find(memberList, "+4930222222"));
		assertNotNull(find(memberList, "+4930333333"));
	}

	/** The first view inside the row, depth first, that handles clicks of its own: the avatar. */
	private static View firstClickable(View view)
	{
		// Children are searched before the view itself, so the innermost clickable view wins and
		// the row counts only when no child is clickable.
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View found = firstClickable(((ViewGroup) view).getChildAt(i));
				if (found != null)
				{
					return found;
				}
			}
		}
		return view.hasOnClickListeners() ? view : null;
	}
}
