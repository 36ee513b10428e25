/*
 * Shared base for the Robolectric tests: AsyncTask work runs inline, the main looper is drained on
 * demand, network state is faked, and activities start from intents as Android would. Screens are
 * reached by taps, each returning the intent it started, and lists are compared with tables read
 * through DatabaseHelper.database.
 */
package whats.status.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * What the tests share: the app started from its launcher and walked on by taps, as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

    /**
     * Indexed by language in the order of the main tabs and of drawer rows 0 to 8.
     */
    static final String[] STATUS_TABLES = {"english_status", "hindi_status", "marathi_status", "punjabi_status",
            "gujarati_status", "tamil_status", "telugu_status", "Kannad_status", "bangla_status"};

    @Before
    public void runAdTasksInline() {
        // The ad tasks run on the test's thread; their results still arrive through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Mobile and wifi are both set, so when offline neither of them reports a connection.
     */
    static void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
    }

    /**
     * setup takes the activity through create, start, resume and visible; the idle after it runs
     * work it posted, such as ad task results.
     */
    static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity an intent names, as Android does. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so an intent without one cannot be opened
        // here.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    static ListView page(MainActivity activity, int position) {
        // Selecting the tab moves the pager; the fragment is then fetched in the adapter's
        // startUpdate, instantiateItem, finishUpdate order, which returns the page already made or
        // makes it, and finishUpdate commits it so its view can be read.
        activity.getActionBar().getTabAt(position).select();
        idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        PagerAdapter adapter = pager.getAdapter();
        adapter.startUpdate(pager);
        Fragment page = (Fragment) adapter.instantiateItem(pager, position);
        adapter.finishUpdate(pager);
        idle();
        return (ListView) page.getView().findViewById(R.id.listView1);
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // String.valueOf turns each item into text, and a null item into the text null.
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    /** Taps a row and answers the intent the tap started. */
    static Intent tap(Activity activity, ListView list, int row) {
        // getNextStartedActivity takes the oldest unread intent off the queue, or gives null when
        // none was started.
        shadowOf(list).performItemClick(row);
        return shadowOf(activity).getNextStartedActivity();
    }

    static List<String> column(String sql, String... args) {
        List<String> values = new ArrayList<>();
        // The cursor closes when the block ends; only the first column of each row is kept.
        try (Cursor cursor = DatabaseHelper.database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /** Main screen, page of the language, category row, then status row: the detail screen's intent. */
    static Intent detailIntent(int language, int category, int status) throws ClassNotFoundException {
        MainActivity main = startApp();
        Activity statuses = open(tap(main, page(main, language), category));
        return tap(statuses, (ListView) statuses.findViewById(R.id.listView1), status);
    }

    /** What the user sees of a detail screen: the status on a page with room, the buttons below it, both in the window. */
    static void assertShowsStatusAboveButtons(Activity detail, String status) {
        View window = detail.getWindow().getDecorView();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        assertTrue(pager.getHeight() > 0);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView text = (TextView) pager.getChildAt(i).findViewById(R.id.engstatus);
            // The pager also holds neighbouring pages, so the child is found by its text; if
            // several match, the last one wins.
            if (text.getText().toString().equals(status)) {
                shown = text;
            }
        }
        assertInWindow(window, shown);
        View buttons = detail.findViewById(R.id.buttons);
        assertInWindow(window, buttons);
        int[] pagerAt = new int[2];
        int[] buttonsAt = new int[2];
        pager.getLocationInWindow(pagerAt);
        buttons.getLocationInWindow(buttonsAt);
        // The buttons start at or below the pager's bottom: a pager at y 100 with height 500 needs
        // the buttons at y 600 or more.
        assertTrue(buttonsAt[1] >= pagerAt[1] + pager.getHeight());
    }

    private static void assertInWindow(View window, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The whole rectangle has to fit the window and the view needs height; a view at x 10 and
        // 200 wide fits a window 240 wide.
        assertTrue(at[0] >= 0 && at[1] >= 0 && view.getHeight() > 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }
}
