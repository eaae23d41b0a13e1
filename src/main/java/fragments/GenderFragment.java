/*
 * Gender picker: the gender strings serve both as the shown rows and as the values of one
 * single-choice list.
 */
package fragments;

import com.mingle.FranceCupid.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.Collections;
import java.util.List;

/** Picks the one gender the user is looking for. */
public class GenderFragment extends SelectionFragment {

    public static GenderFragment newInstance(String currentGender) {
        return withCurrent(new GenderFragment(), currentGender);
    }

    @Override
    protected int getTitle() {
        return R.string.looking_for_gender;
    }

    @Override
    protected void addLists(ChannelSettings settings) {
        List<String> genders = settings.getLookingForGenders();
        // A null current gender matches no row, so nothing starts ticked.
        addList(genders, genders, Collections.singleton(getCurrent(0)), false);
    }
}
