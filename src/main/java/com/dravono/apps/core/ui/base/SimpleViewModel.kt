/*
 * View model over plain ViewState that adds nothing beyond BaseEventViewModel.
 */
package com.dravono.apps.core.ui.base

class SimpleViewModel : BaseEventViewModel<ViewState>()
