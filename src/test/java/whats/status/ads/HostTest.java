package whats.status.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * What the tests share: the app started from its launcher and walked on by taps, as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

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

    static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity an intent names, as Android does. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    static ListView page(MainActivity activity, int position) {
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
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    /** Taps a row and answers the intent the tap started. */
    static Intent tap(Activity activity, ListView list, int row) {
        shadowOf(list).performItemClick(row);
        return shadowOf(activity).getNextStartedActivity();
    }

    static List<String> column(String sql, String... args) {
        List<String> values = new ArrayList<>();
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
}
