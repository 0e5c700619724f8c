// Stand-in for the Google services SDK's GASS service proxy that GassClient wraps around a remote binder.
package unnamed;

import android.os.IBinder;

public class GassServiceProxy implements GassService {
    private final IBinder remote;

    public GassServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
