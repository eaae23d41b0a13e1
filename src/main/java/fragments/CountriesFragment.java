/*
 * Countries picker: rows are the server's countries, optionally followed by an all-countries row,
 * in a multiple-choice list whose ticks start from the current countries.
 */
package fragments;

import android.content.Intent;
import android.widget.ListView;

import com.mingle.FranceCupid.R;
import com.mingle.twine.activities.selection.ItemsSelectionActivity;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks several countries. Unless the activity's Intent has keyAllowSelectAll, a last row stands
 * for all countries; it starts ticked when no current countries are given.
 */
public class CountriesFragment extends SelectionFragment {

    public static CountriesFragment newInstance(ArrayList<String> currentCountries) {
        return withCurrent(new CountriesFragment(), currentCountries);
    }

    @Override
    protected int getTitle() {
        return R.string.looking_for_countries;
    }

    @Override
    protected void addLists(ChannelSettings settings) {
        List<String> countries = settings.getLookingForCountries();
        List<?> current = (List<?>) getCurrent(0);
        Intent intent = requireActivity().getIntent();
        // With no Intent there is no extra row; otherwise the row exists only when
        // keyAllowSelectAll is absent, whatever its value.
        boolean lastRow = intent != null && !intent.hasExtra(ItemsSelectionActivity.keyAllowSelectAll);
        List<String> rows = new ArrayList<>(countries);
        if (lastRow) {
            rows.add(getString(R.string.all_countries));
        }
        ListView list = addList(rows, countries, current, true);
        if (lastRow) {
            // The all row sits at index countries.size(), past the values, so addList never ticks
            // it; with FR, BE, CH it is row 3, ticked when the current list is null or empty.
            list.setItemChecked(countries.size(), current == null || current.isEmpty());
        }
    }
}
