package whats.status.ads;

import android.app.ActionBar;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on its host, Robolectric: MainActivity created, started, resumed and made visible
 * as Android does, then prints what the screen shows. Not a test: run it with
 * mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActionBar actionBar = activity.getActionBar();
        System.out.println("Title: " + ((TextView) actionBar.getCustomView()).getText());
        for (int i = 0; i < actionBar.getTabCount(); i++) {
            System.out.println("Tab " + (i + 1) + ": " + ((TextView) actionBar.getTabAt(i).getCustomView()).getText());
        }
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.getAdapter().startUpdate(pager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        pager.getAdapter().finishUpdate(pager);
        ListView rows = (ListView) page.getView().findViewById(R.id.listView1);
        System.out.println("Page shown: " + ((TextView) actionBar.getSelectedTab().getCustomView()).getText());
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            System.out.println("  " + rows.getAdapter().getItem(i));
        }
    }
}
