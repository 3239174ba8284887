package app.graphql.map

/**
 * Converts one input of type T into a result of type R.
 */
interface Transform<T, R> {

    fun transform(input: T): R
}
