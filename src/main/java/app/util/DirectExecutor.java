/*
 * Runs each command synchronously on the calling thread. The two shared instances differ only in
 * kind, and both switch branches act the same.
 */
package app.util;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public final static DirectExecutor direct = new DirectExecutor(0);
    public final static DirectExecutor immediate = new DirectExecutor(1);

    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable command) {
        switch(kind) {
            case 0: {
                command.run();
                break;
            }

            default: {
                command.run();
                break;
            }
        }
    }
}
