/*
 * A ServiceClient for the service named by the gass descriptor and start action, which turns the
 * bound binder into a GassService.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class GassClient extends ServiceClient
{
    public GassClient(Context context, Looper looper, ServiceClient.ConnectionCallbacks callbacks, ServiceClient.ConnectionFailedListener failedListener)
    {
        // The fixed 116 and the trailing null are passed as given to ServiceClient.
        super(context, looper, 116, callbacks, failedListener, null);
    }

    @Override
    public final IInterface asInterface(IBinder binder)
    {
        // A null binder yields null instead of a proxy.
        if (binder == null)
        {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.gass.internal.IGassService");
        // An object already in this process that implements GassService is used directly; any
        // other binder is wrapped in a GassServiceProxy.
        if ((localInterface instanceof GassService))
            return localInterface;
        return new GassServiceProxy(binder);
    }

    @Override
    public final String getServiceDescriptor()
    {
        return "com.google.android.gms.gass.internal.IGassService";
    }

    @Override
    public final String getStartAction()
    {
        return "com.google.android.gms.gass.START";
    }

    public final GassService getService()
    {
        // This cast assumes the remote service came from asInterface.
        return (GassService)super.getRemoteService();
    }
}
