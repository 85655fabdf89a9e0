/*
 * Each factory sets one listener: home leaves the kind unset so every kind is listed, and more
 * fixes it to RECENT until setMoreType changes it. onCreateView builds one RecyclerView whose
 * adapter reads the shared rows list, and onStart rebuilds those rows from the mini-app server on
 * every start, so a changed kind or new apps show when the page comes back.
 */
package com.alibaba.android.dingtalk.homeminiapp;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.homeminiapp.miniappinterface.MiniAppMoreType;
import com.alibaba.android.dingtalk.homeminiapp.miniappinterface.OnMoreClickListener;
import com.alibaba.android.dingtalk.homeminiapp.miniappinterface.OnTitleBarBackPressedListener;
import com.alibaba.android.rimet.R;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.lightapp.runtime.server.MiniAppServer;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's mini apps from the mini-app server, in one list: the home page shows the
 * first apps of each kind under the kind's title, whose "more" reaches the listener; a more page
 * shows every app of its kind. Tapping an app opens its address in the runtime's web page.
 */
public class MiniAppListFragment extends Fragment {
    /** How many apps of a kind the home page shows. */
    static final int HOME_COUNT = 4;

    /**
     * Set only by home; binding and the scroll listener both take its presence to mean the home
     * mode.
     */
    private OnMoreClickListener moreListener;
    private OnTitleBarBackPressedListener backListener;
    /**
     * Null on the home page, which makes onStart list every kind; a more page always has one,
     * since setMoreType ignores null.
     */
    private MiniAppMoreType moreType;
    private final List<Object> rows = new ArrayList<>();

    static MiniAppListFragment home(OnMoreClickListener listener) {
        MiniAppListFragment fragment = new MiniAppListFragment();
        fragment.moreListener = listener;
        return fragment;
    }

    static MiniAppListFragment more(OnTitleBarBackPressedListener listener) {
        MiniAppListFragment fragment = new MiniAppListFragment();
        fragment.backListener = listener;
        fragment.moreType = MiniAppMoreType.RECENT;
        return fragment;
    }

    void setMoreType(MiniAppMoreType type) {
        if (type != null) {
            moreType = type;
        }
    }

    /** The rows shown: a kind (its title) or an app. */
    public List<Object> getRows() {
        return rows;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(0xFFFFFFFF);
        RecyclerView list = new RecyclerView(inflater.getContext());
        // The id lets onStart find the list again to refresh it.
        list.setId(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new RowAdapter());
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int state) {
                // When a scroll settles and the list can go no further down, the home listener
                // hears it, or else a more page's; this repeats at each scroll that ends at the
                // bottom.
                if (state == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                    if (moreListener != null) {
                        moreListener.scrolledToBottom();
                    } else if (backListener != null) {
                        backListener.scrolledToBottom();
                    }
                }
            }
        });
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared first so each start rebuilds the rows instead of appending a second copy.
        rows.clear();
        // Home walks every kind in enum order, RECENT then MINE; a more page walks just its own.
        for (MiniAppMoreType kind : moreType != null ? new MiniAppMoreType[]{moreType} : MiniAppMoreType.values()) {
            List<MiniAppServer.MiniApp> apps = MiniAppServer.getInstance().getApps(kind);
            rows.add(kind);
            // Each kind's title row comes before its apps, and the cap keeps subList in range:
            // RECENT with 6 apps and MINE with 2 give 8 rows on home, while a kind with none gives
            // only its title.
            rows.addAll(moreType != null ? apps : apps.subList(0, Math.min(HOME_COUNT, apps.size())));
        }
        // onCreateView has run before onStart, so the list is found on the first start too; the
        // whole list was replaced, hence notifyDataSetChanged.
        RecyclerView list = getView() == null ? null : getView().findViewById(R.id.recycler_view);
        if (list != null && list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // 12 dp in pixels, truncated: density 1.5 gives 18 and density 3 gives 36.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView row = (TextView) holder.itemView;
            // Rows hold only kinds and MiniApp objects, so anything that is not a kind is cast to
            // an app.
            Object item = rows.get(position);
            if (item instanceof MiniAppMoreType) {
                MiniAppMoreType kind = (MiniAppMoreType) item;
                String title = getString(kind == MiniAppMoreType.MINE ? R.string.home_mini_app_mine : R.string.home_mini_app_recent);
                // the home page's kinds offer "more"; a more page's title is its kind
                row.setText(moreListener != null ? title + "  " + getString(R.string.home_mini_app_more) : title);
                // A more page sets no listener, which also clears one that a recycled row still
                // carries from an app.
                row.setOnClickListener(moreListener != null ? v -> moreListener.onMoreClick(kind) : null);
            } else {
                MiniAppServer.MiniApp app = (MiniAppServer.MiniApp) item;
                row.setText(app.name);
                row.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", app.url);
                    // The app's address travels under "url" to the runtime's common web page,
                    // opened from this fragment's activity.
                    LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(requireActivity(), bundle);
                });
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
