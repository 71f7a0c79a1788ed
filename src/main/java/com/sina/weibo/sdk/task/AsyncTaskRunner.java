/*
 * Runs doInBackground on whichever thread executes future and delivers its result on the main
 * thread. The callable applies threadPriority to that thread and then calls doInBackground. future
 * wraps the callable and, in done(), posts the result to handler as a TaskMessage. handler is
 * bound to the main looper; it calls onPostExecute and only then sets status to FINISHED.
 */
package com.sina.weibo.sdk.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class AsyncTaskRunner<Params, Progress, Result> {
	volatile int status = Status.PENDING;

    public static final class Status {
        public static final int PENDING = 1;
        public static final int RUNNING = 2;
        public static final int FINISHED = 3;

        private static final int[] valueArray = new int[] {PENDING,
            RUNNING,
            FINISHED};

        /**
         * Returns a copy so callers cannot change the shared array.
         */
        public static int[] values() {
            return valueArray.clone();
        }

        protected Status() {
        }
    }

	/**
	 * Applied with Process.setThreadPriority at the start of call(), on the worker thread, before
	 * doInBackground runs.
	 */
	int threadPriority = 5;
	Params[] params;

	static final class TaskMessage<Data> {
		final AsyncTaskRunner target;
		final Data[] data;

		TaskMessage(AsyncTaskRunner target, Data... data) {
			this.target = target;
			this.data = data;
		}
	}

	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		@SuppressWarnings("unchecked")
		public final void handleMessage(Message msg) {
			TaskMessage message = (TaskMessage) msg.obj;
			// Only what 1, which done() sends, is handled; data[0] holds the result.
			switch (msg.what) {
				case 1:
				    message.target.onPostExecute(message.data[0]);
					message.target.status = AsyncTaskRunner.Status.FINISHED;
					msg.obj = null;
					break;
			}
		}
	};

	abstract static class WorkerCallable<Params, Result> implements
			Callable<Result> {
		Params[] params;
		int priority;

		private WorkerCallable() {
			priority = 10;
		}
	}

	final WorkerCallable<Params, Result> callable = new WorkerCallable<Params, Result>() {
		@Override
		public final Result call() {
			Process.setThreadPriority(threadPriority);
			return AsyncTaskRunner.this.doInBackground();
		}
	};

	abstract class PriorityTask extends FutureTask<Result> implements
			Comparable<Object> {
		int priority;

		/**
		 * WorkerCallable's constructor sets 10, so two tasks built from such callables compare as
		 * equal (10 - 10 = 0).
		 */
		public PriorityTask(WorkerCallable callable) {
			super(callable);
			priority = callable.priority;
		}
	}

	final FutureTask<Result> future = new PriorityTask(callable) {
		@Override
		public int compareTo(Object another) {
			// higher priority sorts first
			return ((PriorityTask) another).priority - priority;
		}

		// On cancellation no message is sent, so onPostExecute is skipped and status is left as it
		// was. A failure inside doInBackground is rethrown here with its original cause.
		@Override
		protected final void done() {
			Message message;
             Result result;
			try {
			    result = get();
			    message = handler.obtainMessage(1, new TaskMessage(AsyncTaskRunner.this,
			            new Object[]{result}));
		        message.sendToTarget();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (CancellationException e) {
			} catch (ExecutionException e) {
				throw new RuntimeException("An error occured while executing doInBackground()",
						e.getCause());
			}
		}
	};

	protected abstract Result doInBackground();

	protected void onPostExecute(Result result) {
	}
}
