/*
 * Handles the TextToSpeech engine's init callback for an AudioPlayer. On failure it posts a
 * NotifyStateTask to the main looper; on success it applies the saved speech rate, checks the
 * requested locale and picks an offline voice. The unqualified tts, settings, application,
 * attachedHolder and onTtsInitialized are reached through the with(controller) scope, so the
 * listener reads and writes the controller's state. It sets the voice, hands the filtered voice
 * list to attachedHolder and calls onTtsInitialized only when the language is available. The
 * missing-data, not-supported and no-installed-voice paths end without that call.
 */
package app.audio

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.widget.Toast
import androidx.core.content.edit
import at.apa.pdfwlclient.straubing_tagblatt.R
import logging.AppLog
import java.util.Locale

/**
 * The locale string is parsed with Locale.forLanguageTag, so it is read as a language tag such as
 * "de-AT", and voices are later compared with the resulting Locale.
 */
class TtsInitListener(
    private val controller: AudioPlayer,
    private val locale: String,
) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        with(controller) {
            if (status != TextToSpeech.SUCCESS) {
                AppLog.logger.warn("Audio -> TextToSpeech.OnInitListener ERROR")

                AppLog.logger.warn("Audio -> onTextToSpeechInitError")
                // The failure path posts code 0, and the no-installed-voice path below posts code
                // 1. Posting to the main looper runs the task on the main thread, whichever thread
                // delivered onInit.
                Handler(Looper.getMainLooper()).post(NotifyStateTask(controller, 0x0))

            } else {
                AppLog.logger.info("Audio -> TextToSpeech.OnInitListener SUCCESS, tts.engines=${tts?.engines}, tts.defaultEngine=${tts?.defaultEngine}")

                // 1. Tts Speechrate
                var speechRate = settings.prefs.getFloat("AUDIO_TTS_CURRENT_SPEECHRATE", -1F)
                // The negated comparison also rejects NaN. For example, a stored 2.5 is replaced
                // by 1.2, which is saved asynchronously (commit = false) and used at once. A
                // stored 0 or negative value other than -1 passes unchanged.
                if (speechRate == -1F || !(speechRate <= 2F)) {
                    // reset to 1.2F if there is no value saved or to high
                    settings.prefs.edit(commit = false) {
                        putFloat(
                            "AUDIO_TTS_CURRENT_SPEECHRATE", 1.2F
                        )
                    }
                    speechRate = 1.2F
                } else {
                    speechRate =
                        settings.prefs.getFloat("AUDIO_TTS_CURRENT_SPEECHRATE", -1F)
                }
                AppLog.logger.info("Audio -> speechRate: $speechRate")
                tts?.setSpeechRate(speechRate)

                // 2. Tts Languages
                val currentLocale = Locale.forLanguageTag(locale)
                // resultLanguage is null when tts is null, and then none of the branches below
                // matches, so onInit ends with only this log line.
                val resultLanguage = tts?.isLanguageAvailable(currentLocale)
                AppLog.logger.info("Audio -> Language isLanguageAvailable=$resultLanguage (0 means LANG_AVAILABLE), locale=$currentLocale")
                if (resultLanguage == TextToSpeech.LANG_MISSING_DATA) {
                    AppLog.logger.info("Audio -> Language MISSING_DATA ... require data...")
                    val installData = Intent().apply {
                        action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                    }
                } else if (resultLanguage == TextToSpeech.LANG_NOT_SUPPORTED) {
                    // This branch produces only a toast and a log; the controller is not told the
                    // engine is initialized.
                    Toast.makeText(
                        application, // context
                        R.string.articlereader_tts_language_not_supported, Toast.LENGTH_LONG
                    ).show()
                    AppLog.logger.error("Audio -> Language: This Language (locale=$currentLocale) is not supported")
                } else if ((resultLanguage == TextToSpeech.LANG_COUNTRY_AVAILABLE) or (resultLanguage == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) or (resultLanguage == TextToSpeech.LANG_AVAILABLE)) {

                    AppLog.logger.info("Audio -> Language: SUPPORTED, locale=$currentLocale")
                    // ok, continue...

                    try {
                        // A failure to set the language is logged, and voice selection still goes
                        // on.
                        tts?.language = currentLocale
                    } catch (e: IllegalArgumentException) {
                        // java.lang.IllegalArgumentException: Invalid int: "OS"
                        // Samsung-bug on some devices, locale crashes :-(
                        val exception = e.message
                        AppLog.logger.exception(e, "Audio -> Samsung-bug on some devices, can't set languagelocale: $exception")
                    }

                    var filteredList: List<Voice>? = null

                    val devicesIsInstalled = ArrayList<Voice>()
                    val devicesIsNotInstalled = ArrayList<Voice>()

                    // Only IllegalArgumentException is caught around the voice lookup. In that
                    // case the holder gets an empty list and onTtsInitialized is still called.
                    try {
                        val voices = tts?.voices
                        // Voices must equal the locale exactly and work without a network. With
                        // locale de-AT, for example, a de-DE voice or a network-only de-AT voice
                        // is dropped.
                        filteredList =
                            voices?.filterTo(ArrayList()) {
                                it.locale == currentLocale && !it.isNetworkConnectionRequired
                            }

                        AppLog.logger.info("Audio -> Voices (size:${filteredList?.size}): $filteredList")

                        // 4. check all voices if they are installed
                        filteredList?.forEach { voice ->
                            if (voice.features.contains("notInstalled")) {
                                // This split decides whether to wait below and supplies the
                                // default choice; a stored voice is still looked up in the whole filtered list.
                                devicesIsNotInstalled.add(voice)
                            } else {
                                devicesIsInstalled.add(voice)
                            }
                        }
                        AppLog.logger.info("Audio -> Voices installed (${devicesIsInstalled.size})")

                        devicesIsInstalled.forEach { voice ->
                            AppLog.logger.info("Audio -> Voices installed ($voice)")
                        }

                        AppLog.logger.warn("Audio -> Voices not installed (${devicesIsNotInstalled.size})")
                        devicesIsNotInstalled.forEach { voice ->
                            AppLog.logger.info("Audio -> Voices not installed ($voice)")
                        }

                        // This return leaves onInit altogether, so attachedHolder is not updated
                        // and onTtsInitialized is not called. From this path the controller gets
                        // only the code-1 NotifyStateTask.
                        if (devicesIsInstalled.isEmpty()) {
                            // no TTS data available for this language
                            AppLog.logger.warn("Audio -> onTextToSpeechWaitForLanguages")
                            Handler(Looper.getMainLooper()).post(NotifyStateTask(controller, 0x1))

                            return
                        }

                        // 5. check tts.voice
                        AppLog.logger.info("Audio -> Voices: tts.voice: ${tts?.voice}")

                        var currentVoice: Voice?
                        if (filteredList == null || filteredList.isEmpty()) {
                            // no found voices for this locale

                            // chose tts.voice as default
                            AppLog.logger.warn("Audio -> Voices: currentVoice is set to tts.voice!")
                            currentVoice = tts?.voice
                        } else {
                            // The default is the first installed voice in the engine's list order.
                            // It is saved as the current voice when no name is stored or when the
                            // stored name matches no filtered voice.
                            currentVoice = devicesIsInstalled[0]

                            // is there only one voice OR more than one. I this case we try to find
                            // the best choice

                            // check if we have a voice stored in preferences
                            if (settings.prefs.getString("AUDIO_TTS_CURRENT_VOICE", "")
                                    .isNullOrEmpty()
                            ) {
                                // set new default choice of voice
                                settings.setAudioTtsCurrentVoice(currentVoice?.name)
                            } else {
                                // value in SharedPreferences, find this Voice
                                // - is this Voice still available
                                // - is this Voice still installed?
                                // - is this Voice still valid?
                                val findVoiceFromPreferences = filteredList?.find { element ->
                                    element.name == settings.prefs.getString(
                                        "AUDIO_TTS_CURRENT_VOICE", ""
                                    )
                                }

                                // A stored voice that is in the filtered list but has the
                                // notInstalled feature is still chosen here.
                                if (findVoiceFromPreferences != null) {
                                    currentVoice = findVoiceFromPreferences
                                } else {
                                    // reset voice to current default
                                    settings.setAudioTtsCurrentVoice(currentVoice?.name)
                                }
                            }
                        }

                        AppLog.logger.info("Audio -> Voices: currentVoice: $currentVoice")
                        // The name is passed to setAudioTtsCurrentVoice again, even when it was
                        // just read from preferences.
                        currentVoice?.let { voice ->
                            tts?.setVoice(voice)

                            settings.setAudioTtsCurrentVoice(voice.name)
                        }

                        // stop() halts anything the engine may be speaking before attachedHolder
                        // is set and the controller is notified.
                        tts?.stop()
                    } catch (e: IllegalArgumentException) {
                        // java.lang.IllegalArgumentException: Invalid int: "OS"
                        AppLog.logger.warn("Audio -> IllegalArgumentException java.lang.IllegalArgumentException: Invalid int: OS")

                        filteredList = emptyList()
                    }

                    // attachedHolder receives every offline voice for the locale, installed or
                    // not, or an empty list after the exception above.
                    attachedHolder = filteredList
                    onTtsInitialized()
                }
            }
        }
    }
}
