// Stand-in for Play's in-app review (see ReviewManager): a granted review flow.
package com.google.android.play.core.review;

public class ReviewInfo {

    final String PackageName;

    ReviewInfo(String packageName) {
        PackageName = packageName;
    }
}
