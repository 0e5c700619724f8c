/*
 * Declares the two accessors through which an implementer hands out its Context and its Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface ContextProvider
{
    public abstract Context getContext();
    public abstract Activity getActivity();
}
