package app.audio.playlist;

import android.content.Context;

import app.issue2.Issue;

import java.util.Map;

public final class PlaylistLoadContinuation extends jp.c_2 {
    public Context L$1;
    public Issue L$2;
    public Map L$3;
    public Object result;
    public int label;
    public final AudioPlaylistInitializer this$0;

    public PlaylistLoadContinuation(AudioPlaylistInitializer audioPlaylistInitializer, jp.c_2 continuation) {
        super(continuation);
        this.this$0 = audioPlaylistInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the top bit of label, then re-enters
        // buildSectionPlayerObject with this object and four null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildSectionPlayerObject(null, null, null, null, this);
    }
}
