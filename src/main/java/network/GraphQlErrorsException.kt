package network

import com.apollographql.apollo.api.Error

/**
 * GraphQL errors reported by the server, whether in the response's errors list or in a
 * mutation's payload errors. The message joins every error message, in order.
 */
class GraphQlErrorsException(val errors: List<Error>) :
    RuntimeException(errors.joinToString("; ") { it.message })
