/*
 * Keeps two boolean flags in the app's default shared preferences. Both read as true until they
 * are first written, and each setter commits at once.
 */
package whats.status.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AdPreferences{

    private String bannerFirstKey = "isBannerFirst";
    private String interFirstKey = "isInterFirst";
    private SharedPreferences preferences;
    
    public AdPreferences(Context con) {
        preferences = PreferenceManager.getDefaultSharedPreferences(con);
    }

    public final boolean isBannerFirst() {
        return preferences.getBoolean(bannerFirstKey, true);
    }

    public final void setBannerFirst(Boolean bannerFirst){
        // commit() writes on the calling thread before returning. The Boolean parameter is
        // unboxed, so passing null throws NullPointerException.
        preferences.edit().putBoolean(bannerFirstKey, bannerFirst).commit();
    }
    
    public final boolean isInterFirst() {
        return preferences.getBoolean(interFirstKey, true);
    }

    public final void setInterFirst(Boolean interFirst){
        preferences.edit().putBoolean(interFirstKey, interFirst).commit();
    }
}
