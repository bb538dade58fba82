// Stand-in for EpMedia: listener that hands each outcome on to a wrapped listener.
package b;

public class b_2 implements d_2 {
    private final d_2 inner;

    public b_2(d_2 inner) { this.inner = inner; }

    public void a(float progress) { inner.a(progress); }
    public void b() { inner.b(); }
    public void c() { inner.c(); }
}
