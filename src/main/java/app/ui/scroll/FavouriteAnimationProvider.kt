/*
 * Acts as a no-argument function that returns an Animation. Every call loads a new Animation from
 * the resource selected by the type given at construction.
 */
package app.ui.scroll

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.ui.fragments.FavouriteFragment
import kotlin.jvm.internal.Lambda

/**
 * Lazily loads one of the favourites screen's floating button animations, chosen by [type].
 */
class FavouriteAnimationProvider(private val fragment: FavouriteFragment, private val type: Int) : Lambda<Animation>(0), () -> Animation {

    /**
     * All four branches make the same call, so the result depends only on the switch over type
     * inside createAnimation.
     */
    override fun invoke(): Animation {
        when (type) {
            0 -> {
                return createAnimation()
            }
            1 -> {
                return createAnimation()
            }
            2 -> {
                return createAnimation()
            }
            else -> {
                return createAnimation()
            }
        }
    }

    fun createAnimation(): Animation {
        when (type) {
            // The fragment must be attached when this runs, because the resource is loaded through
            // its activity.
            0 -> return AnimationUtils.loadAnimation(fragment.activity, R.anim.rotate_open_anim)
            1 -> return AnimationUtils.loadAnimation(fragment.activity, R.anim.to_bottom_anim)
            2 -> return AnimationUtils.loadAnimation(fragment.activity, R.anim.to_top_anim)
            else -> return AnimationUtils.loadAnimation(fragment.activity, R.anim.rotate_close_anim)
        }
    }
}
