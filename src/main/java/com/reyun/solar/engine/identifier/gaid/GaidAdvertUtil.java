/*
 * Reads the Google Play advertising ID and its limit-tracking flag, then hands them to a listener.
 * getGaidByAdvert first checks that the AdvertisingIdClient class can be loaded, then moves to a
 * shared executor, where retryGetGaid makes up to maxGetTimes attempts with a growing timeout.
 * Each attempt submits a reflective query to a lazily created single-thread scheduler and waits on
 * its future. A timeout or error counts as an empty attempt. The first non-empty ID ends the loop
 * and is reported with timing data; otherwise the listener gets a failure.
 */
package com.reyun.solar.engine.identifier.gaid;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.reyun.solar.engine.identifier.gaid.future.SingleThreadFutureScheduler;
import com.reyun.solar.engine.utils.ExecutorManager;
import com.reyun.solar.engine.utils.Objects;
import com.reyun.solar.engine.utils.SolarEngineLogger;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 获取 GAID
 *
 */
public class GaidAdvertUtil {

    public static final String TAG = "GaidUtil";

    public final Context context;

    /**
     * 获取次数
     */
    public final int maxGetTimes;


    /**
     * getGaid 超时时间
     */
    public long getGaidTimeout;
    /**
     * Created on first use by runSyncInPlayAdIdSchedulerWithTimeout and kept for later calls on
     * this object. It is volatile so the double-checked creation there publishes a fully built
     * scheduler to other threads.
     */
    public volatile SingleThreadFutureScheduler playAdIdScheduler = null;

    /**
     * A maxGetTimes of zero or less means no query runs and the listener gets a failure.
     * getGaidTimeout is the first attempt's wait in milliseconds.
     */
    public GaidAdvertUtil(Context context, int maxGetTimes, long getGaidTimeout) {
        this.context = context;
        this.maxGetTimes = maxGetTimes;
        this.getGaidTimeout = getGaidTimeout;
    }


    /**
     * Returns at once. The missing-class failure is reported on the caller's thread; every other
     * outcome reaches the listener later on an executor thread.
     */
    public void getGaidByAdvert(OnGetGaidListener getGaidListener) {
        if (SolarEngineLogger.isDebug()) {
            SolarEngineLogger.debug(TAG, "getGaidByAdvert start get GAID.");
        }
        if (!hasAdvertClazz()) {
            if (getGaidListener != null) getGaidListener.onGetFailed("no advertClazz");
            return;
        }
        ExecutorManager.executorCommon(() -> {
            retryGetGaid(getGaidListener);
        });
    }


    private void retryGetGaid(OnGetGaidListener getGaidListener) {
        String strGaid = "";
        boolean isGaidLimit = false;
        long getStartTime = SystemClock.elapsedRealtime();
        long currentTime = 0;
        int getTimes = 0;
        // A copy of the start value: the field stays as it is for the next call and for other threads
        long getGaidTimeout = this.getGaidTimeout;
        for (int i = 1; i <= maxGetTimes; i++) {
            getTimes = i;
            // The timeout grows by multiplying. With a start of 1000 ms and three attempts, the
            // attempts wait 1000, 2000 and 6000 ms. The next call starts from 1000 ms again.
            getGaidTimeout = getGaidTimeout * i;
            SolarEngineLogger.debug(TAG, "getGaidByAdvert 第" + i + "次获取 getGaidTimeout:" + getGaidTimeout + " maxGetTimes:" + maxGetTimes);
            currentTime = SystemClock.elapsedRealtime();
            // A null result covers an empty ID, a reflection error, an interrupted wait and a
            // timeout alike, so each of these just moves on to the next attempt.
            GaidInfo gaidInfo = getGaidInfoWithTimeout(context, getGaidTimeout);
            if (Objects.isNotNull(gaidInfo) && Objects.isNotEmpty(gaidInfo.gaid)) {
                strGaid = gaidInfo.gaid;
                isGaidLimit = gaidInfo.isGaidLimit;
                // From here currentTime holds the length of the successful attempt only, while
                // allDuration below also counts the failed attempts before it.
                currentTime = SystemClock.elapsedRealtime() - currentTime;
                SolarEngineLogger.debug(TAG, "getGaidByAdvert 第" + i + "次获取 获取完成 获取时间:" + currentTime + " gaid:" + strGaid);
                break;
            }
        }
        if (Objects.isNotEmpty(strGaid)) {
            GaidInfo gaidInfo = new GaidInfo();
            gaidInfo.gaid = strGaid;
            gaidInfo.isGaidLimit = isGaidLimit;
            gaidInfo.isGaidLimitDesc = gaidInfo.isGaidLimit ? "open" : "close";
            gaidInfo.allDuration = SystemClock.elapsedRealtime() - getStartTime;
            gaidInfo.currentTimeDuration = currentTime;
            // The 1-based number of the attempt that succeeded, so 1 means no retry was needed.
            gaidInfo.getTimes = getTimes;
            gaidInfo.getType = "2";
            if (Objects.isNotNull(getGaidListener)) {
                getGaidListener.onGetSuccess(gaidInfo);
            }
        } else {
            if (Objects.isNotNull(getGaidListener)) {
                getGaidListener.onGetFailed("");
            }
        }
    }

    private GaidInfo getGaidInfoWithTimeout(Context context, long getGaidTimeout) {
        return runSyncInPlayAdIdSchedulerWithTimeout(context, () -> queryGaidInfo(context), getGaidTimeout);
    }

    /**
     * Runs on the scheduler thread. Returns null unless an ID was read; any exception from the
     * reflective lookup is logged and swallowed.
     */
    private GaidInfo queryGaidInfo(Context context) {
        GaidInfo gaidInfo = null;
        try {
            Object advertisingInfo = ReflectionUtil.getAdvertisingInfoObject(context);
            if (advertisingInfo != null) {
                String gaid = getPlayAdId(advertisingInfo);
                Boolean isLimitAdTrackingEnabled = isPlayTrackingEnabled(advertisingInfo);
                if (Objects.isNotEmpty(gaid)) {
                    gaidInfo = new GaidInfo();
                    gaidInfo.gaid = gaid;
                    // isPlayTrackingEnabled has already inverted Google's flag, so this second
                    // inversion makes isGaidLimit equal to the value isLimitAdTrackingEnabled
                    // returned. When that value is null, the field is left as it was.
                    if (isLimitAdTrackingEnabled != null) {
                        //注意，谷歌返回的开启逻辑与我们的是反的
                        gaidInfo.isGaidLimit = !isLimitAdTrackingEnabled;
                    }
                    gaidInfo.isGaidLimitDesc = gaidInfo.isGaidLimit ? "open" : "close";
                }
            }
        } catch (Exception e) {
            SolarEngineLogger.error(TAG, "getGaidInfoWithTimeout error", e);
        }
        return gaidInfo;
    }

    /**
     * 获取gaid
     */
    private String getPlayAdId(Object adIdObject) {
        try {
            //调用当前对象的getId, 获取gaid
            return (String) ReflectionUtil.invokeInstanceMethod(adIdObject, "getId", null);
        } catch (Throwable t) {
            SolarEngineLogger.error(TAG, "getPlayAdId error", t);
            return null;
        }
    }

    private boolean hasAdvertClazz() {
        boolean hasAdvertClazz = false;
        try {
            // touching a field of AdvertisingIdClient checks that the class is available
            int clientField = AdvertisingIdClient.a;
            hasAdvertClazz = true;
        } catch (Throwable e) {
            hasAdvertClazz = false;
        }
        return hasAdvertClazz;
    }

    /**
     * 获取google play广告跟踪状态， 注意，谷歌返回的开启逻辑与我们的是反的
     */
    private Boolean isPlayTrackingEnabled(Object adIdObject) {
        try {
            Boolean isLimitAdTrackingEnabled = (Boolean) ReflectionUtil.invokeInstanceMethod(adIdObject, "isLimitAdTrackingEnabled", null);
            if (isLimitAdTrackingEnabled == null) {
                return null;
            }
            return !isLimitAdTrackingEnabled;
        } catch (Throwable throwable) {
            return null;
        }
    }

    private <R> R runSyncInPlayAdIdSchedulerWithTimeout(Context context, Callable<R> callable, long timeout) {
        if (playAdIdScheduler == null) {
            // The lock is on the class, not the instance, so objects racing here are serialised,
            // but each object still builds its own scheduler.
            synchronized (GaidAdvertUtil.class) {
                if (playAdIdScheduler == null) {
                    playAdIdScheduler = new SingleThreadFutureScheduler("PlayAdIdLibrary", true);
                }
            }
        }
        Future<R> future = playAdIdScheduler.scheduleFutureWithReturn(callable, 0L);
        try {
            // Blocks the executor thread for at most timeout milliseconds. On a timeout,
            // interruption or task failure, the future is cancelled with interrupt and null is
            // returned.
            return future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            SolarEngineLogger.error(TAG, "runSyncInPlayAdIdSchedulerWithTimeout error", e);
            future.cancel(true);
        }
        return null;
    }


}
