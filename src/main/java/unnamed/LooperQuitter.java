/*
 * A Runnable that quits the Looper of the thread that runs it.
 */
package unnamed;

import android.os.Looper;

public final class LooperQuitter
  implements Runnable {
    public LooperQuitter(ClientCallbacks clientCallbacks) {
    }

    @Override
    public final void run() {
        Looper.myLooper().quit();
    }
}
