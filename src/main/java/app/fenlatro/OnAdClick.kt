package app.fenlatro

// --- Event ---
data class OnAdClick(
    val adUrl: String
): FenlaTroEvent()
