/*
 * Acts as a no-argument function that returns the default factory of the fragment's activity. The
 * fragment must be attached when it is invoked, or requireActivity throws.
 */
package app.ui.scroll

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * Supplies the hosting activity's default view model factory.
 */
class FragmentViewModelFactoryProvider(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
