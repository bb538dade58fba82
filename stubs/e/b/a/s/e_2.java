// Stand-in for Glide's Executors: b runs each task on the calling thread.
package e.b.a.s;

import java.util.concurrent.Executor;

public class e_2 {
    public static final Executor b = Runnable::run;
}
