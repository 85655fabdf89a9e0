/*
 * Lays out a menu page's entries as centred text cells in a RecyclerView grid, with one column per
 * entry up to five. The constructor copies the entries and builds the view and adapter once. Each
 * bound cell passes its click to the listener given at construction. The setSpanCount override
 * keeps the base class's count and the grid's layout manager in step.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.tools.MenuObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu page of entries in a grid, at most five to a row; a click on an entry goes to the page's
 * listener.
 */
public class MenuRecyclerPage extends MenuPage {
    public static final int MAX_SPAN_COUNT = 5;

    /** Told which entry of the page was clicked. */
    public interface OnMenuClickListener {
        void onMenuClick(MenuObject menu);
    }

    private final CharSequence title;
    private final List<MenuObject> menus;
    private final RecyclerView recyclerView;
    private final GridLayoutManager layoutManager;

    public MenuRecyclerPage(Context context, CharSequence title, List<MenuObject> menus,
                            final OnMenuClickListener listener) {
        this.title = title;
        // Copied so that later changes to the caller's list cannot pull the adapter's item count
        // away from its items. A null list throws here.
        this.menus = new ArrayList<>(menus);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts with one column. The setSpanCount call below sets the real count, and it needs
        // layoutManager assigned first because the override writes to it.
        layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);
        // For example, 3 entries give 3 columns and 8 give 5 columns over two rows. 0 entries give
        // 0, which the base class raises to 1.
        setSpanCount(Math.min(MAX_SPAN_COUNT, this.menus.size()));
        // 12dp converted to pixels once, and shared by every cell's padding on all four sides.
        final int padding = ToastUtils.dp2px(context, 12.0F);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                item.setPadding(padding, padding, padding, padding);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final MenuObject menu = MenuRecyclerPage.this.menus.get(position);
                TextView item = (TextView) holder.itemView;
                item.setText(menu.title);
                // A new listener on each bind, because a recycled cell must point to the entry it
                // now shows. With a null listener, clicks do nothing.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMenuClick(menu);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return MenuRecyclerPage.this.menus.size();
            }
        });
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        // Reads the value back through getSpanCount, so the grid gets the clamped count and never
        // less than 1.
        layoutManager.setSpanCount(getSpanCount());
    }

    /** Height the page adds to its rows: it has nothing above or below its grid. */
    public int getExtraHeight() {
        return 0;
    }

    /** The page's rows scroll within the window's height limit rather than stretch it. */
    public boolean isMeasuredHeightPreferred() {
        return false;
    }
}
