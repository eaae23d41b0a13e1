/*
 * Base of the pickers: newInstance stores the current values as numbered arguments, onCreateView
 * builds a vertical layout and lets the subclass add lists, and getSelected reads back which rows
 * are ticked. Lists are kept in the order addLists adds them, so index 0 is the first one added.
 * The layout field must be set before addList runs, which onCreateView does before calling
 * addLists.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.mingle.twine.activities.selection.ItemsSelectionActivity;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import session.SessionManager;

/**
 * A picker of ItemsSelectionActivity: one or more lists whose rows come from the signed-in user's
 * channel settings, in their order, and are ticked by a tap. With no signed-in user it shows no
 * rows. The current values given to newInstance start ticked.
 */
public abstract class SelectionFragment extends Fragment {

    /**
     * Cleared on each onCreateView, so a recreated view does not keep the old ListViews and shift
     * the indices.
     */
    private final List<ListView> lists = new ArrayList<>();
    private LinearLayout layout;

    static <T extends SelectionFragment> T withCurrent(T fragment, Serializable... current) {
        Bundle arguments = new Bundle();
        for (int i = 0; i < current.length; i++) {
            // Keys are current0, current1 and so on, matching getCurrent's index; a null value is
            // stored too and reads back as null.
            arguments.putSerializable("current" + i, current[i]);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    Object getCurrent(int index) {
        return requireArguments().getSerializable("current" + index);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        lists.clear();
        User user = SessionManager.getInstance().getCurrentUser();
        // With no user or no settings, addLists is skipped and the layout stays empty, yet the
        // subtitle is still set.
        if (user != null && user.getChannelSettings() != null) {
            addLists(user.getChannelSettings());
        }
        ((ItemsSelectionActivity) requireActivity()).setSubtitle(getString(getTitle()));
        return layout;
    }

    protected abstract int getTitle();

    protected abstract void addLists(ChannelSettings settings);

    /**
     * Adds a list of rows that lets one row be ticked, or several when multiple. Row i stands for
     * values[i]; the rows whose values are in current start ticked.
     */
    ListView addList(List<String> rows, List<?> values, Collection<?> current, boolean multiple) {
        ListView list = new ListView(layout.getContext());
        list.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(layout.getContext(), multiple
                ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, rows));
        // Only indices below values.size() are checked, so extra rows are left for the subclass to
        // tick. In single mode each setItemChecked replaces the previous tick, so the last match
        // wins.
        for (int i = 0; i < values.size(); i++) {
            if (current != null && current.contains(values.get(i))) {
                list.setItemChecked(i, true);
            }
        }
        // Height 0 with weight 1 shares the vertical space equally between the lists.
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        lists.add(list);
        return list;
    }

    /** Adds a one-choice list of the items' names; the item whose value is current starts ticked. */
    void addItems(List<AvailableItem> items, Object current) {
        List<String> names = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (AvailableItem item : items) {
            names.add(item.getName());
            values.add(item.getValue());
        }
        addList(names, values, Collections.singleton(current), false);
    }

    /** One boolean a row of the index-th list, true where the row is ticked. */
    boolean[] getSelected(int index) {
        ListView list = lists.get(index);
        // Sized by getCount, so it includes any extra row such as the no-limit or all-countries
        // row.
        boolean[] selected = new boolean[list.getCount()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = list.isItemChecked(i);
        }
        return selected;
    }

    public boolean[] getSelectedItems() {
        return getSelected(0);
    }
}
