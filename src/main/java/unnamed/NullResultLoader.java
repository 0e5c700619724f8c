/*
 * A ResultLoader whose two read methods both return null, whatever input stream they are given.
 */
package unnamed;

import java.io.InputStream;

public final class NullResultLoader implements ResultLoader
{
    @Override
    public final Object readResult()
    {
        return null;
    }

    @Override
    public final Object readStream(final InputStream inputStream)
    {
        return null;
    }
}
