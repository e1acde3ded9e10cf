/*
 * The host activity forwards Back to a fragment that implements this.
 */
package callback;

/** A fragment that handles the host activity's Back itself. */
public interface BackHandler {

    void onBackPressed();
}
