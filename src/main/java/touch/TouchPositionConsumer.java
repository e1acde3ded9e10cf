/*
 * Captures a touch position in final fields so it can be replayed later to any receiver that takes
 * two coordinates.
 */
package touch;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;

// Hands a touch position, copied out of a MotionEvent, to the player's touch receiver.
public final class TouchPositionConsumer implements Consumer<BiConsumer<Float, Float>> {
    public final float x;
    public final float y;
    public final int kind;

    public TouchPositionConsumer(float x, float y, int kind) {
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    @Override
    public final void accept(BiConsumer<Float, Float> receiver) {
        // x and y are boxed to Float for the receiver; kind is not passed on.
        receiver.accept(x, y);
    }
}
