/*
 * Stand-in for the game engine's native library behind ValnoNorPlugin.setTimeScale: it accepts the scale.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_valnonor_hchyservice_ValnoNorPlugin_setTimeScale(JNIEnv *env, jclass cls, jint scale)
{
    return JNI_TRUE;
}
