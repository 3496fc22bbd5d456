package app.issues

/**
 * Marks an event a screen's view model publishes once content of an issue is ready (such as
 * slideshow.SlideShowLoaded); the screen tells the kinds apart by type.
 */
interface IssueEvent
