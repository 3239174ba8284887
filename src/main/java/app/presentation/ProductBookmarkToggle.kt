/*
 * Toggles a product's bookmark as an Observable stream. Login is checked first and connectivity
 * second, and each failure ends the stream with LoginRequiredException or UnknownHostException.
 * When both pass, the stream emits the flipped state at once and then the state the
 * bookmarkProduct mutation returns. Unlike the exhibitor toggle, there is no event-attendance
 * check, and every branch is wrapped with withState(product).
 */
package app.presentation

import com.dravono.apps.android.coreapi.ToggleBookmarkProductMutation
import com.dravono.apps.core.data.EventRepository2
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.data.SessionManager
import core.exception.LoginRequiredException
import java.net.UnknownHostException
import io.reactivex.rxjava3.core.Observable
import appstate.AppStateManager
import zb.withState

class ProductBookmarkToggle(
    private val stateManager: AppStateManager,
    private val sessionManager: SessionManager,
    private val eventsRepository: EventRepository2,
) {

    private fun copyWithBookmark(
        product: Product,
        mutation: ToggleBookmarkProductMutation.Data,
    ): Product {
        // The server's isBookmarked overrides the toggled value emitted earlier, so a rejected
        // toggle ends with the original state.
        return product.copy(isBookmarked = mutation.core_bookmarkProduct.isBookmarked)
    }

    fun toggleBookmark(product: Product): Observable<Product> {
        return when {
            !sessionManager.isLoggedIn() -> Observable.error(LoginRequiredException())
            !stateManager.isOnline() -> Observable.error(UnknownHostException())
            else -> {
                eventsRepository.bookmarkProduct(product.id)
                    .map<Product> { mutation -> copyWithBookmark(product, mutation) }
                    .toObservable()
                    // the toggled state is emitted first, then the server result
                    .startWithItem(
                        product.copy(isBookmarked = !product.isBookmarked)
                    )
            }
        }.withState(product)
    }
}
