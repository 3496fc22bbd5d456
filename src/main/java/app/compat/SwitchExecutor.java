package app.compat;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class SwitchExecutor implements Executor {
    public final int mode;

    /**
     * The mode is fixed at construction. With 0, callbacks run on the thread that calls execute.
     */
    public SwitchExecutor(int mode) {
        this.mode = mode;
    }

    private final void dispatch(Runnable command) {
    }

    // Mode 0 runs the task inline, mode 1 drops it, any other mode hands it to the background executor.
    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                command.run();
                return;
            case 1:
                break;
            default:
                ArchTaskExecutor.getInstance().executeOnDiskIO(command);
                return;
        }
    }
}
