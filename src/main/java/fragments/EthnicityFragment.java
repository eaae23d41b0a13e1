/*
 * Ethnicity picker: a single-choice list showing the server's ethnicity names, with the row whose
 * value equals the first current value ticked.
 */
package fragments;

import com.mingle.FranceCupid.R;
import com.mingle.twine.models.ChannelSettings;

/** Picks one ethnicity. */
public class EthnicityFragment extends SelectionFragment {

    public static EthnicityFragment newInstance(String currentEthnicity) {
        return withCurrent(new EthnicityFragment(), currentEthnicity);
    }

    @Override
    protected int getTitle() {
        return R.string.ethnicity;
    }

    @Override
    protected void addLists(ChannelSettings settings) {
        addItems(settings.getEthnicities(), getCurrent(0));
    }
}
