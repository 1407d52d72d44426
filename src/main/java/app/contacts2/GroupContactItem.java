/*
 * Group row that always shows the large group icon and no security icon.
 */
package app.contacts2;

import com.blackberry.secusuite.sse.R;

public final class GroupContactItem extends ContactViewModel {

	@Override
	public final synchronized Object getAvatar() {

		return R.drawable.ic_group_icon_large;
	}

	@Override
	public final Integer getSecurityIcon() {

		return null;
	}
}
