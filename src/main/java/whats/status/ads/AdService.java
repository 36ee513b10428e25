/*
 * Holds the pieces of an ad feed: JSON request builders, an HTTP GET downloader, parsers that turn
 * responses into AdItem lists, three boolean flags in default shared preferences, a debug logger
 * and a connectivity check. Each parser clears the static status and message fields and then fills
 * them from the response, so they only describe the most recent parse. Output goes through log,
 * which does nothing while debugEnabled is false.
 */
package whats.status.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The suppression covers the deprecated getNetworkInfo(int) calls in isNetworkAvailable.
 */
@SuppressWarnings("deprecation")
public final class AdService {

    /**
     * These are shared by all callers and threads. They stay empty when the response lacks the
     * matching key.
     */
    public static String status = "";
    public static String message = "";    
    private static String TAG = "AdService";
    private static boolean debugEnabled = false;
    /**
     * This only matters when debugEnabled is true.
     */
    private static boolean writeDebugFile = true;

    private String topTrendingAppKey = "isTopTrendingApp";
    private String topTrendingAppShowKey = "isTopTrendingAppShow";
    String backAdsKey = "isBackAds";
    SharedPreferences preferences;

    public AdService(Context con) {
        preferences = PreferenceManager.getDefaultSharedPreferences(con);
    }

    public final boolean isTopTrendingApp() {
        // All three flags here default to false, unlike those in AdPreferences, which default to
        // true.
        return preferences.getBoolean(topTrendingAppKey, false);
    }

    public final void setTopTrendingApp(Boolean topTrendingApp){
        preferences.edit().putBoolean(topTrendingAppKey, topTrendingApp).commit();
    }

    public final boolean isTopTrendingAppShow() {
        return preferences.getBoolean(topTrendingAppShowKey, false);
    }

    public final void setTopTrendingAppShow(Boolean topTrendingAppShow){
        preferences.edit().putBoolean(topTrendingAppShowKey, topTrendingAppShow).commit();
    }
    
    public final boolean isBackAds() {
        return preferences.getBoolean(backAdsKey, false);
    }

    public final void setBackAds(Boolean isBackAds){
        preferences.edit().putBoolean(backAdsKey, isBackAds).commit();
    }

    public static String downloadContent(String url) throws IOException {
        // A retry budget of 2 allows up to three GET requests when the body keeps coming back
        // blank.
        return downloadWithRetry(url, 2);
    }
    /**
     * Returns "" if opening or connecting fails, and "-1" if anything later throws, for example
     * getInputStream on an HTTP error status. Otherwise it returns the body, which may still be
     * blank once the retries run out.
     */
    private static String downloadWithRetry(String url, int retry) throws IOException {
        HttpURLConnection connection;
        String strResponse = "";
        try {
            // Response from url
            try {                
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                connection.setDoOutput(false);
                connection.connect();
            } catch (IOException e) {
                return strResponse;
            }

            // InputStreamReader is built without a charset, so the body is decoded with the
            // platform default.
            BufferedReader reader = new BufferedReader(new InputStreamReader( connection.getInputStream()));

            StringBuffer s = new StringBuffer();
            char cbuf[] = new char[1000];

            // Reads in 1000-char chunks until read returns -1 at end of stream.
            for (int c; (c = reader.read(cbuf)) > 0;)
                s.append(new String(cbuf, 0, c));
            reader.close();
            strResponse = s.toString();
            // Trace with retry 2 and blank bodies: the call at 2 recurses with 1, that call
            // recurses with 0, and the call at 0 returns its blank body without recursing.
            if (retry > 0) {
                if (strResponse == null || strResponse.trim().equals("")) {
                    strResponse = downloadWithRetry(url, retry - 1);
                }
            }

        } catch (Exception e) {
            strResponse ="-1";
        }

        return strResponse;
    }

    /**
     * Produces {"req":{"packagename":data}}. The exit builder is the same apart from its log text.
     * If data is null, org.json's put drops the key and the result is {"req":{}}.
     */
    public static String buildEnterAdsRequest(String data) {
        JSONObject reqObj = new JSONObject();

        try {
            JSONObject parentObj = new JSONObject();
            parentObj.put("packagename", data);
            reqObj.put("req", parentObj);
        } catch (Exception e) {
            log("Error in enterAdsRequest() :" + e.toString());
        }
        log("enterAdsRequest() :  " + reqObj.toString());
        return reqObj.toString();
    }

    public static String buildExitAdsRequest(String data) {
        JSONObject reqObj = new JSONObject();
        try {
            JSONObject parentObj = new JSONObject();
            parentObj.put("packagename", data);
            reqObj.put("req", parentObj);
        } catch (Exception e) {
            log("Error in exitAdsRequest() :" + e.toString());
        }
        log("exitAdsRequest() :  " + reqObj.toString());
        return reqObj.toString();
    }

    /**
     * Same envelope as the other builders, with the value under "topTrending".
     */
    public static String buildTopTrendingRequest(String data) {
        JSONObject reqObj = new JSONObject();
        try {
            JSONObject parentObj = new JSONObject();
            parentObj.put("topTrending", data);
            reqObj.put("req", parentObj);
        } catch (Exception e) {
            log("Error in topTrendingAppsRequest() :" + e.toString());
        }
        log("topTrendingAppsRequest() :  " + reqObj.toString());
        return reqObj.toString();
    }

    /**
     * Expects {"success":…,"message":…,"data":[…]}. If the text is not JSON, or "data" is missing
     * or not an array, it returns null, though status and message may already be set. An entry
     * that fails to become an AdItem is stored as null so indexes still match the array; for
     * example [{…}, 5] gives [item, null].
     */
    public static ArrayList<AdItem> parseEnterAdsResponse(String data) {
        ArrayList<AdItem> entityList  = null;
        try {
            status = "";
            message = "";
            JSONObject resObj = new JSONObject(data);
            if (resObj.has("success"))
                status = resObj.getString("success");
            if (resObj.has("message"))
                message = resObj.getString("message");            

            JSONArray dataList = resObj.getJSONArray("data");
            entityList = new  ArrayList<AdItem>();
            for(int i=0;i<dataList.length();i++){
                try{
                    entityList.add(new AdItem( dataList.getJSONObject(i) ));
                } catch(Exception e){
                    entityList.add(null);
                    log("Error in readEnterAdsResponse() inside for :" +  e.toString());
                }
            }
        } catch (Exception e) {
            log("Error in readEnterAdsResponse() :" +  e.toString());
        }

        return entityList;
    }

    /**
     * Same response shape and null handling as parseEnterAdsResponse, with only the log text
     * changed.
     */
    public static ArrayList<AdItem> parseExitAdsResponse(String data) {
        ArrayList<AdItem> entityList  = null;
        try {
            status = "";
            message = "";
            JSONObject resObj = new JSONObject(data);
            if (resObj.has("success"))
                status = resObj.getString("success");
            if (resObj.has("message"))
                message = resObj.getString("message");

            JSONArray dataList = resObj.getJSONArray("data");
            entityList = new  ArrayList<AdItem>();
            for(int i=0;i<dataList.length();i++){
                try{
                    entityList.add(new AdItem( dataList.getJSONObject(i) ));
                } catch(Exception e){
                    entityList.add(null);
                    log("Error in readExitAdsResponse() inside for :" +  e.toString());
                }
            }
        } catch (Exception e) {
            log("Error in readExitAdsResponse() :" +  e.toString());
        }

        return entityList;
    }
    
    /**
     * Expects {"res":{"status":…,"msg":…,"toptrending":[…]}}. If "res" is missing it returns null
     * without logging. "msg" is only read when "status" is present. Bad entries become null, as in
     * the other parsers.
     */
    public static ArrayList<AdItem> parseTopTrendingResponse(String data) {
        ArrayList<AdItem> entityList  = null;
        try {
            status = "";
            message = "";
            JSONObject rootObject = new JSONObject(data);
            // "res" not exist
            if(!rootObject.has("res")) return null;
            
            JSONObject resObj = rootObject.getJSONObject("res");
            if (resObj.has("status")) {
                status = resObj.getString("status");
                if (resObj.has("msg"))
                    message = resObj.getString("msg");
            }

            JSONArray dataList = resObj.getJSONArray("toptrending");
            entityList = new  ArrayList<AdItem>();
            for(int i=0;i<dataList.length();i++){
                try{
                    entityList.add(new AdItem( dataList.getJSONObject(i) ));
                } catch(Exception e){
                    entityList.add(null);
                    log("Error in readTopTrendingAppResponse() inside for :" +  e.toString());
                }
            }
        } catch (Exception e) {
            log("Error in readTopTrendingAppResponse() :" +  e.toString());
        }

        return entityList;
    }    

    /**
     * Logs at error level, then appends the text and a separator line to a fixed file on external
     * storage, creating the file first if needed. Write failures are printed and swallowed.
     */
    public static void log(String str) {
        if (debugEnabled) {
        	Log.e(TAG, str);

        	if(writeDebugFile){
    	        File logFile = new File("/sdcard/debug_AdService.txt");
    	        try {
    	            if (!logFile.exists())
    	                logFile.createNewFile();
    
    	            FileOutputStream fOut = new FileOutputStream(logFile, true);
    	            fOut.write((str + "\n--------------------------------\n").getBytes());
    	            fOut.close();
    	        } catch (IOException e) {
    	            e.printStackTrace();
    	        }
        	}
        }
    }
    
    /**
     * Only the mobile and Wi‑Fi types are checked, so a device connected only by some other
     * network type gets false.
     */
    public static boolean isNetworkAvailable(Context con) {
        ConnectivityManager conMgr = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() 
        		== NetworkInfo.State.CONNECTED) 
        		|| (wifiInfo != null && wifiInfo.getState() 
        		== NetworkInfo.State.CONNECTED);
    }
    
}
