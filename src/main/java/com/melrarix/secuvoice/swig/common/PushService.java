/*
 * Enumerates 33 push services with integer codes, which PushConfigurations uses as keys through
 * swigValue. The no-argument constructor draws each code from the shared SwigNext counter, so the
 * codes run in declaration order from PS_NONE at 0 to PS_DUMMY at 32. Inserting a constant in the
 * middle shifts every later code.
 */
package com.melrarix.secuvoice.swig.common;


public enum PushService {
    PS_NONE,
    PS_GCM,
    PS_APN,
    PS_FCM,
    PS_APN_VOIP,
    PS_APN_MSG,
    PS_GCM_DEV,
    PS_APN_DEV,
    PS_FCM_DEV,
    PS_APN_VOIP_DEV,
    PS_APN_MSG_DEV,
    PS_GCM_LIVE,
    PS_APN_LIVE,
    PS_FCM_LIVE,
    PS_APN_VOIP_LIVE,
    PS_APN_MSG_LIVE,
    PS_APN_VOIP_ENT,
    PS_APN_MSG_ENT,
    PS_APN_VOIP_SSGDEV,
    PS_APN_MSG_SSGDEV,
    PS_FCM_STEELBOX_DEV,
    PS_FCM_STEELBOX_LIVE,
    PS_APN_VOIP_STEELBOX_DEV,
    PS_APN_MESSAGE_STEELBOX_DEV,
    PS_APN_VOIP_STEELBOX_LIVE,
    PS_APN_MESSAGE_STEELBOX_LIVE,
    PS_APN_VOIP_SECUVOICE_DEV,
    PS_APN_VOIP_SECUVOICE_LIVE,
    PS_APN_VOIP_SECUVOICE_ENT,
    PS_SECUSERV,
    PS_FCM_SV,
    PS_FCM_SV_ENT,
    PS_DUMMY;

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * The direct index check hits for any of 0 through 32; for example 3 returns PS_FCM at
     * position 3. The loop only finds constants whose code differs from their position, and 33 or
     * any negative value throws IllegalArgumentException.
     */
    public static PushService swigToEnum(int i) {
        PushService[] pushServiceArr = (PushService[]) PushService.class.getEnumConstants();
        if (i < pushServiceArr.length && i >= 0 && pushServiceArr[i].swigValue == i) {
            return pushServiceArr[i];
        }
        for (PushService pushService : pushServiceArr) {
            if (pushService.swigValue == i) {
                return pushService;
            }
        }
        throw new IllegalArgumentException("No enum " + PushService.class + " with value " + i);
    }

    private PushService() {
        int next = SwigNext.getNext();
        SwigNext.setNext(next + 1);
        this.swigValue = next;
    }

    /**
     * Pins a constant to code i and makes the counter continue from i + 1 for the constants after
     * it.
     */
    private PushService(int i) {
        this.swigValue = i;
        SwigNext.setNext(i + 1);
    }

    private PushService(PushService pushService) {
        this.swigValue = pushService.swigValue;
        SwigNext.setNext(this.swigValue + 1);
    }

    /**
     * next starts at 0 when the class is first used during constant creation and stands at 33
     * after PS_DUMMY.
     */
    public static class SwigNext {
        private static int next = 0;

        private SwigNext() {
        }

        public static int getNext() {
            return next;
        }

        public static void setNext(int value) {
            next = value;
        }
    }
}
