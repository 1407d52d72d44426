package com.melrarix.secuvoice.timeline;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.activity.SecureActionBarKeyActivity;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.swig.timeline.TimelineCursor;

import app.call.ChatGroupCreator;
import app.timeline.AppTimelineEntryFactory;
import app.timeline.MainThreadRecentsAdapter;
import app.timeline.TimelineContact;
import app.timeline.TimelineContactWithContext;
import app.ui.ThemeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Share target of the system chooser: lists the recent conversations, and hands the shared text or
 * attachment with the chosen chat or number on to the home screen, which opens that chat.
 */
public abstract class ShareTargetChooserActivity extends SecureActionBarKeyActivity {
    public static final int UNSET = 0;

    public MainThreadRecentsAdapter adapter;
    public AppTimelineEntryFactory timelineProvider;
    public ChatGroupCreator targetFactory;
    public ViewGroup loadingContainer;
    public RecyclerView chooserList;
    public TextView emptyView;
    public SwipeRefreshLayout refreshLayout;
    public ViewGroup shimmerContainer;
    /**
     * Set while a load that shows the loader runs; the delayed shimmer shows only while it is set.
     */
    public volatile boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
    }

    /**
     * Reads the whole timeline into the recents list; with a loader the shimmer shows when the
     * load takes longer than the delay of reloadList.
     */
    public void loadTimeline(boolean withLoader) {
        if (withLoader) {
            // loading is set before reloadList because showShimmer does nothing unless it is set.
            loading = true;
            reloadList();
        }
        // The cursor is read to its end on the calling thread before the adapter is updated.
        TimelineCursor timeline = timelineProvider.timelineRepository.controller.getTimeline();
        List<TimelineContact> entries = new ArrayList<>();
        while (timeline.moveToNext()) {
            // Each row gets its own contact holding the entry at the cursor position.
            TimelineContact contact = new TimelineContactWithContext(this);
            contact.entry = timeline.getEntry();
            entries.add(contact);
        }
        adapter.setEntries(entries);
        // Clears loading, so a later shimmer request shows nothing.
        refreshOrShowList();
    }

    public void reloadList() {
        showShimmer();
    }

    public void refreshOrShowList() {
        loading = false;
        showList();
    }

    public void showShimmer() {
        // A shimmer request that arrives after the load has finished is dropped, so it cannot hide
        // the list.
        if (!loading) {
            return;
        }
        shimmerContainer.setVisibility(View.VISIBLE);
        chooserList.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public void showList() {
        refreshLayout.setRefreshing(false);
        shimmerContainer.setVisibility(View.GONE);
        chooserList.setVisibility(View.VISIBLE);
        // The empty view shows only when the adapter has no items.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void showDialogPanel() {
        showDialog(getString(R.string.group_name_saving), false);
    }

    /**
     * Opens the chat given by its id, or else the one-to-one chat of the number, with what was
     * shared.
     */
    public void shareToChat(String chatId, String msisdnE164) {
        Intent intent = new Intent(this, HomeActivity_.class);
        // An existing home screen is brought to the top and activities above it are cleared,
        // rather than a second one being started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Only non-null targets are added; the home screen reads whichever extras are present.
        if (chatId != null) {
            intent.putExtra("shareTargetChatId", chatId);
        }
        if (msisdnE164 != null) {
            intent.putExtra("shareTargetMsisdnE164", msisdnE164);
        }
        Intent shared = getIntent();
        // Both a single stream URI and text can be forwarded together.
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        if (stream != null) {
            intent.putExtra("sharedAttachmentUri", stream);
        }
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        if (text != null) {
            intent.putExtra("sharedText", text);
        }
        startActivity(intent);
        // Finishing keeps the chooser out of the back stack.
        finish();
    }

    @Override
    public void onPauseAuth() {
        loadingContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLockOut() {
        loadingContainer.setVisibility(View.VISIBLE);
        // The loader shows only on the first load, when the list is empty; later reloads keep the
        // list visible.
        loadTimeline(adapter.getItemCount() == 0);
    }

    @Override
    public final void onAuthCancelled() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (authController.isUnlocked()) {
            onUnlocked();
        } else {
            authController.requestUnlock();
        }
    }
}
