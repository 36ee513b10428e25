/*
 * Drives MainActivity's ad screens by handing each ad task a server answer through onPostExecute
 * and then tapping, so no network is needed. Drawer row 9 opens the top trending dialog, the enter
 * ads fill a horizontal strip, and back opens an exit dialog holding the exit ads. Each list row
 * and strip entry starts the market page of its package.
 */
package whats.status.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;

/** The screens that show what the ad server answers; each task is handed the answer. */
public class AdServerScreensTest extends HostTest {

    /**
     * The enter and exit answers carry two well-formed ads, one then two; a test swaps the success
     * value to turn this answer into a refusal.
     */
    private static final String ADS = "{\"success\":\"1\",\"message\":\"ok\",\"data\":["
            + "{\"id\":\"1\",\"Package_Name\":\"com.example.one\",\"app_name\":\"One\",\"app_icon\":\"\",\"app_rating\":\"\"},"
            + "{\"id\":\"2\",\"Package_Name\":\"com.example.two\",\"app_name\":\"Two\",\"app_icon\":\"\",\"app_rating\":\"\"}]}";

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * A dialog's list has no row views until populateItems, so tapping needs it first; the result
     * is the intent the tap started.
     */
    private static Intent tapRow(MainActivity main, Dialog dialog, int list, int row) {
        ListView ads = (ListView) dialog.findViewById(list);
        shadowOf(ads).populateItems();
        return tap(main, ads, row);
    }

    @Test
    public void topTrendingShowsTheServersListOrAsksForANetwork() {
        String top = "{\"res\":{\"status\":\"1\",\"msg\":\"ok\",\"toptrending\":["
                + "{\"Package_Name\":\"com.example.top\",\"app_name\":\"Top\",\"app_icon\":\"\",\"app_rating\":\"\"}]}}";
        // With the answer already delivered, the tap on row 9 shows the list dialog at once, with
        // the sub heading hidden.
        MainActivity main = startApp();
        main.topTrendingTask.onPostExecute(top);
        tap(main, (ListView) main.findViewById(R.id.slider_list), 9);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Top Trending Apps", text(dialog, R.id.tvHeading));
        assertEquals(View.GONE, dialog.findViewById(R.id.tvSubHeading).getVisibility());
        assertEquals("market://details?id=com.example.top", tapRow(main, dialog, R.id.lvTopTrendingAppAds, 0).getDataString());

        // Offline at start, the task is never executed and stays PENDING, so the tap shows only
        // the connection message and hides the list.
        network(false);
        MainActivity offline = startApp();
        assertEquals(AsyncTask.Status.PENDING, offline.topTrendingTask.getStatus());
        tap(offline, (ListView) offline.findViewById(R.id.slider_list), 9);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please Check your Internet Connection and try again.!!", text(dialog, R.id.tvSubHeading));
        assertEquals(View.GONE, dialog.findViewById(R.id.lvTopTrendingAppAds).getVisibility());

        // Back online, the same tap starts the task; idle delivers its result through the main
        // looper, which finishes the task and dismisses the progress dialog.
        network(true);
        tap(offline, (ListView) offline.findViewById(R.id.slider_list), 9);
        idle();
        assertEquals(AsyncTask.Status.FINISHED, offline.topTrendingTask.getStatus());
        assertFalse(offline.progressDialog.isShowing());

        // An executor that drops the work leaves the task RUNNING, so a tap while loading shows
        // the progress dialog, and the list dialog opens only once the answer is handed over.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        MainActivity waiting = startApp();
        assertEquals(AsyncTask.Status.RUNNING, waiting.topTrendingTask.getStatus());
        tap(waiting, (ListView) waiting.findViewById(R.id.slider_list), 9);
        assertTrue(waiting.progressDialog.isShowing());
        waiting.topTrendingTask.onPostExecute(top);
        assertFalse(waiting.progressDialog.isShowing());
        assertEquals("Top Trending Apps", text(ShadowDialog.getLatestDialog(), R.id.tvHeading));
    }

    @Test
    public void enterAdsFillTheStripAndOpenTheirMarketPage() {
        MainActivity main = startApp();
        View strip = main.findViewById(R.id.horizontalScrollForAds);
        LinearLayout ads = (LinearLayout) main.findViewById(R.id.llEnterAds);
        // A refusal and an answer that is not JSON both leave the strip hidden.
        main.enterAdsTask.onPostExecute(ADS.replace("\"success\":\"1\"", "\"success\":\"0\""));
        main.enterAdsTask.onPostExecute("not json");
        assertEquals(View.GONE, strip.getVisibility());

        main.enterAdsTask.onPostExecute(ADS);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(2, ads.getChildCount());
        assertEquals("Two", ((TextView) ads.getChildAt(1).findViewById(R.id.tvAppName)).getText().toString());
        // Children follow the order of the data array, so child 1 is the second ad.
        ads.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.two", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /**
     * Back needs both the down and the up event; idle then runs whatever they posted, and the exit
     * dialog has to be showing before it is returned.
     */
    private static Dialog pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure to Exit!!!", text(dialog, R.id.tvHeading));
        return dialog;
    }

    @Test
    public void backAsksBeforeExitingWithTheExitAdsWhenTheyCame() {
        MainActivity main = startApp();
        // -1 is what a failed download answers, and with it the dialog hides its ad list.
        main.exitAdsTask.onPostExecute("-1");
        Dialog dialog = pressBack(main);
        assertEquals(View.GONE, dialog.findViewById(R.id.lvExitAds).getVisibility());
        dialog.findViewById(R.id.tvNoLater).performClick();
        assertFalse(dialog.isShowing());

        main.exitAdsTask.onPostExecute(ADS);
        dialog = pressBack(main);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lvExitAds).getVisibility());
        assertEquals("market://details?id=com.example.one", tapRow(main, dialog, R.id.lvExitAds, 0).getDataString());
        dialog.findViewById(R.id.tvRateUs).performClick();
        assertEquals("market://details?id=whats.status.ssw", shadowOf(main).getNextStartedActivity().getDataString());

        // Yes both finishes the activity and kills the app's own process.
        dialog.findViewById(R.id.tvYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
