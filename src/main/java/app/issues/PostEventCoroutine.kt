package app.issues

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Launch block of [StateViewModel.postEvent]: emits [event] into the view model's state flow, so
 * the collectors of its event flow (the fragments' view lifecycle collectors) receive it. The
 * flow has no buffer, so emit suspends until every current collector has taken the event.
 */
class PostEventCoroutine(
    private val viewModel: StateViewModel,
    private val event: AppEvent?
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.stateFlow as MutableSharedFlow<AppEvent?>).emit(event)
    }
}
