package l0;

import java.util.concurrent.Executor;

/** Stand-in for CameraX's direct executor: runs the task on the calling thread. */
public final class b_2 implements Executor {

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
