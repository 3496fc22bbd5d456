package app.settings

/**
 * What the DI graph's fragment component provides under `authProvider` (ProviderFactory case 17).
 * Nothing reads that binding and nothing calls a member on it, so the class holds only the kind
 * the graph hands it.
 */
class SettingsPresenter(val kind: Int)
