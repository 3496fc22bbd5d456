package app.fenlatro

import app.model2.FenlaTroAdBanner

// --- State ---
data class FenlaTroUiState(
    val adBanner: FenlaTroAdBanner?,
    val isOffline: Boolean,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val currentPage: Int,
    val hasNext: Boolean
)
