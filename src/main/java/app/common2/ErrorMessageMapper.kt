/*
 * Maps throwables to user-facing messages, reading string resources through the Context it holds.
 * getErrorMessage first logs Android or JDBC SQL exceptions, then picks the text by exception
 * type: network failures, HTTP status codes, GraphQL API errors, resource-backed exceptions and
 * file-size exceptions, with generic text for anything else. A CompositeException is unwrapped by
 * recursing on its first inner exception. getApiErrorMessage and getErrorCode read only the
 * GraphQL error type and return null for any other throwable.
 */
package app.common2

import android.content.Context
import android.database.SQLException
import androidx.annotation.StringRes
import network.GraphQlErrorsException as ApiException
import app.logging.Logger as ErrorLogger
import com.apollographql.apollo.exception.ApolloNetworkException
import core.exception.FileTooBigException
import core.exception.ResourceException
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorMessageMapper(private val context: Context) {

    /**
     * Returns null for any throwable that is not the GraphQL error type; otherwise it returns that
     * exception's own message, which may also be null.
     */
    fun getApiErrorMessage(throwable: Throwable): String? = (throwable as? ApiException)?.message

    /** The server's error code (the "code" attribute of the first error that has one), e.g. NOT_ALLOWED. */
    fun getErrorCode(throwable: Throwable): String? =
        (throwable as? ApiException)?.errors?.firstNotNullOfOrNull { it.customAttributes["code"] as? String }

    /**
     * Logging runs before the type dispatch, so SQL failures are recorded even though they fall
     * through to the generic message. The first matching branch wins.
     */
    fun getErrorMessage(throwable: Throwable): String {
        logDatabaseError(throwable)
        return when (throwable) {
            is UnknownHostException, is ApolloNetworkException, is SocketTimeoutException -> getStringById(R.string.error_network)
            is HttpException -> httpErrorMessage(throwable)
            is ApiException -> apiErrorMessage(throwable)
            is CompositeException -> compositeErrorMessage(throwable)
            is ResourceException -> getStringById(throwable.stringRes)
            is FileTooBigException -> formatTooBigMessage(throwable)
            else -> getStringById(R.string.error_generic)
        }
    }

    /**
     * Creates an UnknownHostException only to reach the network branch of getErrorMessage.
     */
    fun getNetworkErrorMessage(): String = getErrorMessage(UnknownHostException())

    fun getDefaultMessage(): String = getStringById(R.string.error_generic)

    private fun logDatabaseError(throwable: Throwable) {
        // Both SQL types are checked because android.database.SQLException and
        // java.sql.SQLException are unrelated classes.
        if (throwable is SQLException || throwable is java.sql.SQLException) {
            ErrorLogger.logException(throwable)
        }
    }

    private fun getStringById(@StringRes resId: Int): String = context.getString(resId)

    /**
     * Branch order matters. 404 is checked first, and any 5xx code gives the network text (503 /
     * 100 == 5, while 600 / 100 == 6). 401 gets its own text, and anything else, such as 403, gets
     * the generic text.
     */
    private fun statusCodeMessage(statusCode: Int): String = when {
        statusCode == HttpURLConnection.HTTP_NOT_FOUND -> getStringById(R.string.error_not_found)
        statusCode / 100 == 5 -> getStringById(R.string.error_network)
        statusCode == HttpURLConnection.HTTP_UNAUTHORIZED -> getStringById(R.string.error_unauthorized)
        else -> getStringById(R.string.error_generic)
    }

    /**
     * Only the first error's message is used. An empty error list falls back to the generic text.
     */
    private fun apiErrorMessage(exception: ApiException) =
        exception.errors.firstOrNull()?.message ?: getStringById(R.string.error_generic)

    /**
     * The recursion goes through getErrorMessage, so nested composites unwrap and SQL logging also
     * runs for the inner exception. Any inner exceptions after the first are ignored.
     */
    private fun compositeErrorMessage(exception: CompositeException): String {
        val throwable = exception.exceptions.firstOrNull()
        return if (throwable == null) {
            getStringById(R.string.error_generic)
        } else {
            getErrorMessage(throwable)
        }
    }

    private fun httpErrorMessage(exception: HttpException) =
        statusCodeMessage(exception.code())

    private fun formatTooBigMessage(exception: FileTooBigException): String {
        // Divides by 1,000,000 (decimal megabytes) and keeps one decimal, so 5,242,880 becomes
        // "5.2Mb". String.format uses the default locale, so the separator may be a comma.
        val sizeStr = String.format("%.1f", exception.maxAllowedSize.toFloat() / 1_000_000)
        return context.getString(R.string.chat_upload_too_big, "${sizeStr}Mb")
    }
}
