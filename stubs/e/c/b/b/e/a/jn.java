// Stand-in for Google Mobile Ads (shrunk name): the shared SDK registry (f), holding the client (b).
package e.c.b.b.e.a;

public class jn {
    public static final jn f = new jn();
    public final hn b = new hn();
}
