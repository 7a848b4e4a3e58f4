// Stand-in for the ads SDK's task that runs the settings manager's initialisation on an executor.
package ads.client;

public final class e2_2 implements Runnable {
    private final f2_2 manager;

    public e2_2(f2_2 manager, int kind) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.a();
    }
}
