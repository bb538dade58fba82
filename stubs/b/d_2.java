// Stand-in for EpMedia: the editor listener (progress, failure, success).
package b;

public interface d_2 {
    void a(float progress);
    void b();
    void c();
}
