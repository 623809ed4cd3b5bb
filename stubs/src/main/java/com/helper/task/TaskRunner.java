package com.helper.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the maker's task helper: runs a call on a background thread and hands its
 * result to the callback on the main thread (null when the call throws).
 */
public class TaskRunner {
    private static final TaskRunner instance = new TaskRunner();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback<R> {
        void onComplete(R result);
    }

    public static TaskRunner getInstance() {
        return instance;
    }

    public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
        executor.execute(() -> {
            R result = null;
            try {
                result = callable.call();
            } catch (Exception e) {
                Log.e("TaskRunner", "task failed", e);
            }
            R finalResult = result;
            handler.post(() -> callback.onComplete(finalResult));
        });
    }
}
