/*
 * Walks from the main screen into each language's status list and from there into the detail
 * screen, checking the extras the list puts on the detail intent. It also checks that each list
 * opening flips the interstitial flag. A fresh app is started for every language so no earlier
 * screen carries over.
 */
package whats.status.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class StatusListTest extends HostTest {

    @Test
    public void everyStatusListOpensTheDetailScreenAtTheTappedStatus() throws Exception {
        // Nine passes, one per language index, each paired with STATUS_TABLES[language] for the
        // database check.
        for (int language = 0; language < 9; language++) {
            MainActivity main = startApp();
            Activity statuses = open(tap(main, page(main, language), 1));
            ListView list = (ListView) statuses.findViewById(R.id.listView1);
            Intent intent = tap(statuses, list, 2);

            assertEquals(StatusDetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(2, intent.getIntExtra("MSG POSITION", -1));
            assertEquals(rows(list), intent.getStringArrayListExtra("WHOLELIST"));
            assertEquals(language, intent.getIntExtra("whichopen", -1));
            // The expected id is the first status_id among the cat_id=2 rows of that language's
            // table, ordered by _id, compared as a string.
            assertEquals(column("SELECT status_id FROM " + STATUS_TABLES[language] + " WHERE cat_id=2 ORDER BY _id"
                    ).get(0), String.valueOf(intent.getIntExtra("favouriteni matakute", -1)));

            Activity detail = open(intent);
            assertShowsStatusAboveButtons(detail, rows(list).get(2));
            // Entry 2 of a three-row list is the last page, so the counter reads "3/3".
            assertEquals("3/3", ((TextView) detail.findViewById(R.id.counter)).getText().toString());
            assertEquals(View.VISIBLE, detail.findViewById(R.id.fav).getVisibility());
        }
    }

    @Test
    public void statusListsAskForInterstitialsUnderAlternatingUnitIds() throws Exception {
        AdPreferences prefs = new AdPreferences(org.robolectric.RuntimeEnvironment.getApplication());
        MainActivity main = startApp();
        // A fresh start leaves the flag true, and each list opening flips it: false after page 0,
        // true again after page 5.
        assertTrue(prefs.isInterFirst());
        open(tap(main, page(main, 0), 0));
        assertFalse(prefs.isInterFirst());
        open(tap(main, page(main, 5), 0));
        assertTrue(prefs.isInterFirst());
    }
}
