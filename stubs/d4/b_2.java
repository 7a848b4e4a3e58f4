// Stand-in for the ads SDK's executors: a is the thread pool, b the serial executor.
package d4;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class b_2 {
    public static final Executor a = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor b = AsyncTask.SERIAL_EXECUTOR;
}
