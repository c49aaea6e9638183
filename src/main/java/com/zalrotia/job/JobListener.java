package com.zalrotia.job;

/**
 * What a NormalJob does at each step of its life in the job queue.
 */
public interface JobListener {
    void onAdded();

    void onRun();

    /**
     * Only a notice: it takes nothing and returns nothing.
     */
    void shouldReRunOnThrowable();

    void onCancel();
}
