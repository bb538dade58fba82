// Stand-in for Google Mobile Ads (shrunk name): the ad request builder (d: test device ids).
package e.c.b.b.e.a;

import java.util.ArrayList;
import java.util.List;

public class wp {
    public final List<String> d = new ArrayList<>();
}
