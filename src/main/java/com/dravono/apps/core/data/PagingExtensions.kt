/*
 * Bridges Play services Tasks into RxJava Singles and converts two page-info fragments into
 * CursorPaginatedResponse. A null page info gives a response with no next or previous page and no
 * cursors.
 */
package com.dravono.apps.core.data

import com.google.android.gms.tasks.Task
import com.dravono.apps.android.coreapi.fragment.PageInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import app.paging.CursorPaginatedResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

fun <TResult> Task<TResult>.asSingle(): Single<TResult> =
    Single.create { subscribeTask(this, it) }

private fun <TResult> subscribeTask(task: Task<TResult>, emitter: SingleEmitter<TResult>) {
    task.addOnSuccessListener(emitter::onSuccess)
    task.addOnFailureListener(emitter::onError)
}

fun <T> PageInfo?.toPageResult(data: List<T>): CursorPaginatedResponse<T> =
    CursorPaginatedResponse(
        this?.hasNextPage ?: false,
        this?.hasPreviousPage ?: false,
        null,
        this?.nextCursor,
        this?.totalEdges ?: 0,
        null,
        data
    )

/**
 * A negative totalResults, which is the default, makes the total the size of data, so 20 items
 * give 20. toPageResult instead uses totalEdges, or 0 when it is missing.
 */
fun <T> PageInfoBis?.toPageResultWithLimit(data: List<T>, totalResults: Int = -1): CursorPaginatedResponse<T> =
    CursorPaginatedResponse(
        this?.hasNextPage ?: false,
        this?.hasPreviousPage ?: false,
        this?.startCursor,
        this?.endCursor,
        if (totalResults < 0) data.size else totalResults,
        null,
        data
    )
