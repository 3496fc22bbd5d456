package app.fenlatro

import app.model2.FenlaTroAdBanner

// --- State ---
data class FenlaTroUiState(
    @JvmField
    val adBanner: FenlaTroAdBanner?,
    @JvmField
    val isOffline: Boolean,
    @JvmField
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val currentPage: Int,
    val hasNext: Boolean
)
