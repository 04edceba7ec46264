package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The first page goes to fetchYtResponse and later pages to fetchYtSnippet. Both post to
 * ytLiveData.
 */
fun YtResponseViewModel.fetchYtResponseTask(isFirstPage: Boolean, pageToken: String) {
    viewModelScope.launch {
        if(isFirstPage)
            fetchYtResponse(pageToken)
        else
            fetchYtSnippet(pageToken)
    }
}
