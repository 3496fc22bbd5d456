package app.audio;

/**
 * AudioPlayer keeps listeners only through weak references, so hold them strongly elsewhere.
 */
public interface PlaybackListener {

	void onModeRequested(TtsPlayerUiState state);

	void onItemCompleted();

	void onModeSelected(TtsPlayerUiState state);

	void onReset();

	void onPlaybackStopped();

	void onProgressChanged(int current, int duration);

	void onModeChanged(TtsPlayerUiState state);
}
