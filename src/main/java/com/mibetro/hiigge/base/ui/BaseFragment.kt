/*
 * Shows loading and error overlay views inside a root ViewGroup, driven by UiState values from the
 * view model's LiveData. createContentView inflates the container layout, binds the root
 * ViewGroup, then starts observing; each emitted state goes through renderUiState, which adds or
 * removes the cached overlay views.
 */
package com.mibetro.hiigge.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mibetro.hiigge.base.BaseUiViewModel
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.model.UiState

abstract class BaseFragment<T> : BaseProjectFragment() {

    private var uiViewModel: BaseUiViewModel<*>? = null
    private var loadingView: View? = null
    private var errorView: View? = null
    private var container: ViewGroup? = null
    /**
     * Inflated once and cached, with container only supplying layout params; renderUiState needs
     * the same instance back each time to find and remove it.
     */
    open fun getErrorView(): View {
        if (errorView == null) {
            errorView = layoutInflater.inflate(R.layout.error_container, container, false)
        }
        return errorView!!
    }

    open fun getLoadingView(): View {

        if (loadingView == null) {
            loadingView = layoutInflater.inflate(R.layout.layout_loading_view, container, false)

        }


        return loadingView!!
    }

    fun refreshContent() {
        dismissLoadingDialog()
    }

    /**
     * Nothing is observed when getViewModel returns null; binding to viewLifecycleOwner drops the
     * observer when the view is destroyed.
     */
    open fun observeViewModel() {
        getViewModel()?.getLiveData()?.observe(viewLifecycleOwner) { uiState ->
            this.renderUiState(uiState)
        }
    }

    /**
     * If the view has no R.id.root child, container stays null and every overlay add or remove
     * becomes a no-op.
     */
    open fun bindRootContainer(contentView: View) {
        container = contentView.findViewById<ViewGroup>(R.id.root)
    }

    open fun getViewModel(): BaseUiViewModel<*>? {
        return uiViewModel
    }

    open fun isOverlayEnabled(): Boolean {
        return false
    }

    open fun getContainerLayoutRes(): Int {
        return R.layout.base_layout_container
    }

    open fun isBackEnabled(): Boolean {
        return true
    }

    protected fun setContainer(container: ViewGroup?) {
        this.container = container
    }

    @JvmName("showProgress1")
    fun showProgress(message: String? = null) {
        showLoadingDialogWithMessage(message)
    }

    /**
     * Example: isLoading false with isError set removes the loading view and, when overlays are
     * enabled, adds the error view; the error view leaves again only once isSuccess is set.
     */
    open fun renderUiState(uiState: UiState<*>) {
        if (uiState.isLoading) {
            // The indexOfChild check stops a repeated loading state from adding the same view
            // twice, which addView rejects for a view that already has a parent.
            if (isOverlayEnabled() && container?.indexOfChild(getLoadingView()) == -1) {
                container?.addView(getLoadingView())
            }
        } else {
            container?.removeView(getLoadingView())

        }
        if (uiState.isSuccess != null) {
            container?.removeView(getLoadingView())
            container?.removeView(getErrorView())
        }
        if (uiState.isError != null) {
            if (isOverlayEnabled() && container?.indexOfChild(getErrorView()) == -1) {
                container?.addView(getErrorView())
            }

        }


    }


    override fun createContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {

        // With a non-null container, attachToRoot makes inflate return the container itself, so
        // the root is taken from its first child; with a null container the inflated view is
        // returned and used directly.
        val layout = inflater!!.inflate(getContainerLayoutRes(), container, true)
        if (container?.getChildAt(0) != null) {
            bindRootContainer(container?.getChildAt(0)!!)
        } else {
            bindRootContainer(layout)
        }
        observeViewModel()
    }


}
