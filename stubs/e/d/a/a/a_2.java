// Stand-in for the permission helper library: the handler run once the permissions are granted.
package e.d.a.a;

public abstract class a_2 {
    public abstract void a();
}
