// Stand-in for the Google services SDK's GASS service interface, as GassClient returns it.
package unnamed;

import android.os.IInterface;

public interface GassService extends IInterface {
}
