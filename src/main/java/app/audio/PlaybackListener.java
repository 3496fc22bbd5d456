/*
 * Callbacks through which the audio player reports state, metadata, progress, connection, reset
 * and engine errors.
 */
package app.audio;

public interface PlaybackListener {

	void onMediaMetadataChange(TtsPlayerUiState state);

	void onVoiceNotInstalled();

	void onPlaybackStateChanged(TtsPlayerUiState state);

	void onReset();

	void onInitError();

	void onProgressChanged(int current, int duration);

	void onPlayerConnected(TtsPlayerUiState state);
}
