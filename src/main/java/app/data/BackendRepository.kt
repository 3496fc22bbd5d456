package app.data

/**
 * The data manager under the name the accessibility shelf, the ZalnoLor screen and the single
 * backend calls know it by: the DI graph hands them the one [DataManager].
 */
typealias BackendRepository = DataManager
