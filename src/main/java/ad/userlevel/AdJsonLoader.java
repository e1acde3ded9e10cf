/*
 * Reads the bundled asset "ad_json_local.json" into AdConfigCache's configJson, the fallback that
 * AdConfigReader uses when the remote config is absent or older. As a Runnable, it can be handed
 * to any thread or executor.
 */
package ad.userlevel;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class AdJsonLoader implements Runnable {

    public final String fileName;
    public final Context context;

    public AdJsonLoader(Context context) {
        this.context = context;
        this.fileName = "ad_json_local.json";
    }

    @Override
    public void run() {
        BufferedInputStream in = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            in = new BufferedInputStream(context.getAssets().open(fileName));
            byte[] buffer = new byte[4096];
            int length = -1;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Runs even when opening or reading failed, so configJson then becomes an empty or partial
        // string rather than null; bytes are decoded with the platform default charset.
        AdConfigCache.getInstance().configJson = out.toString();
    }
}
