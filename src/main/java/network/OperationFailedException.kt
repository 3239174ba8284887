package network

import com.apollographql.apollo.api.Operation

/**
 * An operation that the server answered without errors but whose result reports failure (for
 * example a false flag). The response data is kept for the caller.
 */
class OperationFailedException(val data: Operation.Data, message: String) : RuntimeException(message)
