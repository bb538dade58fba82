// Stand-in for Google Mobile Ads (shrunk name): native ad options (ignored).
package e.c.b.b.e.a;

public class ot {
    public ot(int version, boolean b1, int i1, boolean b2, int i2, rq video, boolean b3, int i3) {}
}
