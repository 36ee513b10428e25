/*
 * Holds one ad entry read from a JSON object. The constructor copies six string values into
 * fields, and every field is a String, so the object can be serialized.
 */
package whats.status.ads;

import java.io.Serializable;

import org.json.JSONObject;

public final class AdItem implements Serializable {

    /**
     * These initial values never survive construction, because each try/catch below assigns its
     * field on both the success path and the failure path.
     */
    private String id = "id";
    String packageName = "Package_Name";
    String appName = "app_name";
    private String appDesc = "app_desc";
    String ratingImageUrl = "app_rating";
    String iconUrl = "app_icon";

    public AdItem(JSONObject object) {

        try {
            this.id = object.getString("id");
        } catch (Exception e) {
            // A missing "id" becomes "0", and every other missing key becomes an empty string. A
            // null object also ends up with these fallbacks, since each getString call then throws
            // inside its try.
            this.id = "0";
        }

        try {
            this.packageName = object.getString("Package_Name");
        } catch (Exception e) {
            this.packageName = "";
        }

        try {
            this.appName = object.getString("app_name");
        } catch (Exception e) {
            this.appName = "";
        }

        try {
            this.appDesc = object.getString("app_desc");
        } catch (Exception e) {
            this.appDesc = "";
        }

        try {
            this.iconUrl = object.getString("app_icon");
        } catch (Exception e) {
            this.iconUrl = "";
        }

        try {
            this.ratingImageUrl = object.getString("app_rating");
        } catch (Exception e) {
            this.ratingImageUrl = "";
        }

    }
}
