package whats.status.ads;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fixed nine pages; getItem and getCount must be kept in step.
 */
public final class MainPagerAdapter extends android.support.v4.a.p {

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
    @Override
    public final Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = new FirstPageFragment();
                break;
            case 1:
                fragment = new SecondPageFragment();
                break;
            case 2:
                fragment = new ThirdPageFragment();
                break;
            case 3:
                fragment = new FourthPageFragment();
                break;
            case 4:
                fragment = new FifthPageFragment();
                break;
            case 5:
                fragment = new SixthPageFragment();
                break;
            case 6:
                fragment = new SeventhPageFragment();
                break;
            case 7:
                fragment = new EighthPageFragment();
                break;
            case 8:
                fragment = new NinthPageFragment();
                break;
        }
        // Any index outside 0 to 8 returns null.
        return fragment;
    }
    @Override
    public final int getCount() {
        // Must match the highest case in getItem plus one.
        return 9;
    }
}
