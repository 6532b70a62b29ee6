package com.ixbetro.checker.util.logging;

import android.util.Log;

import com.ixbetro.checker.MyApplication;

import timber.log.Timber;

/**
 * Release logging tree: verbose and debug messages are dropped, the rest go to Android's log.
 * Timber has already appended the throwable's stack trace to the message.
 */
public class CrashReportingTree extends Timber.Tree {

    /**
     * Verbose and debug lines are never printed. Any other priority, warnings included, reaches
     * Android's log.
     */
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return;
        }
        // Lines logged without an explicit tag get MyApplication.TAG, and the tests look logs up
        // under that tag.
        Log.println(priority, tag != null ? tag : MyApplication.TAG, message);
    }
}
