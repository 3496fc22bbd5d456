package app.audio.playlist;

import android.content.Context;

import app.issue2.Issue;

import java.util.Map;

public final class PlaylistLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Context L$1;
    public Issue L$2;
    public Map L$3;
    public Object result;
    public int label;
    public final AudioPlaylistInitializer this$0;

    public PlaylistLoadContinuation(AudioPlaylistInitializer audioPlaylistInitializer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = audioPlaylistInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the top bit of label, then re-enters
        // createAudioPlayerObjectForSingleSection with this object and four null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createAudioPlayerObjectForSingleSection(null, null, null, null, this);
    }
}
