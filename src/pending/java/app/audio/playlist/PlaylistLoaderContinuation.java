package app.audio.playlist;

public final class PlaylistLoaderContinuation extends jp.c_2 {
    public Object result;
    public int label;
    public final AudioPodcastPlaylistPresenter this$0;

    public PlaylistLoaderContinuation(AudioPodcastPlaylistPresenter audioPodcastPlaylistPresenter, jp.c_2 continuation) {
        super(continuation);
        this.this$0 = audioPodcastPlaylistPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the top bit of label, then re-enters openPodcast with
        // this object and a null argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.openPodcast(null, this);
    }
}
