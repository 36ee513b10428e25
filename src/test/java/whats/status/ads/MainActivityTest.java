/*
 * Opens the app and checks each of the nine language tabs: its title, the categories its page
 * lists against that language's category table, and that tapping each category starts that
 * language's status screen with the category's statuses. The three arrays here and STATUS_TABLES
 * line up by tab index.
 */
package whats.status.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MainActivityTest extends HostTest {

    private static final List<String> TABS = Arrays.asList(
            "English", "Hindi", "Marathi", "Punjabi", "Gujrati", "Tamil", "Telugu", "Kannad", "Bangali");
    private static final String[] CATEGORY_TABLES = {"english_cat", "hindi_cat", "marathi_cat", "punjabi_cat",
            "gujarati_cat", "tamil_cat", "telugu_cat", "kannad_cat", "bangla_cat"};
    private static final String[] STATUS_SCREENS = {"EnglishStatusActivity", "HindiStatusActivity",
            "MarathiStatusActivity", "PunjabiStatusActivity", "GujaratiStatusActivity", "TamilStatusActivity",
            "TeluguStatusActivity", "KannadaStatusActivity", "BanglaDetailActivity"};

    @Test
    public void opensWithTitleNineTabsAndEachLanguagesCategories() {
        MainActivity activity = startApp();
        ActionBar bar = activity.getActionBar();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

        assertEquals("Whats Status", ((TextView) bar.getCustomView()).getText().toString());
        assertEquals(9, bar.getTabCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(TABS.get(i), ((TextView) bar.getTabAt(i).getCustomView()).getText().toString());
            ListView categories = page(activity, i);
            assertEquals(i, pager.getCurrentItem());
            // Categories appear in _id order, as in the table.
            assertEquals(column("SELECT cat_name FROM " + CATEGORY_TABLES[i] + " ORDER BY _id"), rows(categories));
        }
        // Moving the pager by hand also changes the selected tab.
        pager.setCurrentItem(2);
        idle();
        assertEquals(2, bar.getSelectedNavigationIndex());
    }

    @Test
    public void everyCategoryOpensItsLanguagesStatusList() throws Exception {
        MainActivity activity = startApp();
        for (int language = 0; language < 9; language++) {
            ListView categories = page(activity, language);
            for (int row = 0; row < categories.getCount(); row++) {
                // Each intent is opened in its own activity, while the main screen stays in place
                // for the next tap.
                Intent intent = tap(activity, categories, row);
                assertEquals("whats.status.ads." + STATUS_SCREENS[language], intent.getComponent().getClassName());
                // Row r passes r + 1, which the status list matches as cat_id: row 0 shows cat_id
                // 1.
                assertEquals(row + 1, intent.getIntExtra("MSG POSITION", 0));

                Activity statuses = open(intent);
                assertEquals(column("SELECT status FROM " + STATUS_TABLES[language] + " WHERE cat_id=? ORDER BY _id",
                        String.valueOf(row + 1)), rows((ListView) statuses.findViewById(R.id.listView1)));
            }
        }
    }
}
