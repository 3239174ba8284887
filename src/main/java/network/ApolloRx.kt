package network

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx3.Rx3Apollo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Runs the call and emits the data of each response it delivers (one per fetch: a cache-and-network
 * fetcher gives two). A response with GraphQL errors fails the stream with GraphQlErrorsException,
 * a response without data with IllegalStateException.
 */
fun <T : Any> ApolloCall<T>.toObservable(): Observable<T> =
    Rx3Apollo.from(this).map { response -> response.dataOrThrow() }

/**
 * The same as toObservable().lastOrError(), the chain most calls use: the data of the last
 * response, or the stream's error.
 */
fun <T : Any> ApolloCall<T>.toSingle(): Single<T> =
    toObservable().lastOrError()

private fun <T : Any> Response<T>.dataOrThrow(): T {
    val errors = errors
    if (!errors.isNullOrEmpty()) {
        throw GraphQlErrorsException(errors)
    }
    return checkNotNull(data) { "Response of ${operation.name().name()} has no data" }
}
