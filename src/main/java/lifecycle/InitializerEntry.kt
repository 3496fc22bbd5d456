package lifecycle

import kotlin.reflect.KClass

/**
 * Registers a view model class for the initializer lookup of [ViewModelFactory].
 *
 * @property clazz The KClass of the view model
 */
class InitializerEntry(val clazz: KClass<*>)
