/*
 * Wraps the player it is given and rewrites the position passed to that player's e and d, so time
 * repeats every cycleLength after the offset is added. It runs as a sawtooth when mode is 1 and
 * back and forth otherwise. Once the offset time passes the first cycle, the last argument passed
 * on becomes the player's own d result at that cycle's end.
 */
package app.speaker;

import m.q0;
import m.r0_2;

public final class QuantizedTimeline implements q0 {
    public Object delegate;
    public int mode;
    public final long cycleLength;
    public long offset;

    public QuantizedTimeline(r0_2 player, int mode, long offsetMs) {
        this.delegate = player;
        this.mode = mode;
        long off = offsetMs;
        // The cycle is the player's i() plus f(), and both it and the offset are scaled by
        // 1,000,000.
        cycleLength = (player.i() + player.f()) * 1000000L;
        offset = off * 1000000L;
    }

    public QuantizedTimeline() {
        // Leaves mode and offset at zero and delegate null.
        cycleLength = 4000L;
    }

    // Maps a time into the current cycle; odd cycles run backwards unless mode is 1
    public long wrapToCycle(long contentPositionUs) {
        long time = contentPositionUs + offset;
        // With cycleLength 4000, offset 0 and mode 0, 9000 falls in cycle 2 (even) and maps to
        // 1000. 5000 falls in cycle 1 (odd) and maps to 8000 − 5000 = 3000. Any time at or below
        // zero maps to 0.
        if (time <= 0L) return 0L;
        long completedCycles = time / cycleLength;
        boolean needWrap = mode == 1 || (completedCycles % 2 == 0L);
        return needWrap ? time - completedCycles * cycleLength
                : (completedCycles + 1) * cycleLength - time;
    }

    // Once past the first cycle, takes the delegate's d(...) at that cycle's end instead of the given value
    public m.r_2 vOffsetUs(long posUs, m.r_2 box, m.r_2 unbox, m.r_2 period) {
        long offsetTime = posUs + offset;
        return ((offsetTime > cycleLength)
                ? ((r0_2) delegate).d(cycleLength - offset, box, period, unbox)
                : unbox);
    }

    @Override
    public long b(m.r_2 currentWindow, m.r_2 currentPeriod,
                  m.r_2 nextWindow) {
        return Long.MAX_VALUE;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public m.r_2 e(long windowPositionUs, m.r_2 currentWindow,
                   m.r_2 currentPeriod, m.r_2 nextWindow) {
        long posUs = wrapToCycle(windowPositionUs);
        m.r_2 vOffsetUs = vOffsetUs(windowPositionUs, currentWindow, nextWindow, currentPeriod);
        return ((r0_2) delegate).e(posUs, currentWindow, currentPeriod, vOffsetUs);
    }

    @Override
    public m.r_2 d(long posUs, m.r_2 box,
                    m.r_2 unbox, m.r_2 period) {
        long posUs2 = wrapToCycle(posUs);
        // Passing period and unbox in swapped slots makes the inner d call see box, unbox and
        // period in this method's own order.
        m.r_2 vOffsetUs = vOffsetUs(posUs, box, period, unbox);
        return ((r0_2) delegate).d(posUs2, box, unbox, vOffsetUs);
    }
}
