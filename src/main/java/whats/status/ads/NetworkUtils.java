/*
 * Reports whether a mobile or Wi‑Fi network is connected, using the same check as
 * AdService.isNetworkAvailable.
 */
package whats.status.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils{

	public static boolean isNetworkAvailable(Context con) {
        ConnectivityManager conMgr = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a type the device lacks, hence the null checks below.
        NetworkInfo mobileInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() 
        		== NetworkInfo.State.CONNECTED)
        		|| (wifiInfo != null && wifiInfo.getState() 
        		== NetworkInfo.State.CONNECTED);
    }
	
}
