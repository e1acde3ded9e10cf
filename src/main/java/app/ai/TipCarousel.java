/*
 * Rotates a fixed list of three waiting messages through a TextSwitcher, advancing every 3 seconds
 * with slide animations. The constructor sets up the animations and the view factory. It then
 * posts ResetTipTask to show the first message after 1.3 seconds and starts the cycle with
 * scheduleNext. Each rotateTask run reschedules itself until stop clears running.
 */
package app.ai;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;

import com.zenrilix.melnenia.ai.generator.anime.R;

import java.util.ArrayList;

public final class TipCarousel {
    public int currentIndex = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs it. The carousel
     * must therefore be created on a thread that has a Looper, such as the main thread, and all
     * posted tasks run there.
     */
    public Handler handler = new Handler();
    public Context context;
    public TextSwitcher switcher;
    public boolean running = false;
    public ArrayList<String> messages = new ArrayList<>();
    public Runnable rotateTask = new Runnable() {
        @Override
        public final void run() {
            if (!running)
                return;
            // Trace with three messages: index 0 becomes 1 and shows message 1, then 2 shows
            // message 2, then 3 shows message 3 % 3 = 0 and is reset to 0. Between runs the index
            // therefore stays in 0 to 2.
            ++currentIndex;
            switcher.setText(messages.get(currentIndex % messages.size()));
            if (currentIndex == messages.size()) {
                currentIndex = 0;
            }
            scheduleNext();
        }
    };

    public TipCarousel(Context context, TextSwitcher textSwitcher) {
        // context must be set before setFactory, because TipTextViewFactory reads owner.context
        // when it builds views.
        this.context = context;
        this.switcher = textSwitcher;
        textSwitcher.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_left));
        switcher.setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_out_right));
        switcher.setFactory(new TipTextViewFactory(this));
        messages.add("AI  is currently processing⌛️");
        messages.add("You'll see the surprise\uD83E\uDD73");
        messages.add("  Please wait for it \uD83D\uDE0A  ");
        if (messages.size() == 1) {
            switcher.setText(messages.get(0));
            currentIndex = 0;
        }
        if (messages.size() > 1) {
            handler.postDelayed(new ResetTipTask(this), 1300L);
            switcher.setInAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_in_left));
            switcher.setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_out_right));
            this.scheduleNext();
        }

    }

    public final void scheduleNext() {
        if (messages.size() > 1) {
            // Removing any pending rotateTask first keeps at most one run queued, even when this
            // method is called repeatedly.
            handler.removeCallbacks(rotateTask);
            running = true;
            handler.postDelayed(rotateTask, 3000L);
        }
    }

    public final void stop() {
        if (messages.size() > 1) {
            // Once running is false, any rotateTask that still runs returns without rescheduling.
            // A pending ResetTipTask is not removed.
            running = false;
            handler.removeCallbacks(rotateTask);
        }
    }


}
