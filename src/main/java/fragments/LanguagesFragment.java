/*
 * Languages picker: each code becomes a row showing its language name, while the codes stay the
 * values of a multiple-choice list ticked from the current codes.
 */
package fragments;

import com.mingle.FranceCupid.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import data.LanguageData;

/** Picks the languages the user speaks, each row named by its language. */
public class LanguagesFragment extends SelectionFragment {

    public static LanguagesFragment newInstance(ArrayList<String> currentLanguages) {
        return withCurrent(new LanguagesFragment(), currentLanguages);
    }

    @Override
    protected int getTitle() {
        return R.string.languages;
    }

    @Override
    protected void addLists(ChannelSettings settings) {
        String[] codes = LanguageData.getLanguageCodes();
        List<String> rows = new ArrayList<>();
        for (String code : codes) {
            // The name is given in the default display locale, so rows read differently per device
            // while the returned codes stay the same.
            rows.add(new Locale(code).getDisplayLanguage());
        }
        addList(rows, Arrays.asList(codes), (List<?>) getCurrent(0), true);
    }
}
