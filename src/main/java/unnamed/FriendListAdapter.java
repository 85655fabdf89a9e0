/*
 * Feeds the friends list view from its own copy of the friends. Each row is bound by a reusable
 * view holder that also gets the previous friend.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.user.contact.organization.friendcontact.FriendViewHolderV2;

import java.util.ArrayList;
import java.util.List;

/** The rows of the friends list, one friend a row; the choose mode tells the rows what a tap does. */
public class FriendListAdapter extends BaseAdapter {
    private final Activity activity;
    private final int chooseMode;
    /**
     * The adapter's own list, so a caller changing the list it passed in does not change the rows.
     */
    private final List<UserProfileObject> friends = new ArrayList<>();

    public FriendListAdapter(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    /**
     * Replaces every row; a null list leaves the adapter empty, and the view redraws either way.
     */
    public void setFriends(List<UserProfileObject> list) {
        friends.clear();
        if (list != null) {
            friends.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        friends.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public UserProfileObject getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The friend's uid serves as the row id.
        return friends.get(position).uid;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolderV2 holder;
        View view = convertView;
        // A recycled view is reused only if its tag is this holder type; any other view is
        // replaced by a new one.
        if (view == null || !(view.getTag() instanceof FriendViewHolderV2)) {
            holder = new FriendViewHolderV2(activity);
            // displayMode is set before createView, so the view is built for the choose mode.
            holder.displayMode = chooseMode;
            view = holder.createView(parent);
        } else {
            holder = (FriendViewHolderV2) view.getTag();
        }
        // The first row gets null as its previous friend; row 3, for example, gets the friend at
        // position 2.
        holder.bind(view, getItem(position), position > 0 ? getItem(position - 1) : null, position, parent);
        return view;
    }
}
