/*
 * Stand-in for the pay loader's native library litedes (the natives of
 * com.fentenix.mpay.secmgr.DesProxy): each call is handed to the Java class litedes.LiteDes
 * (stubs/main), which does the work with the JDK's crypto. Built by the pom into target/native.
 */
#include <jni.h>
#include <stdarg.h>

#define LOC "(Ljava/lang/String;I)Ljava/lang/String;"
#define PAY "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;"

static jstring call(JNIEnv *env, const char *name, const char *sig, ...) {
	jclass cls = (*env)->FindClass(env, "litedes/LiteDes");
	if (cls == NULL) {
		return NULL;
	}
	jmethodID m = (*env)->GetStaticMethodID(env, cls, name, sig);
	if (m == NULL) {
		return NULL;
	}
	va_list args;
	va_start(args, sig);
	jstring result = (jstring) (*env)->CallStaticObjectMethodV(env, cls, m, args);
	va_end(args);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_fentenix_mpay_secmgr_DesProxy_DecLocParam(JNIEnv *env, jclass c, jstring s, jint idx) {
	return call(env, "decLocParam", LOC, s, idx);
}

JNIEXPORT jstring JNICALL Java_com_fentenix_mpay_secmgr_DesProxy_EncLocParam(JNIEnv *env, jclass c, jstring s, jint idx) {
	return call(env, "encLocParam", LOC, s, idx);
}

JNIEXPORT jstring JNICALL Java_com_fentenix_mpay_secmgr_DesProxy_DecSignPay(JNIEnv *env, jclass c, jstring s, jstring pri, jstring mod) {
	return call(env, "decSignPay", PAY, s, pri, mod);
}

JNIEXPORT jstring JNICALL Java_com_fentenix_mpay_secmgr_DesProxy_EncSignPay(JNIEnv *env, jclass c, jstring s, jstring pri, jstring mod) {
	return call(env, "encSignPay", PAY, s, pri, mod);
}
