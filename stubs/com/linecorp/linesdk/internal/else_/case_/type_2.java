// Replaces the LINE SDK's response body parser.
package com.linecorp.linesdk.internal.else_.case_;

import java.io.IOException;
import java.io.InputStream;

public interface type_2<T> {
    T do__4(InputStream stream) throws IOException;
}
