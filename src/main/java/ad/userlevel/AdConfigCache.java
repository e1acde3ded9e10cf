/*
 * Holds one shared config version (starting at 1) and a fallback config JSON string, created
 * lazily with double-checked locking on the first getInstance call.
 */
package ad.userlevel;

public final class AdConfigCache {

    public int version = 1;
    public String configJson = null;
    public static AdConfigCache instance = null;

    public static AdConfigCache getInstance() {
        if (instance == null) {
            synchronized (AdConfigCache.class) {
                if (instance == null) {
                    instance = new AdConfigCache();
                }
            }
        }
        return instance;
    }
}
