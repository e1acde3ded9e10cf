/*
 * A plain holder of rating settings with no logic; its fields start as 0 or null.
 */
package ratestore;

/** The rating settings read from the remote config. */
public final class RateConfig {
    public long ratePercent;
    public String askSwitch;
    public long userRule;
    public String showTimes;
    public String style;
}
