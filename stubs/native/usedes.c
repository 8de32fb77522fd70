/*
 * Stand-in for the pay centre's native library usedes (the natives of
 * com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy that the code calls): each call is
 * handed to the Java class usedes.UseDes (stubs/main). Built by the pom into target/native.
 */
#include <jni.h>

#define LOC "(Ljava/lang/String;I)Ljava/lang/String;"

static jclass use_des(JNIEnv *env) {
	return (*env)->FindClass(env, "usedes/UseDes");
}

static jstring loc(JNIEnv *env, const char *name, jstring s, jint idx) {
	jclass cls = use_des(env);
	jmethodID m = cls == NULL ? NULL : (*env)->GetStaticMethodID(env, cls, name, LOC);
	return m == NULL ? NULL : (jstring) (*env)->CallStaticObjectMethod(env, cls, m, s, idx);
}

JNIEXPORT jstring JNICALL Java_com_fentenix_pay_mobile_iapppaysecservice_utils_DesProxy_EncLocParam(JNIEnv *env, jclass c, jstring s, jint idx) {
	return loc(env, "encLocParam", s, idx);
}

JNIEXPORT jstring JNICALL Java_com_fentenix_pay_mobile_iapppaysecservice_utils_DesProxy_DecLocParam(JNIEnv *env, jclass c, jstring s, jint idx) {
	return loc(env, "decLocParam", s, idx);
}

JNIEXPORT jstring JNICALL Java_com_fentenix_pay_mobile_iapppaysecservice_utils_DesProxy_getLocalKeyRange(JNIEnv *env, jclass c) {
	jclass cls = use_des(env);
	jmethodID m = cls == NULL ? NULL : (*env)->GetStaticMethodID(env, cls, "localKeyRange", "()Ljava/lang/String;");
	return m == NULL ? NULL : (jstring) (*env)->CallStaticObjectMethod(env, cls, m);
}

JNIEXPORT jint JNICALL Java_com_fentenix_pay_mobile_iapppaysecservice_utils_DesProxy_getInitEncIndex(JNIEnv *env, jclass c) {
	jclass cls = use_des(env);
	jmethodID m = cls == NULL ? NULL : (*env)->GetStaticMethodID(env, cls, "initEncIndex", "()I");
	return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, cls, m);
}
