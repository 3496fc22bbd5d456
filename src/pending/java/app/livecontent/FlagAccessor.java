/*
 * Groups unrelated callbacks in one class; the shared instances differ only by index, which picks
 * the flag b() reads from flag holders in the imported measurement package.
 * seekToPlaylistPosition2 may seek the player and then toggles play or pause, g returns null, and
 * d logs an activity result. b() returns Object, so callers must know which boxed type their index
 * yields.
 */
package app.livecontent;

import android.content.Intent;

import com.google.android.gms.internal.measurement.a7_2;
import com.google.android.gms.internal.measurement.b7_2;
import com.google.android.gms.internal.measurement.m7_2;
import com.google.android.gms.internal.measurement.n7;
import com.google.android.gms.internal.measurement.q7;
import com.google.android.gms.internal.measurement.r7_2;
import com.google.android.gms.internal.measurement.y7_2;
import com.google.android.gms.internal.measurement.z7_2;

import app.gi.f0_2;
import app.gi.v_2;

import app.player.PlayerController;

import ss.AppLog;
import ss.Logger2;

import f.ChipClickListener;

import widget.model.AudioListItem;

import java.util.List;

public class FlagAccessor implements i.b_2, a3.a0_2, hp.f_2, gi.f_2, v_2 {
    /**
     * Instances 11 to 29; indexes 11 and 29 have no case in b() and take its default branch.
     */
    public static final FlagAccessor INSTANCE_11 = new FlagAccessor(11);
    public static final FlagAccessor INSTANCE_12 = new FlagAccessor(12);
    public static final FlagAccessor INSTANCE_13 = new FlagAccessor(13);
    public static final FlagAccessor INSTANCE_14 = new FlagAccessor(14);
    public static final FlagAccessor INSTANCE_15 = new FlagAccessor(15);
    public static final FlagAccessor INSTANCE_16 = new FlagAccessor(16);
    public static final FlagAccessor INSTANCE_17 = new FlagAccessor(17);
    public static final FlagAccessor INSTANCE_18 = new FlagAccessor(18);
    public static final FlagAccessor INSTANCE_19 = new FlagAccessor(19);
    public static final FlagAccessor INSTANCE_20 = new FlagAccessor(20);
    public static final FlagAccessor INSTANCE_21 = new FlagAccessor(21);
    public static final FlagAccessor INSTANCE_22 = new FlagAccessor(22);
    public static final FlagAccessor INSTANCE_23 = new FlagAccessor(23);
    public static final FlagAccessor INSTANCE_24 = new FlagAccessor(24);
    public static final FlagAccessor INSTANCE_25 = new FlagAccessor(25);
    public static final FlagAccessor INSTANCE_26 = new FlagAccessor(26);
    public static final FlagAccessor INSTANCE_27 = new FlagAccessor(27);
    public static final FlagAccessor INSTANCE_28 = new FlagAccessor(28);
    public static final FlagAccessor INSTANCE_29 = new FlagAccessor(29);
    public final int index;

    public FlagAccessor(int idx) {
        super();
        this.index = idx;
    }

    /**
     * When field g of the item is false, logs the call and then seeks to playlist position i at
     * the item's field i value in milliseconds. Whichever way g went, it then pauses if field h is
     * true and plays otherwise.
     */
    public void seekToPlaylistPosition2(AudioListItem audioListItem, int i, PlayerController playerController) {

        boolean isBulletedListNumberSuffix = audioListItem.g;
        if (!isBulletedListNumberSuffix) {
            long mediaPositionMs = audioListItem.i;
            Logger2 logger = AppLog.a;
            logger.a("Audio -> seekToPlaylistPosition(playlistPosition: " + i + ", progressInMillis: " + mediaPositionMs + ")");
            s8.v_2 controlledMediaPlayer = playerController.getPlayer();
            // With no player the seek is skipped, but the play or pause step still runs.
            if (controlledMediaPlayer != null) {
                controlledMediaPlayer.o(i,mediaPositionMs);
            }

        }
        boolean isPlaying = audioListItem.h;
        if (isPlaying) {
            playerController.pause2();
        } else {
            playerController.play2();
        }
    }


    @Override // gi.v_2
    public Object b() {
        // Each index reads one flag. Results are Boolean for 12, 28 and the default; String for
        // 13, 15, 20, 22, 25 and 26; Integer for 14, 21 and 27; Long for 16 to 19 and 24; and
        // Double for 23.
        switch (index) {
            case 12: {
                r7_2 flags = (r7_2) q7.u.t.t;
                // Unboxing to boolean throws NullPointerException if the flag yields null; the
                // value is then boxed again as a new Boolean.
                boolean b = (Boolean) r7_2.a.b();
                return new Boolean(b);
            }
            case 13: {
                List flagList = f0_2.a;
                // get() on a7_2.u is called before each b7_2 read and its result is discarded;
                // cases 22 and 23 do the same with y7_2.u before reading z7_2.
                a7_2.u.get();
                return (String)b7_2.e.b();
            }
            case 14: {
                List flagList = f0_2.a;
                a7_2.u.get();
                // The long is narrowed to int, keeping the low 32 bits: 4294967297L becomes 1. A
                // null Long throws NullPointerException.
                return (int)((Long)b7_2.k0.b()).longValue();
            }
            case 15: {
                List flagList = f0_2.a;
                a7_2.u.get();
                return (String)b7_2.M.b();
            }
            case 16: {
                List flagList = f0_2.a;
                a7_2.u.get();
                Long value = (Long)b7_2.J.b();
                return value;
            }
            case 17: {
                List flagList = f0_2.a;
                a7_2.u.get();
                Long value = (Long)b7_2.S.b();
                return value;
            }
            case 18: {
                List flagList = f0_2.a;
                a7_2.u.get();
                Long value = (Long)b7_2.f0.b();
                return value;
            }
            case 19: {
                List flagList = f0_2.a;
                a7_2.u.get();
                Long value = (Long)b7_2.z.b();
                return value;
            }
            case 20: {
                List flagList = f0_2.a;
                a7_2.u.get();
                return (String)b7_2.h.b();
            }
            case 21: {
                List flagList = f0_2.a;
                a7_2.u.get();
                return (int)((Long)b7_2.o.b()).longValue();
            }
            case 22: {
                List flagList = f0_2.a;
                y7_2.u.get();
                return (String)z7_2.f.b();
            }
            case 23: {
                List flagList = f0_2.a;
                y7_2.u.get();
                Double value = (Double)z7_2.c.b();
                return value;
            }
            case 24: {
                List flagList = f0_2.a;
                a7_2.u.get();
                Long value = (Long)b7_2.d0.b();
                return value;
            }
            case 25: {
                List flagList = f0_2.a;
                a7_2.u.get();
                return (String)b7_2.c0.b();
            }
            case 26: {
                List flagList = f0_2.a;
                a7_2.u.get();
                return (String)b7_2.w0.b();
            }
            case 27: {
                List flagList = f0_2.a;
                a7_2.u.get();
                return (int)((Long)b7_2.W.b()).longValue();
            }
            case 28: {
                List flagList = f0_2.a;
                a7_2.u.get();
                Boolean value = (Boolean)b7_2.C.b();
                return value;
            }
            // Covers 11, 29 and any index not listed, reading n7.c as a Boolean.
            default: {
                List flagList = f0_2.a;
                n7 flags = (n7) m7_2.u.t.t;
                Boolean value = (Boolean)n7.c.b();
                return value;
            }
        }
    }

    @Override // gi.f_2
    public String g(String str, String str2) {
        // Ignores both arguments and returns null on every call.
        return null;
    }

    @Override // i.b_2
    public void d(Object obj) {
        // Throws ClassCastException unless obj is an i.a_2; its field t is logged as the result
        // code and its field u as the Intent.
        i.a_2 resultActivity = (i.a_2) obj;
        Logger2 objectConvertingErrorLogger = AppLog.a;
        String strInvoke = FlagAccessor.class.getSimpleName();
        // FlagAccessor declares no superclass, so this is Object and the message reads
        // FlagAccessor/Object.
        String v1 = FlagAccessor.class.getSuperclass().getSimpleName();
        int resultCode = resultActivity.t;
        Intent data = resultActivity.u;
        // Example: a result code of 0 with a null Intent appends "0, null" to the StringBuilder
        // that ChipClickListener.u returns, and Logger2.g receives the full text.
        StringBuilder error = ChipClickListener.u("onActivityResult (activityResultForOpeningAppAuth) in ", strInvoke, "/", v1, " : ");
        error.append(resultCode);
        error.append(", ");
        error.append(data);
        objectConvertingErrorLogger.g(error.toString());

    }
}
