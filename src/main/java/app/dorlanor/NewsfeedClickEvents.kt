package app.dorlanor

/**
 * Click events of the news feed: OnAdClick, OnNewsItemClick, OnAddGroupPin and
 * OnGroupPinsListChanged.
 */
sealed class NewsfeedClickEvents
