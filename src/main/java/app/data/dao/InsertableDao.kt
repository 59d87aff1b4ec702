/*
 * Generic insert contract that both the photo and favorite DAOs extend.
 */
package app.data.dao

interface InsertableDao<T> {
    fun insert(value: T)

    fun insertAll(values: Iterable<T>)
}
