package app.event

/**
 * Something that happened to an issue or its parts (downloaded, ready, failed, closed, ...), as
 * posted on [EventBus].
 */
abstract class IssueAction
{

    /** Asks for every running download to stop; posted once the retry limit is reached. */
    object Cancel : IssueAction()
}
