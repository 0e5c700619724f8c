// Stand-in for the Google ad SDK's result loader interface that NullResultLoader implements.
package unnamed;

import java.io.InputStream;

public interface ResultLoader {
    Object readResult();

    Object readStream(InputStream inputStream);
}
