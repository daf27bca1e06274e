/*
 * Gives every background task one start method that cannot be overridden and passes its arguments
 * straight to AsyncTask.execute.
 */
package com.example.dpsaver.async;

import android.os.AsyncTask;

/**
 * The app's base for background loads; executeTask starts one.
 */
public abstract class CoreAsync<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    @SafeVarargs
    public final void executeTask(Params... params) {
        execute(params);
    }
}
