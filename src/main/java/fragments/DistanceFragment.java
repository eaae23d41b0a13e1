/*
 * Distance picker: each listed distance becomes a formatted row in a single-choice list, followed
 * by a no-limit row that stands for any current value not in the list.
 */
package fragments;

import com.mingle.FranceCupid.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks one distance, or the last row, no distance limit, which starts ticked when the current
 * distance is none of the listed ones.
 */
public class DistanceFragment extends SelectionFragment {

    public static DistanceFragment newInstance(Integer currentDistance) {
        return withCurrent(new DistanceFragment(), currentDistance);
    }

    @Override
    protected int getTitle() {
        return R.string.looking_for_distance;
    }

    @Override
    protected void addLists(ChannelSettings settings) {
        List<Integer> distances = settings.getLookingForDistances();
        List<String> rows = new ArrayList<>();
        for (Integer distance : distances) {
            rows.add(getString(R.string.distance_row, distance));
        }
        rows.add(getString(R.string.no_distance_limit));
        Object current = getCurrent(0);
        // The no-limit row is index distances.size(), so with 10, 50, 100 it is row 3; a null or
        // unlisted current distance ticks it, while a listed one leaves its own row ticked.
        addList(rows, distances, Collections.singleton(current), false)
                .setItemChecked(distances.size(), !distances.contains(current));
    }
}
