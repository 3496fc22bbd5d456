package app.audio.playlist;

public final class PlaylistLoaderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final AudioPodcastPlaylistPresenter this$0;

    public PlaylistLoaderContinuation(AudioPodcastPlaylistPresenter audioPodcastPlaylistPresenter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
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
