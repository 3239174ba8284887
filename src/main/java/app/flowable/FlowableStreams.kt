/*
 * Extension that wraps any receiver in FlowableStreamAdapter, which forwards d calls.
 */
package app.flowable

import fi.a_2

@Suppress("unused")
fun <T> a_2<T>.toStream(): FlowableStreamAdapter<T> = FlowableStreamAdapter(this)
