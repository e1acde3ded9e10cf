/*
 * Captures an Intent at construction and, each time it is given a receiving consumer, passes that
 * same intent to it; accept may be called more than once.
 */
package callbacks;

import android.content.Intent;

import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.util.fi.Consumer;

// Forwards the intent the browser holder caught to the browser's intent receiver (a_2.f).
public final class IntentForwardingConsumer implements Consumer<Consumer<Intent>> {
    public final a_2$a holder;
    public final Intent intent;

    public IntentForwardingConsumer(a_2$a holder, Intent intent) {
        this.holder = holder;
        this.intent = intent;
    }

    @Override
    public final void accept(Consumer<Intent> receiver) {
        receiver.accept(intent);
    }
}
