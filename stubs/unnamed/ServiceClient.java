// Stand-in for the Google services SDK's bound-service client base that GassClient extends: binds on connect() and keeps the service's interface.
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class ServiceClient {
    public interface ConnectionCallbacks {
        void onConnected();
    }

    public interface ConnectionFailedListener {
    }

    private final Context context;
    private final ConnectionCallbacks callbacks;
    private IInterface remoteService;

    public ServiceClient(Context context, Looper looper, int clientId, ConnectionCallbacks callbacks,
            ConnectionFailedListener failedListener, String account) {
        // This stub ignores the looper, client id, failure listener and account, so it never
        // reports a failed bind. The real client delivers its callbacks through a handler on the
        // given looper and reports failures to the listener.
        this.context = context;
        this.callbacks = callbacks;
    }

    public abstract IInterface asInterface(IBinder binder);

    public abstract String getServiceDescriptor();

    public abstract String getStartAction();

    public void connect() {
        // Android 5+ binds services by explicit intent only, so the intent names the services package.
        Intent intent = new Intent(getStartAction()).setPackage("com.google.android.gms");
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                remoteService = asInterface(binder);
                if (callbacks != null) {
                    callbacks.onConnected();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                remoteService = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public IInterface getRemoteService() {
        return remoteService;
    }
}
