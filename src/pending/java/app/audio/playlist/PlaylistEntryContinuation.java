package app.audio.playlist;

import at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivity;

public final class PlaylistEntryContinuation extends jp.c_2 {
    public PlayerMode L$0;
    public AudioTTSPlaylistActivity L$1;
    public String L$2;
    public int I$0;
    public Object result;
    public int label;
    public final AudioPlaylistInitializer this$0;

    public PlaylistEntryContinuation(AudioPlaylistInitializer audioPlaylistInitializer, jp.c_2 continuation) {
        super(continuation);
        this.this$0 = audioPlaylistInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the top bit of label, then re-enters
        // initAudioPlayerObject with this object and three null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.initAudioPlayerObject(null, null, null, this);
    }
}
