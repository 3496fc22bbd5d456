package events

/**
 * The issue-event source handed to the issue-open flow by the DI graph (SwitchingProvider builds it
 * without arguments). The events themselves travel on [app.event.EventBus].
 */
class IssueEvents
