package app.ui.scroll

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem
import app.ime.SheetDialogFragment
import app.ui2.PlayedItemAdapter
import app.viewmodel.PlayedMediaViewModel

/**
 * The list is not created here. If recyclerView stays null, nothing is added and the title shows
 * only the count.
 */
class FavouriteAudiosBottomSheet : SheetDialogFragment() {
    lateinit var tvFavoriteAudiosTitle: TextView
    var portraitHeight = 0
    var landscapeHeight = 0
    var recyclerView: RecyclerView? = null
    /**
     * Scoped to the activity's store, so this outlives the sheet and is shared with the activity.
     */
    private val viewModel: PlayedMediaViewModel by createViewModelLazy(
        PlayedMediaViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        FragmentViewModelFactoryProvider(this)
    )
    var adapter: PlayedItemAdapter? = null
    var items: ArrayList<PlayedMediaItem> = ArrayList()
    var contentView: View? = null
    /**
     * This does nothing while no dialog exists.
     */
    private fun updateSheetHeight() {
        dialog?.let { dialog ->
            val bottom = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
            // Both heights are 0 when arguments lack the keys, which makes a zero-height sheet.
            val sheetHeight =
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) landscapeHeight else portraitHeight

            // Ensure the correct height layout parameter is set
            bottom.layoutParams.height = sheetHeight

            BottomSheetBehavior.from(bottom).apply {
                peekHeight = bottom.layoutParams.height
                isDraggable = false
            }

            // Triggering layout update by calling requestLayout to ensure the height change is applied
            view?.requestLayout()
        }
    }

    /**
     * Rotation changes which of the two heights applies.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Update sheet height based on the orientation change
        updateSheetHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve height values from arguments
        arguments?.let {
            // getInt returns 0 when the key is absent.
            portraitHeight = it.getInt("screen_height_portrait")
            landscapeHeight = it.getInt("screen_height_landscape")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the BottomSheet's layout
        contentView = inflater.inflate(R.layout.item_root, container, false)

        // Initialize containerLinear, the title view, and other views
        val containerLinear = contentView?.findViewById<LinearLayout>(R.id.containerLinearLayout)
        // This throws if item_root has no R.id.title view.
        tvFavoriteAudiosTitle = contentView?.findViewById<TextView>(R.id.title)!!
        val itemRoot = contentView?.findViewById<RelativeLayout>(R.id.rvItemRoot)!!

        // Ensure recyclerView isn't already attached to a parent
        recyclerView?.let {
            (it.parent as ViewGroup?)?.removeView(it)
        }

        // Add the RecyclerView to the containerLinear (not inside design_bottom_sheet)
        recyclerView?.let {
            // addView throws if the view still has a parent, which is why it is detached first.
            containerLinear?.addView(it)
        }

        // Return the inflated contentView with the updated RecyclerView
        return contentView
    }
    override fun onStart() {
        super.onStart()
        // DialogFragment has no dialog when shown embedded, so the height is only set in dialog
        // mode.
        if (dialog != null) {
            updateSheetHeight() // Ensure the height is properly set when the sheet is started
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("TAG", "Testing onViewCreated: called")

        // This is -1 when the adapter, its list or the playing item is missing. Example: playing
        // index 4 of 12 items gives "(5/12)".
        val currentPosition = adapter?.differ?.currentList?.indexOfFirst { it.id == adapter?.currentPlayingMediaItemId } ?: -1
        Log.d("TAG", "updateText: onViewCreated")
        // The position is shown only when the current playlist is the favourites one.
        if (currentPosition != -1 && adapter?.isCurrentPlayListFavorite == true) {
            tvFavoriteAudiosTitle.text = "${getString(R.string.favourite_audio_only)} (${currentPosition + 1}/${items.size})"
            recyclerView?.scrollToPosition(currentPosition)
        } else {
            tvFavoriteAudiosTitle.text = "${getString(R.string.favourite_audio_only)} (${items.size})"
        }
        val crossButton = view.findViewById<ImageView>(R.id.cross)

        // Get the dialog and the parent layouts
        val sheetDialog: Dialog = dialog!!
        val bottom = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        // The container's background is replaced so the sheet takes the rounded drawable.
        bottom?.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_equalizer)
        // This throws if the sheet container is absent.
        val itemRoot = bottom!!.findViewById<RelativeLayout>(R.id.rvItemRoot)

        // Handle orientation and layout changes
        if (bottom.isLaidOut && !bottom.isLayoutRequested) {
            // Ensure the background is set correctly
            bottom.findViewById<View>(R.id.design_bottom_sheet)
                ?.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.rounded_background_equalizer, null))

            // Ensure the layout is requested again for correct updating
            bottom.requestLayout()
        } else {
            // If not laid out, add a listener to apply settings once the view is laid out
            bottom.addOnLayoutChangeListener(LayoutChangeListener(bottom, this))
        }

        // Observe the played items and update the UI/title accordingly
        viewModel.playedMediaItems().observe(viewLifecycleOwner, FavouriteObserver(this, itemRoot))

        // Handle cross button click to dismiss the dialog
        crossButton.setOnClickListener {
            // Dismissing also closes the dialog the observer and listeners are attached to.
            this.dismiss()
        }
    }
}
