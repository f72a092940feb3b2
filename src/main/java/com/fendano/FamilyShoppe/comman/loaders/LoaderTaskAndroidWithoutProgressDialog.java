/*
 * Runs the same load cycle as the dialog-showing loader but with no UI. loadInBackground runs the
 * executor's execute on a worker thread and returns the executor itself as the result, which
 * deliverResult caches. A start after delivery re-delivers that cached executor instead of running
 * execute again.
 */
package com.fendano.FamilyShoppe.comman.loaders;

import android.content.Context;
import android.content.AsyncTaskLoader;

public class LoaderTaskAndroidWithoutProgressDialog<T extends TaskExecutor> extends AsyncTaskLoader<TaskExecutor> {
    private Context context;
    private TaskExecutor executor;
    private boolean delivered;

    public LoaderTaskAndroidWithoutProgressDialog(Context context, TaskExecutor executor) {

        super(context);

        this.context = context;
        this.executor = executor;
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Ensure the loader is stopped
        onStopLoading();
        executor = null;
        // Clearing the flag along with the executor keeps the next start from re-delivering the
        // discarded result.
        delivered = false;


    }

    @Override
    protected void onStartLoading() {

        if (delivered)
            deliverResult(executor);
        else
            forceLoad();
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    public void deliverResult(TaskExecutor executor) {
        if (isReset())
            return;
        this.executor = executor;
        delivered = true;
        super.deliverResult(executor);
        cancelLoad();
    }

    @Override
    public TaskExecutor loadInBackground() {
        executor.execute ();

        return executor;
    }

    @Override
    public void onCanceled(TaskExecutor executor) {

        super.onCanceled(executor);
    }
}
