/*
 * Shows the carousel's first message and sets its index back to 0. TipCarousel posts this task 1.3
 * seconds after it is built.
 */
package app.ai;

public final class ResetTipTask implements Runnable {
    public final TipCarousel owner;

    @Override
    public final void run() {
        owner.switcher.setText(owner.messages.get(0));
        owner.currentIndex = 0;
    }

    public ResetTipTask(TipCarousel owner) {
        this.owner = owner;
    }
}
