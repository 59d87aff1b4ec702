// Stand-in for the helper StartApp SDK calls under the shortened name c.g.a.a.a.e (bundled with the
// SDK, not served): g(...) joins the gathered values into one comma-separated value.
package c.g.a.a.a;

import java.util.List;

public final class e {
    public static String g(List<String> values) {
        return String.join(",", values);
    }
}
