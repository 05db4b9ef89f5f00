// Stand-in for Play's in-app review, the Play Store's own dialog, which can't be had here: a review
// flow is always granted, and launching it writes to the Android log (tag "Review").
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class ReviewManager {

    private final Context AppContext;

    ReviewManager(Context context) {
        AppContext = context.getApplicationContext();
    }

    public Task<ReviewInfo> requestReviewFlow() {
        Log.d("Review", "review flow requested for " + AppContext.getPackageName());
        return new Task<>(new ReviewInfo(AppContext.getPackageName()));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.d("Review", "review flow launched on " + activity.getClass().getSimpleName() + " for " + reviewInfo.PackageName);
        return new Task<>(null);
    }
}
