package ybad;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class PackageNameEncoder {
    /**
     * Base64 of the package name's UTF-8 bytes.
     */
    public static String encode(String packageName) {
        // NO_WRAP keeps the result on one line, with no trailing newline.
        return Base64.encodeToString(packageName.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
