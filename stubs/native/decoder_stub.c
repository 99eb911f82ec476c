/*
 * Stand-in for the decoder module's native libraries (libsynochip_qrcode, libsyno_getparam,
 * libsyno_jni), which can't be had. This file becomes libsyno_jni.so and holds the JNI functions of
 * com.symefen.codesetting.hsm.hw.DecoderNative that its callers reach; the other two libraries are
 * built empty. There is no decoder and no licence to check, so connecting and decoding refuse.
 * There is no vendor licence reader either: nativeReadFile refuses every file, whatever it holds, so
 * no licence loads.
 */
#include <jni.h>

#define FN(name) Java_com_symefen_codesetting_hsm_hw_DecoderNative_##name

/* Non-zero: not connected (no licence to check). */
JNIEXPORT jint JNICALL FN(connectDecoderLibrary)(JNIEnv *env, jobject self)
{
    return 1;
}

JNIEXPORT jstring JNICALL FN(getAPIRevision)(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "api-stand-in");
}

JNIEXPORT jstring JNICALL FN(getDecoderRevision)(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "decoder-stand-in");
}

/* 1: no permission, as BarcodeDecoder reads it. */
JNIEXPORT jint JNICALL FN(decode)(JNIEnv *env, jobject self, jbyteArray image, jint width, jint height,
                                  jbyteArray output, jintArray result_info, jbyteArray key)
{
    return 1;
}

/* -1: refused. */
JNIEXPORT jint JNICALL FN(signature)(JNIEnv *env, jobject self, jobject context, jbyteArray data)
{
    return -1;
}

/* -1: refused; no licence file is read. */
JNIEXPORT jint JNICALL FN(nativeReadFile)(JNIEnv *env, jobject self, jstring path, jbyteArray buffer)
{
    return -1;
}
