/*
 * A lazily built singleton that reads key and value pairs from an XML resource into a map once,
 * then answers lookups from that map. getValue wraps a hit as a default-source value and a miss as
 * an empty static-source value, which getString and getLong then convert.
 */
package remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.zenrilix.melnenia.ai.generator.anime.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

import app.AppState;

/**
 * The app's remote config. No config server can be reached here, so every key answers its
 * default from res/xml/remote_config_defaults.xml; an unknown key answers "" (0 as a number).
 */
public final class RemoteConfig {

    private static RemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    private RemoteConfig(Context context) {
        // Tracks the open element: text inside key is remembered, and text inside value is stored
        // under the last key. The key is then cleared, so each key pairs with one value.
        try (XmlResourceParser parser = context.getResources().getXml(R.xml.remote_config_defaults)) {
            String key = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    defaults.put(key, parser.getText());
                    key = null;
                } else if (event == XmlPullParser.END_TAG) {
                    // Clearing tag at every end tag keeps the whitespace between elements from
                    // being read as a key or value.
                    tag = null;
                }
            }
        } catch (Exception e) {
            // A read failure is only logged. Pairs read before it stay, and the rest answer as
            // unknown keys.
            Log.e("RemoteConfig", "defaults not read", e);
        }
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            // AppState must hold its context before the first call.
            instance = new RemoteConfig(AppState.getInstance().context);
        }
        return instance;
    }

    public RemoteConfigValue getValue(String key) {
        String value = defaults.get(key);
        return value == null ? new RemoteConfigValue("", RemoteConfigValue.SOURCE_STATIC) : new RemoteConfigValue(value, RemoteConfigValue.SOURCE_DEFAULT);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }
}
