/*
 * Lets the ViewModel provider build an AdManagerViewModel with its application and repository,
 * which a no-argument construction could not supply. Every requested class gets that same view
 * model type.
 */
package admanager

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.AdManagerRepository

/**
 * Builds an AdManagerViewModel from the application and repository it was given.
 */
class AdManagerViewModelFactory(
    val application: Application,
    val repository: AdManagerRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AdManagerViewModel(application, repository) as T
}
