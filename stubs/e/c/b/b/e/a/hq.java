// Stand-in for Google Mobile Ads (shrunk name): an ad loader; this plain one loads nothing.
package e.c.b.b.e.a;

public class hq {
    public void a(xp request) {}
}
