// Stand-in for Google Play services' Task: a task that has already succeeded with its result;
// a listener added to it is called at once.
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final TResult Result;

    public Task(TResult result) {
        Result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return Result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
