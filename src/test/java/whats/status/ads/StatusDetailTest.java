/*
 * Drives the status detail screen under Robolectric through HostTest's helpers, checking paging
 * and its counter, copy, the two share buttons, the favourite toggle and ad flags. Each test opens
 * its own activity from a prepared intent and then acts through view clicks or direct pager moves.
 * Every such action is followed by idle() before counters, database columns, toasts, dialogs or
 * started intents are read. The first test also swaps DatabaseHelper.database for a copy that
 * records every cursor it creates, so it can check they end up closed.
 */
package whats.status.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StatusDetailTest extends HostTest {

    /**
     * Reads the 1-based position over the list size, e.g. "2/3" while the second of three statuses
     * is shown.
     */
    private static String counter(Activity detail) {
        return ((TextView) detail.findViewById(R.id.counter)).getText().toString();
    }

    /**
     * Zero-based, so page 1 is the one the counter shows as "2/3".
     */
    private static int currentPage(Activity detail) {
        return ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem();
    }

    /**
     * Every button press goes through here so the click and idle() always come as a pair before
     * any assertion reads the screen.
     */
    private static void press(Activity detail, int button) {
        detail.findViewById(button).performClick();
        idle();
    }

    @Test
    public void pagesThroughStatusesHidingNextAndPrevAtTheEnds() throws Exception {
        // The counter reading "2/3" shows this intent opens the pager on entry 1 of a three-entry
        // list.
        Activity detail = open(detailIntent(0, 0, 1));
        List<Cursor> cursors = new ArrayList<>();
        // Reopens the same database file with a cursor factory that keeps every cursor it makes.
        // Because this runs after open(), only queries from later actions are recorded.
        DatabaseHelper.database = SQLiteDatabase.openDatabase(DatabaseHelper.database.getPath(), (db, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        }, SQLiteDatabase.OPEN_READWRITE);
        View next = detail.findViewById(R.id.next);
        View prev = detail.findViewById(R.id.prev);
        assertEquals("2/3", counter(detail));

        // On the last page next becomes INVISIBLE, not GONE, so it keeps its space, while prev
        // stays visible.
        press(detail, R.id.next);
        assertEquals("3/3", counter(detail));
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, prev.getVisibility());

        // Two presses walk from 3/3 back to 1/3, where prev is hidden and next comes back.
        press(detail, R.id.prev);
        press(detail, R.id.prev);
        assertEquals("1/3", counter(detail));
        assertEquals(View.INVISIBLE, prev.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        assertEquals("2/3", counter(detail));
        assertEquals(View.VISIBLE, prev.getVisibility());

        // The counter must still match whatever page this press leaves. assertFalse keeps the
        // closed-cursor loop from passing with nothing recorded.
        press(detail, R.id.button1);
        assertEquals((currentPage(detail) + 1) + "/3", counter(detail));
        assertFalse(cursors.isEmpty());
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }

        // The home item and the back press must each finish their activity.
        detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(detail.isFinishing());
        Activity again = open(detailIntent(0, 0, 0));
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void withoutANetworkTheButtonsStillSitBelowTheStatus() throws Exception {
        // The network is turned off before open() so the screen is built offline. The banner must
        // then be GONE, taking no space, with entry 1 still drawn above the buttons.
        network(false);
        Intent intent = detailIntent(3, 2, 1);
        Activity detail = open(intent);
        assertEquals(View.GONE, detail.findViewById(R.id.statusShayariWorldEarningAdsBanner).getVisibility());
        assertShowsStatusAboveButtons(detail, intent.getStringArrayListExtra("WHOLELIST").get(1));
    }

    @Test
    public void copiesTheShownStatusTrimmed() throws Exception {
        Intent intent = detailIntent(1, 2, 0);
        Activity detail = open(intent);
        press(detail, R.id.next);
        press(detail, R.id.copy);

        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Entry 1 is shown after one next press from entry 0, and the clipboard must hold it with
        // surrounding whitespace removed.
        assertEquals(intent.getStringArrayListExtra("WHOLELIST").get(1).trim(), clipboard.getText().toString());
        assertEquals("Status Copied", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Presses a share button, checks the dialog lists the with-link choice at 0 and the
     * without-link choice at 1, and picks one. It then unwraps the send intent carried inside the
     * chooser that the activity started.
     */
    private static Intent share(Activity detail, int button, int choice) {
        press(detail, button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Share with app link", dialog.getListView().getAdapter().getItem(0));
        assertEquals("Share without app link", dialog.getListView().getAdapter().getItem(1));
        shadowOf(dialog).clickOnItem(choice);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sharesTheShownStatusWithOrWithoutTheStoreLink() throws Exception {
        Intent intent = detailIntent(2, 0, 2);
        String status = intent.getStringArrayListExtra("WHOLELIST").get(2);
        Activity detail = open(intent);
        // Choice 0 must append this store link after the status.
        String link = "https://play.google.com/store/apps/details?id=whats.status.ssw";

        Intent withLink = share(detail, R.id.btnshare, 0);
        assertEquals(Intent.ACTION_SEND, withLink.getAction());
        assertTrue(withLink.getStringExtra(Intent.EXTRA_TEXT).startsWith("\n" + status));
        assertTrue(withLink.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        // Choice 1 must produce exactly a newline followed by the status, with nothing appended.
        assertEquals("\n" + status, share(detail, R.id.btnshare, 1).getStringExtra(Intent.EXTRA_TEXT));

        // Same dialog and texts, but the send intent is pinned to the com.whatsapp package.
        Intent whatsApp = share(detail, R.id.btnwhatsapp, 0);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        Intent whatsAppPlain = share(detail, R.id.btnwhatsapp, 1);
        assertEquals("com.whatsapp", whatsAppPlain.getPackage());
        assertEquals("\n" + status, whatsAppPlain.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteTurnsTheRowOnAndOffInItsLanguagesTable() throws Exception {
        Activity detail = open(detailIntent(6, 1, 1));
        Button fav = (Button) detail.findViewById(R.id.fav);
        // This intent shows the telugu_status row with status_id 5, which starts as favourite "1"
        // with the fav drawable.
        String favourite = "SELECT favourite FROM telugu_status WHERE status_id=5";
        assertEquals("1", column(favourite).get(0));
        assertEquals(R.drawable.fav, shadowOf(fav.getBackground()).getCreatedFromResId());

        // Each press must flip the column, the drawable and the toast together: 1 to 0 here, then
        // back to 1.
        press(detail, R.id.fav);
        assertEquals("0", column(favourite).get(0));
        assertEquals(R.drawable.unfav, shadowOf(fav.getBackground()).getCreatedFromResId());
        assertEquals("Removed from favourite", ShadowToast.getTextOfLatestToast());

        press(detail, R.id.fav);
        assertEquals("1", column(favourite).get(0));
        assertEquals(R.drawable.fav, shadowOf(fav.getBackground()).getCreatedFromResId());
        assertEquals("Added to favourite", ShadowToast.getTextOfLatestToast());
        // The english_status rows with the same ids end as 1 and 0, so the toggles wrote only to
        // the shown language's table.
        assertEquals(List.of("1", "0"), column("SELECT favourite FROM english_status WHERE status_id IN (5, 6) ORDER BY status_id"));
    }

    @Test
    public void showsTheBannerAndAnInterstitialEveryEleventhPageAndOnLeaving() throws Exception {
        AdPreferences prefs = new AdPreferences(org.robolectric.RuntimeEnvironment.getApplication());
        Activity detail = open(detailIntent(0, 0, 0));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.statusShayariWorldEarningAdsBanner).getVisibility());
        // Opening online shows the banner and leaves isBannerFirst false.
        assertFalse(prefs.isBannerFirst());

        boolean interFirst = prefs.isInterFirst();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        // change % 2 gives 1,0,1,…,0, so from page 0 each of the ten steps is a real page change.
        for (int change = 1; change <= 10; change++) {
            pager.setCurrentItem(change % 2);
            idle();
        }
        assertEquals(interFirst, prefs.isInterFirst());
        pager.setCurrentItem(1);
        idle();
        // The eleventh change flips isInterFirst.
        assertEquals(!interFirst, prefs.isInterFirst());

        // Leaving by back flips it once more, back to the starting value.
        detail.onBackPressed();
        assertEquals(interFirst, prefs.isInterFirst());
    }
}
