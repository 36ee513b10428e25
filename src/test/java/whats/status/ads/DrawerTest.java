/*
 * Checks MainActivity's navigation drawer: the home button toggles it and the action bar title
 * follows, resuming closes it, and each row is tapped to see what it starts. Rows 0 to 8 open one
 * language's favourites and then a detail screen from them; rows 10 to 12 start the store pages
 * and a share chooser.
 */
package whats.status.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class DrawerTest extends HostTest {

    private static ListView drawer(Activity activity) {
        return (ListView) activity.findViewById(R.id.slider_list);
    }

    /** Lets the drawer's slide run to its end: the host draws frames as the clock moves on. */
    private static void settle(Activity activity) {
        // 40 steps of 50 ms move the clock two seconds in all, with a drawing after each; the
        // bitmap only gives draw a target.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void homeButtonOpensAndClosesTheDrawerAndResumeClosesIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        DrawerLayout layout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        View list = drawer(activity);

        // The home item is handled and the drawer opens, with the title switched to Favourite
        // while open.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        settle(activity);
        assertTrue(layout.isDrawerOpen(list));
        assertEquals("Favourite", activity.getActionBar().getTitle().toString());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(activity);
        assertFalse(layout.isDrawerOpen(list));
        assertEquals("Whats Status", activity.getActionBar().getTitle().toString());

        layout.openDrawer(list);
        settle(activity);
        // Pausing and resuming with the drawer open leaves it closed.
        controller.pause().resume();
        settle(activity);
        assertFalse(layout.isDrawerOpen(list));
    }

    @Test
    public void languageEntriesOpenThatLanguagesFavourites() throws Exception {
        // The drawer row index is the language index carried as favpositionhe and used for
        // STATUS_TABLES.
        for (int language = 0; language < 9; language++) {
            MainActivity main = startApp();
            Intent intent = tap(main, drawer(main), language);
            assertEquals(FavouritesActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(language, intent.getIntExtra("favpositionhe", -1));

            Activity favourites = open(intent);
            ListView list = (ListView) favourites.findViewById(R.id.listView1);
            // Favourites list the statuses marked favourite='1' in _id order, read here from the
            // same database.
            assertEquals(column("SELECT status FROM " + STATUS_TABLES[language] + " WHERE favourite='1' ORDER BY _id"),
                    rows(list));
            assertEquals(View.GONE, favourites.findViewById(R.id.goooo).getVisibility());

            // Row 1 of the favourites opens the detail with position 1 and the whole list as
            // shown.
            Intent detail = tap(favourites, list, 1);
            assertEquals(StatusDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(1, detail.getIntExtra("favouritemachw", 0));
            assertEquals(rows(list), detail.getStringArrayListExtra("WHOLELIST"));
            Activity shown = open(detail);
            // Opened from favourites, the detail hides its favourite button.
            assertEquals(View.GONE, shown.findViewById(R.id.fav).getVisibility());
            assertShowsStatusAboveButtons(shown, rows(list).get(1));
        }
    }

    @Test
    public void favouritesWithoutAnyShowTheEmptyMessage() throws Exception {
        MainActivity main = startApp();
        // Clearing every Hindi favourite makes row 1 show the empty message with no adapter set.
        DatabaseHelper.database.execSQL("UPDATE hindi_status SET favourite='0'");
        Activity favourites = open(tap(main, drawer(main), 1));
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.goooo).getVisibility());
        assertNull(((ListView) favourites.findViewById(R.id.listView1)).getAdapter());
    }

    @Test
    public void moreAppsRateUsAndReferAFriend() {
        MainActivity main = startApp();
        Intent more = tap(main, drawer(main), 10);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", more.getDataString());

        // Row 11 opens the app's own market page.
        assertEquals(Uri.parse("market://details?id=whats.status.ssw"), tap(main, drawer(main), 11).getData());

        Intent refer = tap(main, drawer(main), 12);
        assertEquals(Intent.ACTION_CHOOSER, refer.getAction());
        // The chooser wraps a send intent whose text ends with the app's store link.
        Intent send = refer.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=whats.status.ssw"));

        // With activity checking on, no activity resolves the market intent, so the rate tap falls
        // back to a toast; the row is clicked directly because no intent is started.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(drawer(main)).performItemClick(11);
        assertEquals(main.getString(R.string.you_don_t_have_google_play_installed), ShadowToast.getTextOfLatestToast());
    }
}
