/*
 * Robolectric tests of small helper classes: the two ErrorCodeSwitchMap tables, FutureCanceller,
 * GassClient, LooperQuitter and NullResultLoader. LocalGass plays the service that GassClient
 * binds to. The test registers it with the shadow application under the GASS start intent, so
 * connect() completes on the main looper with no real service present.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import java.io.ByteArrayInputStream;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkFragmentsTest {
    static class LocalGass extends Binder implements GassService {
        LocalGass() {
            // Attaching itself under the GASS descriptor makes a local interface lookup on this
            // binder yield this same object. The test expects getService to hand back exactly that
            // instance.
            attachInterface(this, "com.google.android.gms.gass.internal.IGassService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    @Test
    public void switchMapsNumberTheSevenOperations() {
        // Each table is expected to map the seven operations, in order, to the numbers 1 through
        // 7.
        int[] expected = {1, 2, 3, 4, 5, 6, 7};
        assertArrayEquals(expected, ErrorCodeSwitchMap.switchMap);
        assertArrayEquals(expected, ErrorCodeSwitchMapAlt.switchMap);
    }

    @Test
    public void futureCancellerCancelsOnlyUnfinishedFutures() {
        CompletableFuture<Object> running = new CompletableFuture<>();
        CompletableFuture<Object> done = CompletableFuture.completedFuture("x");
        // Run on a pending future, the canceller is expected to cancel it. Run on an already
        // completed future, it must leave it uncancelled.
        new FutureCanceller(running).run();
        new FutureCanceller(done).run();
        assertTrue(running.isCancelled());
        assertFalse(done.isCancelled());
    }

    @Test
    public void gassClientResolvesBinders() {
        Application app = RuntimeEnvironment.getApplication();
        LocalGass local = new LocalGass();
        // The registered intent has to match the package-qualified intent that connect() builds,
        // or the binding would not resolve to local.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.gass.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "Gass"), local);
        boolean[] connected = {false};
        GassClient client = new GassClient(app, Looper.getMainLooper(), () -> connected[0] = true, null);

        client.connect();
        // The bind result and onConnected are delivered through the main looper, so the looper is
        // idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(connected[0]);
        assertSame(local, client.getService());
        // A plain Binder carries no attached interface, so asInterface is expected to wrap it in a
        // GassServiceProxy whose asBinder returns that same binder. A null binder gives null.
        Binder remote = new Binder();
        assertSame(remote, client.asInterface(remote).asBinder());
        assertTrue(client.asInterface(remote) instanceof GassServiceProxy);
        assertNull(client.asInterface(null));
    }

    @Test
    public void looperQuitterEndsTheLooperItRunsOn() throws InterruptedException {
        HandlerThread thread = new HandlerThread("quit");
        thread.start();
        // LooperQuitter, posted to the thread's own looper, quits that looper, which lets the
        // thread's run end. The join waits up to 5 s for that.
        new Handler(thread.getLooper()).post(new LooperQuitter(null));
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void nullResultLoaderReturnsNull() {
        NullResultLoader loader = new NullResultLoader();
        // Both reads are expected to return null, even for an empty stream.
        assertNull(loader.readResult());
        assertNull(loader.readStream(new ByteArrayInputStream(new byte[0])));
    }
}
