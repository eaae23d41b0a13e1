/*
 * Robolectric tests of ItemsSelectionActivity: before each test, a user is signed in whose
 * settings hold three religions, three seriousness levels, two genders, three distances, three
 * countries and three ethnicities. Each test opens the activity with an Intent whose keyType extra
 * chooses the picker, taps rows through ListView shadows, presses Back and checks the returned
 * extras. Values are lower case and names upper case, so the tests can tell them apart.
 */
package com.mingle.twine.activities.selection;

import static com.mingle.twine.activities.selection.ItemsSelectionActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.mingle.FranceCupid.R;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ItemsSelectionActivityTest {

    private ItemsSelectionActivity activity;

    private static List<AvailableItem> items(String... values) {
        List<AvailableItem> items = new ArrayList<>();
        for (String value : values) {
            items.add(new AvailableItem(value, value.toUpperCase()));
        }
        return items;
    }

    @Before
    public void signIn() {
        // Row order follows these lists, so christian is row 1 and 100 is row 2 in the tests
        // below.
        SessionManager.getInstance().setCurrentUser(new User(new ChannelSettings(
                items("muslim", "christian", "jewish"), items("not", "somewhat", "very"),
                List.of("male", "female"), List.of(10, 50, 100), List.of("FR", "BE", "CH"),
                items("asian", "black", "white"))));
    }

    private void open(Intent intent) {
        // setup drives the activity through create, start and resume, so the picker's view and
        // lists exist on return.
        activity = Robolectric.buildActivity(ItemsSelectionActivity.class, intent).setup().get();
    }

    /** The index-th list of the picker shown. */
    private ListView list(int index) {
        Fragment picker = activity.getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        // The picker's root is the vertical LinearLayout whose children are the lists in order;
        // getChildAt returns null past the last one.
        return (ListView) ((ViewGroup) picker.getView()).getChildAt(index);
    }

    private void tap(int index, int row) {
        shadowOf(list(index)).performItemClick(row);
    }

    /** Presses Back and returns the result Intent, null when RESULT_CANCELED. */
    private Intent back() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        int code = shadowOf(activity).getResultCode();
        // A result Intent must be present exactly when the code is RESULT_OK.
        assertEquals(code == Activity.RESULT_OK, shadowOf(activity).getResultIntent() != null);
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void opensWithNoPickerAndCancelsWhenTypeIsMissingOrUnknown() {
        // A missing type and type 3 both leave the content empty, yet Up is still shown and Back
        // still cancels.
        for (Intent intent : List.of(new Intent(), new Intent().putExtra(keyType, 3))) {
            open(intent);
            ActionBar actionBar = activity.getSupportActionBar();
            assertNotNull(actionBar);
            assertNotEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
            assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.layoutContent));
            assertNull(back());
        }
    }

    @Test
    public void setSubtitleShowsInToolbar() {
        open(new Intent());
        activity.setSubtitle("Hello");
        assertEquals("Hello", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void upReturnsResultAsBackDoes() {
        open(new Intent().putExtra(keyType, 2).putExtra(keyCurrentLookingForGender, "female"));
        ViewGroup toolbar = activity.findViewById(R.id.layoutToolbar);
        // Up is the toolbar's ImageButton, so clicking it must finish with the same result as
        // Back.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
        assertEquals("female", shadowOf(activity).getResultIntent().getStringExtra(keyNewLookingForGender));
    }

    @Test
    public void religionPreselectsAndReturnsTickedRows() {
        open(new Intent().putExtra(keyType, 1).putExtra(keyCurrentReligion, "christian")
                .putExtra(keyCurrentReligionSeriousness, "very"));
        // christian is row 1 of the religions and very is row 2 of the seriousness levels.
        assertEquals(1, list(0).getCheckedItemPosition());
        assertEquals(2, list(1).getCheckedItemPosition());
        // Taps jewish at row 2 and not at row 0; the result also carries keyType 1 back.
        tap(0, 2);
        tap(1, 0);
        Intent result = back();
        assertEquals("jewish", result.getStringExtra(keyNewReligion));
        assertEquals("not", result.getStringExtra(keyNewReligionSeriousness));
        assertEquals(1, result.getIntExtra(keyType, 0));
    }

    @Test
    public void religionSeriousnessAloneIsReturned() {
        open(new Intent().putExtra(keyType, 1));
        // Only the seriousness list gets a tick, so no religion extra is returned.
        tap(1, 1);
        Intent result = back();
        assertFalse(result.hasExtra(keyNewReligion));
        assertEquals("somewhat", result.getStringExtra(keyNewReligionSeriousness));
    }

    @Test
    public void genderPreselectsAndReturnsTickedGender() {
        open(new Intent().putExtra(keyType, 2).putExtra(keyCurrentLookingForGender, "female"));
        assertEquals("Looking for", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(1, list(0).getCheckedItemPosition());
        tap(0, 0);
        assertEquals("male", back().getStringExtra(keyNewLookingForGender));
    }

    @Test
    public void distancePreselectsAndReturnsTickedDistance() {
        open(new Intent().putExtra(keyType, 4).putExtra(keyCurrentLookingForDistance, 50));
        // 50 is row 1 of 10, 50, 100; tapping row 2 returns 100.
        assertEquals(1, list(0).getCheckedItemPosition());
        tap(0, 2);
        assertEquals(100, back().getIntExtra(keyNewLookingForDistance, 0));
    }

    @Test
    public void distanceLastRowMeansNoLimit() {
        open(new Intent().putExtra(keyType, 4));
        // With no current distance, row 3, the no-limit row, starts ticked; keeping it returns the
        // key with a null value.
        assertEquals(3, list(0).getCheckedItemPosition());
        tap(0, 3);
        Intent result = back();
        assertTrue(result.hasExtra(keyNewLookingForDistance));
        assertNull(result.getExtras().get(keyNewLookingForDistance));
    }

    @Test
    public void countriesLastRowMeansAllUnlessSelectAllIsAllowed() {
        open(new Intent().putExtra(keyType, 5));
        // With no current countries the all row starts ticked, so this tap unticks it, and then FR
        // alone is returned.
        tap(0, 3);
        tap(0, 0);
        assertEquals(List.of("FR"), back().getStringArrayListExtra(keyNewLookingForCountries));

        ArrayList<String> current = new ArrayList<>(List.of("BE"));
        // With BE current the all row starts unticked; adding FR returns FR and BE in row order.
        open(new Intent().putExtra(keyType, 5).putExtra(keyCurrentLookingForCountries, current));
        tap(0, 0);
        assertEquals(List.of("FR", "BE"), back().getStringArrayListExtra(keyNewLookingForCountries));

        open(new Intent().putExtra(keyType, 5).putExtra(keyCurrentLookingForCountries, current));
        // Ticking the all row while BE stays ticked returns an empty list.
        tap(0, 3);
        assertEquals(List.of(), back().getStringArrayListExtra(keyNewLookingForCountries));

        open(new Intent().putExtra(keyType, 5).putExtra(keyCurrentLookingForCountries, current)
                .putExtra(keyAllowSelectAll, true));
        assertEquals(3, list(0).getCount());
        tap(0, 2);
        assertEquals(List.of("BE", "CH"), back().getStringArrayListExtra(keyNewLookingForCountries));
    }

    @Test
    public void ethnicityPreselectsAndReturnsTickedEthnicity() {
        open(new Intent().putExtra(keyType, 6).putExtra(keyCurrentEthnicity, "white"));
        assertEquals(2, list(0).getCheckedItemPosition());
        tap(0, 1);
        assertEquals("black", back().getStringExtra(keyNewEthnicity));
    }

    @Test
    public void languagesPreselectAndReturnTickedCodes() {
        ArrayList<String> current = new ArrayList<>(List.of("fr", "en"));
        open(new Intent().putExtra(keyType, 7).putExtra(keyCurrentUserSpeakLanguages, current));
        // Row names come from the default locale, which is English here.
        assertEquals("French", list(0).getItemAtPosition(0));
        // Row 0 unticks fr and row 3 ticks de, so en and de come back in row order.
        tap(0, 0);
        tap(0, 3);
        assertEquals(List.of("en", "de"), back().getStringArrayListExtra(keyNewUserSpeakLanguages));
    }

    @Test
    public void noSignedInUserShowsNoRowsAndCancels() {
        SessionManager.getInstance().setCurrentUser(null);
        open(new Intent().putExtra(keyType, 7));
        // With no user the picker's layout has no child, so list(0) is null and Back cancels.
        assertNull(list(0));
        assertNull(back());
    }
}
