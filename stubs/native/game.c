/*
 * Stand-in for the game's native (C++) library, libcocos2dcpp.so, which the engine loads.
 * It implements AppActivity's native static methods, through which the activity answers the game:
 * each writes one android.util.Log line (tag "Game") naming the call and its arguments,
 * so that a run or a test reads what the game received. Built by the Maven build with gcc.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void LogCall(JNIEnv *env, const char *name, int count, const jstring *args) {
    char line[2048];
    size_t used = (size_t) snprintf(line, sizeof line, "%s(", name);
    for (int i = 0; i < count && used < sizeof line; i++) {
        const char *text = args[i] ? (*env)->GetStringUTFChars(env, args[i], NULL) : NULL;
        used += (size_t) snprintf(line + used, sizeof line - used, "%s%s", i ? ", " : "", text ? text : "null");
        if (text) {
            (*env)->ReleaseStringUTFChars(env, args[i], text);
        }
    }
    if (used < sizeof line) {
        snprintf(line + used, sizeof line - used, ")");
    }

    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "Game"), (*env)->NewStringUTF(env, line));
}

#define GAME_CALL(name) JNIEXPORT void JNICALL Java_com_game_AppActivity_##name

GAME_CALL(ClientData)(JNIEnv *env, jclass cls, jstring deviceId, jstring version, jstring model, jstring country) {
    jstring args[] = {deviceId, version, model, country};
    LogCall(env, "ClientData", 4, args);
}

GAME_CALL(PluginIAPOnPurchaseSuccess)(JNIEnv *env, jclass cls, jstring productId, jstring purchaseToken) {
    jstring args[] = {productId, purchaseToken};
    LogCall(env, "PluginIAPOnPurchaseSuccess", 2, args);
}

GAME_CALL(PluginIAPOnProductData)(JNIEnv *env, jclass cls, jstring productId, jstring name, jstring price) {
    jstring args[] = {productId, name, price};
    LogCall(env, "PluginIAPOnProductData", 3, args);
}

GAME_CALL(PluginIAPOnPurchaseFail)(JNIEnv *env, jclass cls) {
    LogCall(env, "PluginIAPOnPurchaseFail", 0, NULL);
}

GAME_CALL(PluginIAPOnPurchaseCancel)(JNIEnv *env, jclass cls) {
    LogCall(env, "PluginIAPOnPurchaseCancel", 0, NULL);
}

GAME_CALL(PluginAdOnAdLoadSuccess)(JNIEnv *env, jclass cls, jstring type) {
    LogCall(env, "PluginAdOnAdLoadSuccess", 1, &type);
}

GAME_CALL(PluginAdOnAdLoadFail)(JNIEnv *env, jclass cls, jstring error) {
    LogCall(env, "PluginAdOnAdLoadFail", 1, &error);
}

GAME_CALL(PluginAdOnAdShowComplete)(JNIEnv *env, jclass cls) {
    LogCall(env, "PluginAdOnAdShowComplete", 0, NULL);
}

GAME_CALL(PluginAdOnAdShowReward)(JNIEnv *env, jclass cls) {
    LogCall(env, "PluginAdOnAdShowReward", 0, NULL);
}

GAME_CALL(PluginAdOnAdShowFail)(JNIEnv *env, jclass cls, jstring error) {
    LogCall(env, "PluginAdOnAdShowFail", 1, &error);
}

GAME_CALL(PrivacyOptionRequire)(JNIEnv *env, jclass cls, jint require) {
    char number[16];
    snprintf(number, sizeof number, "%d", (int) require);
    jstring arg = (*env)->NewStringUTF(env, number);
    LogCall(env, "PrivacyOptionRequire", 1, &arg);
}
