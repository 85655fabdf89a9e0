/*
 * Feeds a list view from its own copy of the items. Each row reuses the recycled view when there
 * is one and shows text only for OrgItem entries. The name is drawn at half opacity when that
 * organization's attendance is closed. OrgItem.compareTo gives the order for callers that sort the
 * items before handing them over.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the attendance entrance's organization list: each organization's name, marked
 * when its attendance is closed.
 */
public class OrgListAdapter extends BaseAdapter {

    /**
     * One organization: its name, logo, corp id, page address, how often the user chose it, and
     * whether its attendance is closed. Organizations chosen more often sort first, then by name.
     */
    public static class OrgItem implements Comparable<OrgItem> {
        public final String name;
        public final String logoUrl;
        public final String corpId;
        public final String url;
        public final int clickCount;
        public final boolean attendClosed;

        public OrgItem(String name, String logoUrl, String corpId, String url, int clickCount, boolean attendClosed) {
            this.name = name;
            this.logoUrl = logoUrl;
            this.corpId = corpId;
            this.url = url;
            this.clickCount = clickCount;
            this.attendClosed = attendClosed;
        }

        /**
         * Higher click counts come first: counts 5 and 2 give -1, so the 5 sorts ahead. On equal
         * counts the names decide by String.compareTo, with null treated as empty, so an unnamed
         * item sorts before named ones. The comparison is case-sensitive, so "Zeta" sorts before
         * "alpha".
         */
        @Override
        public int compareTo(OrgItem other) {
            if (clickCount != other.clickCount) {
                return clickCount > other.clickCount ? -1 : 1;
            }
            String a = name == null ? "" : name;
            String b = other.name == null ? "" : other.name;
            return a.compareTo(b);
        }
    }

    private final Context mContext;
    private final List<Object> mItems = new ArrayList<>();

    public OrgListAdapter(Context context) {
        mContext = context;
    }

    /**
     * The items are copied, so later changes to the caller's list show only after another setItems
     * call. A null list clears the rows.
     */
    public void setItems(List<?> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        // A position out of range gives null instead of throwing.
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row is assumed to come from this adapter's simple_list_item_1, so that text1
     * exists in it. A row whose item is not an OrgItem has its text cleared, so it shows no name
     * left over from earlier use.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        Object item = getItem(position);
        TextView text = row.findViewById(android.R.id.text1);
        if (item instanceof OrgItem) {
            OrgItem org = (OrgItem) item;
            text.setText(org.name);
            text.setAlpha(org.attendClosed ? 0.5f : 1f);
        } else {
            text.setText(null);
        }
        return row;
    }
}
