// Stand-in for StartApp SDK's hidden-string helper com.startapp.sdk.adsbase.j.u (not served). The
// SDK keeps some names out of sight as code arrays; this stand-in does not recover them: a code array
// becomes an opaque name (its codes written out), the same array always giving the same name.
package com.startapp.sdk.adsbase.j;

import java.util.Arrays;

public final class u {
    public static String a(int[] codes) {
        return Arrays.toString(codes);
    }
}
