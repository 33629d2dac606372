package feedback

/**
 * State of the feedback page. loadingText names the step being uploaded; message is a failure to
 * toast; url is what the server answered for a submitted feedback, shown in the success tips.
 */
data class FeedBackUiState(
    val isLoading: Boolean = false,
    val loadingText: String? = null,
    val message: String? = null,
    val url: String? = null,
    val isSubmitted: Boolean = false,
) {
    val showLoading: Boolean get() = isLoading
    val taskInfo: String? get() = loadingText
    val toastMessage: String? get() = message
    val successInfo: String? get() = url
}
