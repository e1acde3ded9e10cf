/*
 * InterstitialManager.Callback with no members; it adds no behaviour.
 */
package app.welvevan;

import app.interstitial.InterstitialManager;

public final class NoopAdCallback implements InterstitialManager.Callback {
}
