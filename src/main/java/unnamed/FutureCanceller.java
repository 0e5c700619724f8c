/*
 * A Runnable that, when run, cancels its Future with interruption unless that Future has already
 * finished.
 */
package unnamed;

import java.util.concurrent.Future;

public final class FutureCanceller
  implements Runnable {
    public FutureCanceller(Future future) {
        this.future = future;
    }

    @Override
    public final void run() {
        if (!future.isDone()) {
            future.cancel(true);
        }
    }

    public final Future future;
}
