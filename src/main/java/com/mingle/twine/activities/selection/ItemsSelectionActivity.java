/*
 * Hosts one of six pickers (religion with seriousness, looking-for gender, distance, countries,
 * ethnicity, spoken languages) and sends the choice back to the screen that launched it.
 * initContent reads a numeric type and the current values from the launch intent, then swaps the
 * matching fragment into the content container. On back, returnSelectionResult reads that
 * fragment's checked flags, maps each checked index to an entry in the current user's channel
 * settings lists (or the language codes array) and packs the values into a result intent under the
 * key constants. The keys are public so the caller uses the same names, and the type is sent back
 * so the caller can tell which picker answered.
 */
package com.mingle.twine.activities.selection;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Slide;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.mingle.FranceCupid.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;

import data.LanguageData;

import java.util.ArrayList;
import java.util.List;

import fragments.CountriesFragment;
import fragments.DistanceFragment;
import fragments.EthnicityFragment;
import fragments.GenderFragment;
import fragments.LanguagesFragment;
import fragments.ReligionFragment;

import session.SessionManager;

import databinding.ActivityItemsSelectionBinding;

public class ItemsSelectionActivity extends BaseTwineActivity {

    /**
     * Assigned in initContent; setSubtitle relies on it, so it must not be called before the
     * content is set up.
     */
    private ActivityItemsSelectionBinding                   binding;

    /**
     * Picker type read from the launch intent; returnSelectionResult copies it back into the
     * result under keyType.
     */
    private int selectionType;

    /**
     * Each key joins a fixed prefix, this class's fully qualified name and a suffix, so extras for
     * this screen carry their own distinct names.
     */
    public final static String keyType =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_TYPE";
    public final static String keyAllowSelectAll =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_ALLOW_SELECT_ALL";

    /**
     * Keys for the values the caller passes in to preselect the picker.
     */
    public final static String keyCurrentReligion =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_RELIGION";
    public final static String keyCurrentReligionSeriousness =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_RELIGION_SERIOUSNESS";
    public final static String keyCurrentLookingForGender =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_GENDER";
    public final static String keyCurrentLookingForDistance =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_DISTANCE";
    public final static String keyCurrentLookingForCountries =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_COUNTRIES";
    public final static String keyCurrentEthnicity =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_ETHNICITY";
    public final static String keyCurrentUserSpeakLanguages =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_USER_SPEAK_LANGUAGES";

    /**
     * Keys for the values this activity returns in its result intent.
     */
    public final static String keyNewReligion =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_NEW_RELIGION";
    public final static String keyNewReligionSeriousness =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_NEW_RELIGION_SERIOUSNESS";
    public final static String keyNewLookingForGender =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_GENDER";
    public final static String keyNewLookingForDistance =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_DISTANCE";
    public final static String keyNewLookingForCountries =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_COUNTRIES";
    public final static String keyNewEthnicity =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_NEW_ETHNICITY";
    public final static String keyNewUserSpeakLanguages =
            "com.mingle.FranceCupid" + ItemsSelectionActivity.class.getName() + "KEY_NEW_USER_SPEAK_LANGUAGES";

    /**
     * Builds the result from whichever fragment currently fills layoutContent. For the
     * single-choice pickers (religion, seriousness, gender, distance, ethnicity), setResult runs
     * only when some slot is checked, so with nothing checked the activity keeps whatever result
     * it already had. Countries and languages always report RESULT_OK.
     */
    private void returnSelectionResult() {
        final Fragment currentSelectFragment =
                getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        User currentUser = SessionManager.getInstance().getCurrentUser();
        // Without a fragment, a logged-in user or channel settings, nothing is set and the caller
        // gets the activity's existing result.
        if (currentSelectFragment != null && currentUser != null && currentUser.getChannelSettings() != null) {
            Intent intent = new Intent();
            intent.putExtra(keyType, selectionType);
            ChannelSettings channelSettings = currentUser.getChannelSettings();
            if (currentSelectFragment instanceof ReligionFragment) {
                ReligionFragment fragment = (ReligionFragment) currentSelectFragment;
                // Only the first checked index counts; it is looked up by position in the
                // religions list, so the flag array and that list must share an order. For [false,
                // true, false], religions.get(1).getValue() is returned.
                boolean[] religionSelected = fragment.getSelectedItems();
                for (int i = 0; i < religionSelected.length; i++) {
                    if (religionSelected[i]) {
                        intent.putExtra(keyNewReligion, channelSettings.getReligions().get(i).getValue());
                        setResult(RESULT_OK, intent);
                        break;
                    }
                }
                // Seriousness is read on its own, so the intent can carry a religion, a
                // seriousness, both or neither; a second setResult passes the same intent again.
                boolean[] seriousnessSelected = fragment.getSelectedSeriousness();
                for (int i = 0; i < seriousnessSelected.length; i++) {
                    if (seriousnessSelected[i]) {
                        intent.putExtra(keyNewReligionSeriousness, channelSettings.getReligionSeriousness().get(i).getValue());
                        setResult(RESULT_OK, intent);
                        break;
                    }
                }
            } else if (currentSelectFragment instanceof GenderFragment) {
                GenderFragment fragment = (GenderFragment) currentSelectFragment;
                boolean[] genderSelected = fragment.getSelectedItems();
                // The checked index is looked up directly in getLookingForGenders(), so the entry
                // itself goes into the extra rather than a getValue() result.
                for (int i = 0; i < genderSelected.length; i++) {
                    if (genderSelected[i] && channelSettings != null) {
                        intent.putExtra(keyNewLookingForGender, channelSettings.getLookingForGenders().get(i));
                        setResult(RESULT_OK, intent);
                        break;
                    }
                }
            } else if (currentSelectFragment instanceof DistanceFragment) {
                DistanceFragment fragment = (DistanceFragment) currentSelectFragment;
                boolean[] distanceSelected = fragment.getSelectedItems();
                // The last slot maps to a null distance instead of an entry in the distances list.
                if (distanceSelected[distanceSelected.length - 1]) {
                    intent.putExtra(keyNewLookingForDistance, (String) null);
                    setResult(RESULT_OK, intent);
                } else {
                    // The loop stops before the last slot, which was handled above. For [false,
                    // true, false, false], getLookingForDistances().get(1) is returned.
                    for (int i = 0; i < distanceSelected.length - 1; i++) {
                        if (distanceSelected[i]) {
                            intent.putExtra(keyNewLookingForDistance,
                                    channelSettings.getLookingForDistances().get(i));
                            setResult(RESULT_OK, intent);
                            break;
                        }
                    }
                }
            } else if (currentSelectFragment instanceof CountriesFragment) {
                CountriesFragment fragment = (CountriesFragment) currentSelectFragment;
                boolean[] countriesSelected = fragment.getSelectedItems();
                ArrayList<String> countriesListResult = new ArrayList<>();
                // Without keyAllowSelectAll, the last slot means all countries: checked, it gives
                // an empty list; else the checked countries are collected, and that slot itself is
                // never read as a country. With the flag, or when getIntent() is null, every
                // checked slot counts. For [true, false, true, true]: no flag gives an empty list;
                // with the flag, countries 0, 2 and 3.
                if (getIntent() != null
                    && !getIntent().hasExtra(keyAllowSelectAll)) {
                    if (!countriesSelected[countriesSelected.length - 1]) {
                        for (int i = 0; i < countriesSelected.length - 1; i++) {
                            if (countriesSelected[i]) {
                                countriesListResult.add(channelSettings.getLookingForCountries()
                                                                  .get(i));
                            }
                        }
                    }
                } else {
                    if (countriesSelected.length > 0) {
                        // Collect every checked country
                        for (int i = 0; i < countriesSelected.length; i++) {
                            if (countriesSelected[i]) {
                                countriesListResult.add(channelSettings.getLookingForCountries()
                                                                  .get(i));
                            }
                        }
                    }
                }
                // Countries always report RESULT_OK, even with an empty list (for example, no flag
                // and the all-countries slot checked).
                intent.putExtra(keyNewLookingForCountries, countriesListResult);
                setResult(RESULT_OK, intent);
            } else if (currentSelectFragment instanceof EthnicityFragment) {
                EthnicityFragment fragment = (EthnicityFragment) currentSelectFragment;
                boolean[] ethnicitySelected = fragment.getSelectedItems();
                // Indexes into the ethnicity list line up with the fragment's flags; the first
                // checked entry's value is returned.
                List<AvailableItem> ethnicityList = channelSettings.getEthnicities();
                for (int i = 0; i < ethnicitySelected.length; i++) {
                    if (ethnicitySelected[i]) {
                        intent.putExtra(keyNewEthnicity, ethnicityList.get(i).getValue());
                        setResult(RESULT_OK, intent);
                        break;
                    }
                }
            } else if (currentSelectFragment instanceof LanguagesFragment) {
                LanguagesFragment fragment = (LanguagesFragment) currentSelectFragment;
                boolean[] languagesSelected = fragment.getSelectedItems();
                // Language flags are mapped by position to these codes, not to channel settings,
                // so the fragment's list must follow the order of LanguageData.getLanguageCodes().
                String[] languagesIsoArr = LanguageData.getLanguageCodes();
                ArrayList<String> selectedLanguageList = new ArrayList<>();
                // Every checked language is collected. For [true, false, true], codes 0 and 2 are
                // returned.
                for (int i = 0; i < languagesSelected.length; i++) {
                    if (languagesSelected[i]) {
                        selectedLanguageList.add(languagesIsoArr[i]);
                    }
                }
                // Sent with RESULT_OK even when the list is empty, so a caller can tell "none
                // selected" apart from a picker that set no result.
                intent.putExtra(keyNewUserSpeakLanguages, selectedLanguageList);
                setResult(RESULT_OK, intent);
            }
        }
    }

    private void setupActionBar() {
        // The toolbar in the bound layout becomes the action bar; its built-in title is hidden so
        // the layout's own title view, filled by setSubtitle, is shown instead.
        setSupportActionBar(binding.layoutToolbar.toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Slides the window in over 1000 ms when the activity enters.
     */
    private void setupTransition() {
        Slide slide = new Slide();
        slide.setDuration(1000);
        getWindow().setEnterTransition(slide);
    }

    /**
     * Each show method replaces whatever is in layoutContent, so only one picker is present at a
     * time and returnSelectionResult finds it by that container id. commitAllowingStateLoss lets
     * the swap go through even after state has been saved, at the cost of losing it if the
     * activity is later restored.
     */
    public void showEthnicityFragment(String currentEthnicity) {
        EthnicityFragment newFragment = EthnicityFragment.newInstance(currentEthnicity);
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.layoutContent, newFragment)
                                   .commitAllowingStateLoss();
    }

    public void showLanguagesFragment(ArrayList<String> currentLanguages) {
        LanguagesFragment newFragment =
                LanguagesFragment.newInstance(currentLanguages);
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.layoutContent, newFragment)
                                   .commitAllowingStateLoss();
    }

    public void showCountriesFragment(ArrayList<String> currentCountries) {
        CountriesFragment newFragment = CountriesFragment.newInstance(currentCountries);
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.layoutContent, newFragment)
                                   .commitAllowingStateLoss();
    }

    /**
     * Receives a boxed Integer; initContent passes Bundle.getInt, which yields 0 when the key is
     * absent, so from that path the value is never null.
     */
    public void showDistanceFragment(Integer currentDistance) {
        DistanceFragment newFragment =
                DistanceFragment.newInstance(currentDistance);
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.layoutContent, newFragment)
                                   .commitAllowingStateLoss();
    }

    public void showGenderFragment(String currentGender) {
        GenderFragment newFragment =
                GenderFragment.newInstance(currentGender);
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.layoutContent, newFragment)
                                   .commitAllowingStateLoss();
    }

    public void showReligionFragment(String currentReligion, String currentSeriousness) {
        ReligionFragment newFragment =
                ReligionFragment.newInstance(currentReligion, currentSeriousness);
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.layoutContent, newFragment)
                                   .commitAllowingStateLoss();
    }

    /**
     * Sets the layout first, because setupActionBar reads the toolbar from binding.
     */
    @Override
    protected void initContent(Bundle bundle) {
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_items_selection);

        setupActionBar();
        setupTransition();

        // With no extras, or a type other than 1, 2, 4, 5, 6 or 7, no fragment is shown and the
        // container stays empty. A missing keyType reads as 0.
        Bundle bundleIntent = getIntent().getExtras();
        if (bundleIntent != null) {
            selectionType = bundleIntent.getInt(keyType);
            // 1 opens religion and seriousness, 2 gender, 4 distance, 5 countries, 6 ethnicity, 7
            // languages.
            if (selectionType == 1) {
                showReligionFragment(bundleIntent.getString(keyCurrentReligion),
                                     bundleIntent.getString(keyCurrentReligionSeriousness));
            } else if (selectionType == 2) {
                showGenderFragment(bundleIntent.getString(keyCurrentLookingForGender));
            } else if (selectionType == 4) {
                showDistanceFragment(bundleIntent.getInt(keyCurrentLookingForDistance));
            } else if (selectionType == 5) {
                showCountriesFragment(bundleIntent.getStringArrayList(keyCurrentLookingForCountries));
            } else if (selectionType == 6) {
                showEthnicityFragment(bundleIntent.getString(keyCurrentEthnicity));
            } else if (selectionType == 7) {
                showLanguagesFragment(bundleIntent.getStringArrayList(keyCurrentUserSpeakLanguages));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        returnSelectionResult();
        super.onBackPressed();
    }

    /**
     * Writes to the layout's title view, not the action bar subtitle, since the action bar's own
     * title display is turned off.
     */
    public void setSubtitle(String title) {
        binding.layoutToolbar.tvTitle.setText(title);
    }

}
