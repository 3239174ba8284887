/*
 * Passes every observer given to d straight to the wrapped flowable.
 */
package app.flowable

import eh.j_2
import fi.a_2
import lm.b_2

class FlowableStreamAdapter<T>(private val flowable: a_2<T>): j_2<T>, lm.a_2<T> {

    override fun d(observer: b_2<in T>) {
        flowable.d(observer)
    }
}
