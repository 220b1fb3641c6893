/* Stand-in for vilyever AndroidSocketClient's CharsetUtil: text to bytes in a named charset. */
package com.vilyever.socketclient.util;

import java.nio.charset.Charset;

public class CharsetUtil {
    public static byte[] stringToData(String string, String charsetName) {
        return string.getBytes(Charset.forName(charsetName));
    }
}
