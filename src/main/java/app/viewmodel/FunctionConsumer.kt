package app.viewmodel

import k.a.u.b

/**
 * Adapts a Kotlin lambda to b<T> so plain functions can serve as consumers.
 */
class FunctionConsumer<T>(private val function: (T) -> Unit) : b<T> {
    override fun a(data: T) {
        function.invoke(data)
    }
}
