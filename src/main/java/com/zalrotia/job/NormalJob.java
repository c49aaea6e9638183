/*
 * Adapts a job-queue Job to a JobListener. The job has priority 1, and each queue callback calls
 * the listener, so setListener must run before the job is added. A run that throws is reported to
 * the listener, and the job then returns CANCEL, so the queue cancels it instead of retrying it.
 */
package com.zalrotia.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

/**
 * A job-queue job that hands each step to its listener; a job that throws is not run again.
 */
public class NormalJob extends Job {
    private transient JobListener listener;

    public NormalJob() {
        super(new Params(1));
    }

    public void setListener(JobListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdded() {
        listener.onAdded();
    }

    @Override
    public void onRun() throws Throwable {
        listener.onRun();
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        listener.onCancel();
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        listener.shouldReRunOnThrowable();
        return RetryConstraint.CANCEL;
    }
}
