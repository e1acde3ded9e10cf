/*
 * Chooses between the remote "ad_levelpart_info" JSON and the cached fallback string, and reads
 * integer ad settings from whichever one wins.
 */
package ad.userlevel;

import android.text.TextUtils;

import org.json.JSONObject;

import remoteconfig.RemoteConfig;

public final class AdConfigReader {

    public static int getIntConfig(String key) {
        String levelConfig = getLevelConfigJson();
        if (levelConfig != null && levelConfig.length() > 0) {
            try {
                JSONObject json = new JSONObject(levelConfig);
                JSONObject adConfig = json.getJSONObject("intad_config");
                // A missing or non-numeric key yields an empty or bad string, so parseInt throws
                // and the method returns 0, the same as for absent config.
                return Integer.parseInt(adConfig.optString(key));
            } catch (Exception e) {
            }
        }
        return 0;
    }

    public static String getLevelConfigJson() {
        try {
            String configStr = RemoteConfig.getInstance().getString("ad_levelpart_info");
            if (!TextUtils.isEmpty(configStr)) {
                int defaultVer = AdConfigCache.getInstance().version;
                boolean isNew = false;
                try {
                    JSONObject json = new JSONObject(configStr);
                    if (json.has("ad_json_version")) {
                        int newVer = json.getInt("ad_json_version");
                        // A remote version equal to or above the cached one wins: with the default
                        // version 1, remote version 1 is used and version 0 falls back.
                        if (newVer >= defaultVer) {
                            isNew = true;
                        }
                    }
                } catch (Exception e) {
                }
                // Remote text that is not JSON or lacks "ad_json_version" also falls back to
                // configJson, which is null until something, such as AdJsonLoader, sets it.
                return isNew ? configStr : AdConfigCache.getInstance().configJson;
            } else {
                return AdConfigCache.getInstance().configJson;
            }
        } catch (Exception e) {
        }
        return AdConfigCache.getInstance().configJson;
    }
}
