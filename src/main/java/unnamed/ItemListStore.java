/*
 * Keeps an ordered list of ActionButtonModel entries and an enabled flag in LiveData so observers
 * learn of changes. Every mutator copies the current list into a new ArrayList, edits the copy and
 * posts it with setValue. The store itself therefore never alters a list it has already posted.
 * Entries are matched by comparing a type string with TextUtils.equals. LiveData requires setValue
 * to be called on the main thread.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of items and a boolean flag as LiveData.
 */
public class ItemListStore {

    /**
     * Both values start non-null, an empty list and false, so readers work before any setter runs.
     */
    public final MutableLiveData<List<ActionButtonModel>> items = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<Boolean> enabled = new MutableLiveData<>(false);

    public void setItems(List<ActionButtonModel> list) {
        // Copies the argument so later edits to the caller's list do not reach observers; null
        // becomes an empty list.
        items.setValue(list != null ? new ArrayList<>(list) : new ArrayList<>());
    }

    public void addItem(ActionButtonModel item) {
        if (item == null){
            return;
        }
        List<ActionButtonModel> current = items.getValue();
        // A null stored value is treated as an empty list before appending.
        List<ActionButtonModel> copy = current == null ? new ArrayList<>() : new ArrayList<>(current);
        copy.add(item);
        items.setValue(copy);
    }

    /**
     * Returns the first entry whose type equals the argument. With TextUtils.equals, a null type
     * matches an entry whose type is null. Returns null when there is no match or the list is
     * empty.
     */
    public ActionButtonModel findItem(String type) {
        List<ActionButtonModel> current = items.getValue();
        if (CollectionUtils4.isEmpty(current)) {
            return null;
        }

        for (ActionButtonModel item : current) {
            if (TextUtils.equals(type, item.getType())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Replaces every entry with a matching type, not just the first, and reports whether any
     * matched. Null entries are dropped while the list is rebuilt. The rebuilt list is posted even
     * when nothing matched. Example: [A, null, B] with B's type becomes [A, newItem] and returns
     * true.
     */
    public boolean replaceItem(String type, ActionButtonModel newItem) {
        if (newItem != null && items != null){
            List<ActionButtonModel> current = items.getValue();
            if (CollectionUtils4.isEmpty(current)) {
                return false;
            }
            List<ActionButtonModel> newlList = new ArrayList<>();
            boolean replaced = false;
            for(int i = 0; i < current.size(); ++i) {
                if (current.get(i)!=null){
                    if (TextUtils.equals(type, current.get(i).getType())) {
                        newlList.add(newItem);
                        replaced = true;
                    } else {
                        newlList.add(current.get(i));
                    }
                }
            }
            items.setValue(newlList);
            return replaced;
        }
        return false;
    }

    /**
     * Position of the first entry with a matching type, or -1 when none matches or the list is
     * empty.
     */
    public int indexOfItem(String type) {
        List<ActionButtonModel> current = items.getValue();
        if (CollectionUtils4.isEmpty(current)) {
            return -1;
        }

        for (int i = 0; i < current.size(); ++i) {
            if (TextUtils.equals(type, current.get(i).getType())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The index must lie in 0..size-1. Inserting at size, or into an empty list, is silently
     * ignored; for example, with 3 entries index 3 does nothing. Use addItem to append.
     */
    public void insertItem(int index, ActionButtonModel item) {
        if (item == null){
            return;
        }
        List<ActionButtonModel> current = items.getValue();
        if (current != null && index >= 0 && index < current.size()) {
            List<ActionButtonModel> newItems = new ArrayList<>(current);
            newItems.add(index, item);
            items.setValue(newItems);
        }
    }

    /**
     * An out-of-range index is ignored without posting a new value.
     */
    public void removeItemAt(int index) {
        List<ActionButtonModel> current = items.getValue();
        if (current != null && index >= 0 && index < current.size()) {
            List<ActionButtonModel> newItems = new ArrayList<>(current);
            newItems.remove(index);
            items.setValue(newItems);
        }
    }

    /**
     * The argument is compared against getType like the other lookups, and only the first matching
     * entry is removed.
     */
    public boolean removeItemByName(String name) {
        int index = indexOfItem(name);
        if (index >= 0) {
            removeItemAt(index);
            return true;
        }
        return false;
    }

    /**
     * Returns a copy, so changes made by the caller do not reach the store or its observers.
     */
    public List<ActionButtonModel> getItems() {
        List<ActionButtonModel> current = items.getValue();
        return current != null ? new ArrayList<>(current) : new ArrayList<>();
    }

    public boolean containsItem(String type) {
        return findItem(type) != null;
    }

    public void setEnabled(boolean value) {
        enabled.setValue(value);
    }

    public boolean isEnabled() {
        Boolean v = enabled.getValue();
        // An unset or null flag counts as false.
        return v != null ? v : false;
    }

    public LiveData<List<ActionButtonModel>> getItemsLiveData() {
        return items;
    }

    public LiveData<Boolean> getEnabledLiveData() {
        return enabled;
    }
}
