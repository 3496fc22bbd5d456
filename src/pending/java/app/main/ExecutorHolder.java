/*
 * Wraps the given ExecutorService in an AutomaticDeletionContinuation built with argument 1 and
 * builds a coroutine dispatcher on that same wrapper. It also holds a main-looper Handler and a
 * MainThreadTask.
 */
package app.main;

import android.os.Handler;
import android.os.Looper;

import app.continuation.AutomaticDeletionContinuation;
import app.coroutines2.CoroutineLauncher;
import app.coroutines2.DispatcherWrapper;
import app.tasks.MainThreadTask;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {
	public final AutomaticDeletionContinuation executor;
	
	public final DispatcherWrapper dispatcher;
	
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * Field initialisers run before the constructor body, so this is handed over while executor
	 * and dispatcher are still null.
	 */
	public final MainThreadTask mainRunnable = new MainThreadTask(4, this);
	
	public ExecutorHolder(ExecutorService executor) {
		AutomaticDeletionContinuation serialExecutor = new AutomaticDeletionContinuation(executor, 1);
		this.executor = serialExecutor;
		dispatcher = CoroutineLauncher.dispatcherOf(serialExecutor);
	}
}
