/*
 * Request state: Success holds data, Error holds a throwable, Loading holds a flag.
 */
package app.common.resource

sealed class Resource<out R> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error<out T>(val throwable: Throwable) : Resource<T>()
    data class Loading<out T>(val isLoading: Boolean = true) : Resource<T>()
}
