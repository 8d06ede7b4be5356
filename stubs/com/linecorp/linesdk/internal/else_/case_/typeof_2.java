// Replaces the LINE SDK's text body parser: reads the whole body as text in the given charset.
package com.linecorp.linesdk.internal.else_.case_;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class typeof_2 implements type_2<String> {
    private final String charsetName;

    public typeof_2(String charsetName) {
        this.charsetName = charsetName;
    }

    @Override
    public String do__4(InputStream stream) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = stream.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        return body.toString(charsetName);
    }
}
