package app.viewmodel

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin lambda to Consumer<T> so plain functions can serve as consumers.
 */
class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(data: T) {
        function.invoke(data)
    }
}
