package com.fendano.FamilyShoppe.comman.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

public class LoaderTaskWithoutProgressDialog<T extends TaskExecutor> extends AsyncTaskLoader<TaskExecutor> {
    private Context context;
    private TaskExecutor executor;

    public LoaderTaskWithoutProgressDialog(Context context, TaskExecutor executor) {

        super(context);

        this.context = context;
        this.executor = executor;
    }

    @Override
    protected void d() {
        super.d();
        // Ensure the loader is stopped
        f();
        executor = null;


    }

    @Override
    protected void e() {

        forceLoad();
    }

    @Override
    protected void f() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    public void deliverResult(TaskExecutor executor) {
        if (isReset())
            return;
        this.executor = executor;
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
