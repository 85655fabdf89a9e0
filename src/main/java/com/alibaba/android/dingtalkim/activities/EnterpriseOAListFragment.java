/*
 * Builds a filter picker from JSON strings set before it is shown. onCreateDialog parses the short
 * list (or the full one when none is given) into two parallel lists of names and filter types
 * through read. When that fails it closes itself and reports through OnErrorListener; otherwise it
 * shows the names. A tap on a real entry reports its type and closes, while the extra last entry
 * swaps in the full list in place.
 */
package com.alibaba.android.dingtalkim.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringResources;

/**
 * The work-notification list's sender filter picker: the filter entries given as JSON
 * ({"array":[{"name":…,"filterType":index}]}), the short list first when one is given, with a last
 * entry that shows them all. A tap hands the entry's filterType on; entries that can't be read make
 * the picker close and report an error instead.
 */
public class EnterpriseOAListFragment extends DialogFragment {

    public interface OnErrorListener {
        void onError();
    }

    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

    private String limitedArrayJson;
    private String arrayJson;
    private OnErrorListener onErrorListener;
    private OnFilterClickListener onFilterClickListener;

    /**
     * Only onCreateDialog reads these, so they must be set before the dialog is created; a null
     * limitedArrayJson means the full list is shown at once.
     */
    public void setFilterData(String limitedArrayJson, String arrayJson) {
        this.limitedArrayJson = limitedArrayJson;
        this.arrayJson = arrayJson;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        onFilterClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<String> names = new ArrayList<>();
        final List<Integer> types = new ArrayList<>();
        final boolean limited = limitedArrayJson != null;
        if (!read(limited ? limitedArrayJson : arrayJson, names, types)) {
            if (onErrorListener != null) {
                onErrorListener.onError();
            }
            // Turning off showing and dismissing keep the placeholder Dialog returned below from
            // ever appearing, while the method still returns a non-null Dialog.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(requireContext());
        }
        // The extra name has no matching type, so it sits at index types.size(), which the click
        // handler uses to tell it apart.
        if (limited) {
            names.add(getString(com.alibaba.android.rimet.R.string.dt_im_oa_filter_show_all));
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names);
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(StringResources.dt_work_oa_message_filter_title)
                .setAdapter(adapter, null)
                .create();
        // The dialog's ListView is reached here, once the dialog is shown. Since setAdapter got no
        // listener, a tap closes the picker only through the dismiss below.
        dialog.setOnShowListener(d -> {
            ListView list = dialog.getListView();
            list.setOnItemClickListener((parent, view, position, id) -> {
                // Example: a short list of 3 entries gives 4 names and 3 types, so positions 0 to
                // 2 report types.get(position) and position 3 is "show all". After the swap names
                // has no extra entry, so every row takes this branch.
                if (position < types.size()) {
                    if (onFilterClickListener != null) {
                        onFilterClickListener.onFilterClick(types.get(position));
                    }
                    dismiss();
                } else {
                    // The last entry of the short list shows every entry.
                    names.clear();
                    types.clear();
                    read(arrayJson, names, types);
                    adapter.notifyDataSetChanged();
                }
            });
        });
        return dialog;
    }

    /**
     * Fills names and types in step, one of each per object of "array". Any RuntimeException while
     * parsing or reading, such as malformed JSON or a missing "array", returns false, possibly
     * after some entries were already added.
     */
    private static boolean read(String json, List<String> names, List<Integer> types) {
        try {
            JSONArray array = JSON.parseObject(json).getJSONArray("array");
            for (int i = 0; i < array.size(); i++) {
                JSONObject one = array.getJSONObject(i);
                names.add(one.getString("name"));
                types.add(one.getIntValue("filterType"));
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
