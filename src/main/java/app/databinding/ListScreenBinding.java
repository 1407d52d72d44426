/*
 * Holds the views of a list screen: an add button, an index bar, tabs, a swipe-to-refresh list,
 * and an empty state made of a container and a text. It also holds the EmptyStateViewModel that a
 * subclass binds through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.melrarix.secuvoice.customui.IndexBarView;

import app.contacts2.EmptyStateViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
    public final FloatingActionButton addButton;
    public final IndexBarView indexBar;
    public final LinearLayout emptyContainer;
    public final RecyclerView list;
    public final SwipeRefreshLayout refresh;
    public final TabLayout tabs;
    public final TextView emptyText;

    public EmptyStateViewModel mViewModel;

    public ListScreenBinding(Object _bindingComponent, View _root
            , FloatingActionButton addButton
 , IndexBarView indexBar
 , LinearLayout emptyContainer
 , RecyclerView list
 , SwipeRefreshLayout refresh
 , TabLayout tabs
 , TextView emptyText
    ) {
        // Reserves three observed local field slots in the ViewDataBinding base, in which the
        // subclass can register observables.
        super(_bindingComponent, _root, 3);
        this.addButton = addButton;
        this.indexBar = indexBar;
        this.emptyContainer = emptyContainer;
        this.list = list;
        this.refresh = refresh;
        this.tabs = tabs;
        this.emptyText = emptyText;
    }
    public abstract void setViewModel(EmptyStateViewModel viewModel);
}
