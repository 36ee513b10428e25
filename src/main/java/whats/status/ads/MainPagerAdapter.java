/*
 * Serves nine fragment pages to a ViewPager, one fragment class for each index from 0 to 8, in the
 * fixed order of the switch.
 */
package whats.status.ads;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
    @Override
    public final Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
        // position yet. Any index outside 0 to 8 returns null.
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = new EnglishCategoryFragment();
                break;
            case 1:
                fragment = new HindiCategoryFragment();
                break;
            case 2:
                fragment = new MarathiCategoryFragment();
                break;
            case 3:
                fragment = new PunjabiCategoryFragment();
                break;
            case 4:
                fragment = new GujaratiCategoryFragment();
                break;
            case 5:
                fragment = new TamilCategoryFragment();
                break;
            case 6:
                fragment = new TeluguCategoryFragment();
                break;
            case 7:
                fragment = new KannadaCategoryFragment();
                break;
            case 8:
                fragment = new BanglaCategoryFragment();
                break;
        }
        return fragment;
    }
    @Override
    public final int getCount() {
        // This count must match the number of switch cases; a new page needs both a case and a
        // higher count.
        return 9;
    }
}
