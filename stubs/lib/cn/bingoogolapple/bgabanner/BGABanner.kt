// Stand-in for the BGABanner library: an AndroidX ViewPager of one ImageView per model that turns by itself.
package cn.bingoogolapple.bgabanner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class BGABanner(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    interface Adapter<V : View?, M> {
        fun fillBannerItem(banner: BGABanner?, itemView: V?, model: M?, position: Int)
    }

    private var bannerAdapter: Adapter<ImageView, Any?>? = null
    private var models: List<Any?> = emptyList()
    private val autoPlay = object : Runnable {
        override fun run() {
            if (models.isNotEmpty()) currentItem = (currentItem + 1) % models.size
            postDelayed(this, AUTO_PLAY_INTERVAL)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setAdapter(adapter: Adapter<*, *>?) {
        bannerAdapter = adapter as Adapter<ImageView, Any?>?
    }

    /**
     * tips is ignored here, while the library's banner shows these strings as captions over the
     * pages.
     */
    fun setData(models: List<Any?>?, tips: List<String>?) {
        this.models = models ?: emptyList()
        setAdapter(object : PagerAdapter() {
            override fun getCount() = this@BGABanner.models.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = ImageView(context)
                bannerAdapter?.fillBannerItem(this@BGABanner, view, this@BGABanner.models[position], position)
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        })
    }

    fun startAutoPlay() {
        removeCallbacks(autoPlay)
        postDelayed(autoPlay, AUTO_PLAY_INTERVAL)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoPlay)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val AUTO_PLAY_INTERVAL = 3000L
    }
}
