package app.model2

import java.time.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

/**
 * [LocalDateKSerializer] for LocalDate? properties whose key may carry null: a null is read and
 * written as JSON null, any other value as the date text.
 */
object LocalDateSerializerNullable : KSerializer<LocalDate?> by LocalDateKSerializer.nullable
