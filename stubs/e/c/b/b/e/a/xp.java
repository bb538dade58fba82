// Stand-in for Google Mobile Ads (shrunk name): an ad request built from a wp.
package e.c.b.b.e.a;

public class xp {
    public xp(wp builder) {}
}
