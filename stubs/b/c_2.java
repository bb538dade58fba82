// Stand-in for EpMedia: one video segment (EpVideo), its path in a.
package b;

public class c_2 {
    public String a;

    public c_2(String path) { a = path; }
}
