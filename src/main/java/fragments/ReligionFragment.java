/*
 * Religion picker with two single-choice lists: religions first, fed the first current value, then
 * seriousness levels, fed the second; getSelectedSeriousness reads the second list's ticks.
 */
package fragments;

import com.mingle.FranceCupid.R;
import com.mingle.twine.models.ChannelSettings;

/** Picks one religion and, in a second list, one religion seriousness. */
public class ReligionFragment extends SelectionFragment {

    public static ReligionFragment newInstance(String currentReligion, String currentSeriousness) {
        return withCurrent(new ReligionFragment(), currentReligion, currentSeriousness);
    }

    @Override
    protected int getTitle() {
        return R.string.religion;
    }

    @Override
    protected void addLists(ChannelSettings settings) {
        addItems(settings.getReligions(), getCurrent(0));
        addItems(settings.getReligionSeriousness(), getCurrent(1));
    }

    public boolean[] getSelectedSeriousness() {
        // Index 1 is the list that addLists adds second.
        return getSelected(1);
    }
}
