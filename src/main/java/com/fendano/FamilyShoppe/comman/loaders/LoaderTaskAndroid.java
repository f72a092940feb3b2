/*
 * Runs a TaskExecutor's execute method on the loader's background thread while a non-cancelable
 * TransparentProgressDialog is shown, then hands the same executor back as the load result.
 * onStartLoading shows the dialog and starts the load, loadInBackground does the work, and
 * deliverResult caches the executor so that a later start re-delivers it without running the work
 * again.
 */
package com.fendano.FamilyShoppe.comman.loaders;

import android.content.Context;
import android.content.AsyncTaskLoader;

import com.fendano.FamilyShoppe.comman.utils.TransparentProgressDialog;

public class LoaderTaskAndroid<T extends TaskExecutor> extends AsyncTaskLoader<TaskExecutor> {
    private Context context;
    private TaskExecutor executor;
     TransparentProgressDialog progressDialog;
    /**
     * Set once a result has been delivered; while it is true, onStartLoading skips both the dialog
     * and a new load.
     */
    private boolean delivered;

    public LoaderTaskAndroid(Context context, TaskExecutor executor) {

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
        if (progressDialog !=null){
            progressDialog.dismiss();
        }

    }

    @Override
    protected void onStartLoading() {
        if (delivered) {
            deliverResult(executor);
            return;
        }
        if (progressDialog == null) {
            progressDialog = new TransparentProgressDialog (context,0 , true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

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
        // A load still queued or running is cancelled, and its result goes to onCanceled instead
        // of replacing the one just delivered.
        cancelLoad();
    }

    @Override
    public TaskExecutor loadInBackground() {
        executor.execute ();
        if (progressDialog !=null){
            progressDialog.dismiss();
        }

        return executor;
    }

    @Override
    public void onCanceled(TaskExecutor executor) {

        super.onCanceled(executor);
    }
}
