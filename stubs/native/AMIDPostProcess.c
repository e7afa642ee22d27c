/* Stand-in for the device's native effect renderer AMIDPostProcess (not rebuilt): keeps the sample rate, passes audio through (muted -> silence, booster -> doubled with clipping) and reports each preset on stderr. */
#include <jni.h>
#include <stdio.h>

#define JNI(name) JNICALL Java_garnera_products_apps_equalizeraudioplayer_view_MainActivity_##name

static jint sampleRate;
static int muted, boosted;
static const char *preset = "BypassEffects";

#define PRESET(name) JNIEXPORT void JNI(native##name)(JNIEnv *env, jobject self) { \
    preset = #name; fprintf(stderr, "AMIDPostProcess: preset %s\n", preset); fflush(stderr); }

JNIEXPORT void JNI(nativeAudioInit)(JNIEnv *env, jobject self, jint rate) { sampleRate = rate; }

JNIEXPORT jint JNI(nativeAudioProcessor)(JNIEnv *env, jobject self, jbyteArray in, jbyteArray out, jint length) {
    jbyte *src = (*env)->GetByteArrayElements(env, in, NULL);
    jbyte *dst = (*env)->GetByteArrayElements(env, out, NULL);
    jint i;
    for (i = 0; i + 1 < length; i += 2) {
        int s = muted ? 0 : (short) ((src[i] & 0xff) | (src[i + 1] & 0xff) << 8);
        if (boosted) s = s * 2 > 32767 ? 32767 : s * 2 < -32768 ? -32768 : s * 2;
        dst[i] = (jbyte) (s & 0xff);
        dst[i + 1] = (jbyte) ((s >> 8) & 0xff);
    }
    if (i < length) dst[i] = muted ? 0 : src[i];
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return length;
}

JNIEXPORT void JNI(nativeMuteOutput)(JNIEnv *env, jobject self) { muted = 1; }
JNIEXPORT void JNI(nativeResumeOutput)(JNIEnv *env, jobject self) { muted = 0; }
JNIEXPORT void JNI(nativeEnableVolumeBooster)(JNIEnv *env, jobject self) { boosted = 1; }
JNIEXPORT void JNI(nativeDisableVolumeBooster)(JNIEnv *env, jobject self) { boosted = 0; }

PRESET(BypassEffects)
PRESET(AutoPEQAttack) PRESET(AutoPEQHeartBeat) PRESET(AutoPEQHyperBuzz) PRESET(AutoPEQJukeBox)
PRESET(AutoPEQMetalPlate) PRESET(AutoPEQStudio)
PRESET(ConsBypassOthers) PRESET(ConsAcoustic) PRESET(ConsBassBoost) PRESET(ConsBlues) PRESET(ConsDance)
PRESET(ConsFullBass) PRESET(ConsFullTreble) PRESET(ConsHeadPhone) PRESET(ConsJazz) PRESET(ConsStereoWiden)
PRESET(ConsSwing) PRESET(ConsTechno) PRESET(ConsWhisles)
PRESET(ConvBypassOthers) PRESET(ConvCarParking) PRESET(ConvCinemaRoom) PRESET(ConvConcertHall)
PRESET(ConvEchoPlates) PRESET(ConvGatedChamber) PRESET(ConvHillSide) PRESET(ConvLargeHall)
PRESET(ConvLargeWoodenRoom) PRESET(ConvMusicRoom) PRESET(ConvMyDream) PRESET(ConvNorthChurch)
PRESET(ConvShortHall) PRESET(ConvSmallHall)
PRESET(SpecBypassOthers) PRESET(SpecChorusGargle) PRESET(SpecChorusVibrato) PRESET(SpecChorusVocalSpread)
PRESET(SpecDoubler) PRESET(SpecEcho) PRESET(SpecFeedback) PRESET(SpecFlangerGentle)
PRESET(SpecVoiceChangerDown) PRESET(SpecVoiceChangerUp)
