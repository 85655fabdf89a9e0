/*
 * Supplies a people-search page whose results come from the recent-call contacts. Each search
 * reloads that list, keeps the people whose name contains the keyword regardless of case, and
 * shows their names in a plain ListView. A tap passes the matching person to the page's choose
 * control. The found list and the adapter are filled together, so a row's position picks the same
 * person in both.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.alibaba.android.dingtalk.search.base.AbsSearchFragment;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.teleconf.home.voip.recent.TeleVoipRecentContactFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The search page of a people search: the people found go to the page's choose control. */
public final class SearchFragmentFactory {
    private SearchFragmentFactory() {
    }

    public static AbsSearchFragment create() {
        return new PeopleSearchFragment();
    }

    /** Finds the people of the user's recent calls whose name holds the keyword; a tap picks one. */
    public static class PeopleSearchFragment extends AbsSearchFragment {
        /**
         * Parallel to the adapter's rows: entry i is the person whose name is shown in row i.
         */
        private final List<UserIdentityObject> found = new ArrayList<>();
        private ArrayAdapter<String> adapter;

        @Override
        public int getLayoutId() {
            // There is no layout resource; onCreateView below builds the list in code.
            return 0;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ListView list = new ListView(inflater.getContext());
            adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
            list.setAdapter(adapter);
            list.setOnItemClickListener((parent, view, position, id) -> {
                // When the page has no choose control, a tap does nothing.
                if (getChooseControl() != null) {
                    getChooseControl().onSingleChoose(found.get(position));
                }
            });
            return list;
        }

        @Override
        protected void onSearch(final String keyword) {
            TeleVoipRecentContactFragment.loadRecentContacts(new ApiEventListener<List<UserIdentityObject>>() {
                @Override
                public void onDataReceived(List<UserIdentityObject> people) {
                    // Results that arrive before onCreateView has created the adapter are dropped.
                    if (adapter == null) {
                        return;
                    }
                    // Both are cleared together so their positions stay aligned, and each search
                    // replaces the earlier results.
                    found.clear();
                    adapter.clear();
                    // Keyword and name are both lowered with Locale.ROOT, so matching does not
                    // depend on the device language; for example, the keyword "Li" matches
                    // "Alice". An empty keyword matches every name.
                    String key = keyword.toLowerCase(Locale.ROOT);
                    for (UserIdentityObject person : people) {
                        String name = TeleVoipRecentContactFragment.nameOf(person);
                        if (name.toLowerCase(Locale.ROOT).contains(key)) {
                            found.add(person);
                            adapter.add(name);
                        }
                    }
                }

                @Override
                public void onException(String code, String reason) {
                }

                @Override
                public void onProgress(Object data, int progress) {
                }
            });
        }
    }
}
