/*
 * Shows the home screen: an image banner, a grid of menu entries and a list of news items, each
 * opening its own screen. The presenter is created lazily and attached when the fragment is
 * constructed. initView wires the views and then asks the presenter for banner and news data,
 * which come back through showBannerSuccess and showNewSuccess. Menu entries come from a
 * comma-separated string read from WatchHistoryUtils. The menu area is shown only while a token is
 * stored, checked in initView and again on each onResume.
 */
package com.renrobex.woneng.ui.fragment.home

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.bingoogolapple.bgabanner.BGABanner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lordera.utils.DensityUtil
import com.renrobex.woneng.R
import com.renrobex.woneng.adapter.RHomeAdapter
import com.renrobex.woneng.adapter.RHomeMenuAdapter
import com.renrobex.woneng.api.UrlConstant
import com.renrobex.woneng.base.BaseFragment
import com.renrobex.woneng.goNext
import com.renrobex.woneng.mvp.model.bean.BannerBean
import com.renrobex.woneng.mvp.model.bean.CategoryBean
import com.renrobex.woneng.mvp.model.bean.HomeMenuBean
import com.renrobex.woneng.ui.LoginTwoActivity
import com.renrobex.woneng.ui.rxpt.home.NewsDetailActivity
import com.renrobex.woneng.ui.rxpt.home.dfbt.DianFeiBuTieActivity
import com.renrobex.woneng.ui.rxpt.home.fhtj.FuHeTongJiActivity
import com.renrobex.woneng.ui.rxpt.home.ldkb.LeaderShipActivity
import com.renrobex.woneng.ui.rxpt.home.message.MessageActivity
import com.renrobex.woneng.ui.rxpt.home.tktj.TiaoKongTongJiActivity
import com.renrobex.woneng.utils.Preference
import com.renrobex.woneng.utils.WatchHistoryUtils
import kotlinx.android.synthetic.main.fragment_r_home.*

class RHomeFragment : BaseFragment(), BGABanner.Adapter<ImageView, String>,
        View.OnClickListener, RHomeFragmentContract.View {
    // Backs rHomeAdapter, which is built over this same list, so the list is changed in place and
    // never reassigned.
    var data = ArrayList<CategoryBean>()
    private var homeEntrances: List<HomeMenuBean> = ArrayList<HomeMenuBean>()
    // New on each read: a rebuilt view needs its own, as a layout manager serves one list only.
    private val linearLayoutManager get() = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    // Lays the menu entries out three per row.
    private val gridLayoutManager get() = GridLayoutManager(context, 3)
    private var rHomeAdapter: RHomeAdapter? = null
    private var rHomeMenuAdapter: RHomeMenuAdapter? = null

    private val presenter: RHomeFragmentPresenter by lazy { RHomeFragmentPresenter() }
    // Stored under the key token with an empty default; an empty value keeps the menu hidden.
    private var token: String by Preference("token", "")

    init {
        // Runs at construction, before any view exists, and is the first read of the lazy
        // presenter, so it creates it here.
        presenter.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_r_home
    }

    // Wires the list, menu and banner through the synthetic view references, so it needs the
    // inflated layout.
    override fun initView(view: View) {
        title2.setOnClickListener(this)
        rHomeAdapter = RHomeAdapter(R.layout.rhome_adapter_item, data)
        rh_recyclerview.layoutManager = linearLayoutManager
        rh_recyclerview.adapter = rHomeAdapter
        // Shown while data is empty, which is the case until showNewSuccess fills it.
        rHomeAdapter!!.setEmptyView(R.layout.empty_view)
        // The position indexes data directly. The string templates turn a null field into the text
        // "null".
        rHomeAdapter!!.setOnItemClickListener { adapter, view, position ->
            context?.goNext(NewsDetailActivity::class.java, mapOf("content" to "${data[position].consultContent}", "contetnTitle" to "${data[position].title}"))
        }

        // When the fragment has no context this block is skipped, leaving the menu adapter null.
        context?.let { ctx ->
            val menuName = WatchHistoryUtils.get(ctx, "menuName", "")
            Log.e("menuName==",menuName.toString())
            val menuNames = ArrayList<String>()
            // Empty pieces are dropped: a stored "a,,b," gives [a, b], and an empty string gives
            // no entries.
            menuName.toString().split(",").forEach {
                        if (it.isNotEmpty()) {
                            menuNames.add(it)
                        }
                    }
            // Needs both a token and at least one entry. INVISIBLE still keeps the menu's space in
            // the layout.
            if (!TextUtils.isEmpty(token) &&menuNames.size!=0){
                val params = menu.layoutParams as RelativeLayout.LayoutParams
                params.height = DensityUtil.dip2px(context, 116F)
                menu.visibility=View.VISIBLE
                menu.layoutParams = params
            }else{
                menu.visibility=View.INVISIBLE
            }
            rHomeMenuAdapter = RHomeMenuAdapter(R.layout.rhome_menu_adapter_item, menuNames)
            menu_recyclerview.layoutManager = gridLayoutManager
            menu_recyclerview.adapter = rHomeMenuAdapter
            // Entries are matched by their exact text; a name with no branch here opens nothing.
            rHomeMenuAdapter?.setOnItemClickListener { adapter, view, position ->
                if (menuNames[position] == "调控补贴") {
                    ctx.goNext(DianFeiBuTieActivity::class.java)
                } else if (menuNames[position] == "调控统计") {
                    ctx.goNext(TiaoKongTongJiActivity::class.java)
                } else if (menuNames[position] == "领导看板") {
                    ctx.goNext(LeaderShipActivity::class.java)
                } else if (menuNames[position] == "综合能效") {
                } else if (menuNames[position] == "负荷统计") {
                    ctx.goNext(FuHeTongJiActivity::class.java)
                }
            }
        }


        // This anonymous adapter is the one the banner uses. Glide is tied to the fragment, and
        // bg1 is used both as placeholder and on error.
        banner.setAdapter(object : BGABanner.Adapter<ImageView?, String?> {
            override fun fillBannerItem(banner: BGABanner?, view: ImageView?, model: String?, position: Int) {
                if (view != null) {
                    Glide.with(this@RHomeFragment)
                            .load(model)
                            .apply(RequestOptions()
                                    .placeholder(R.mipmap.bg1)
                                    .error(R.mipmap.bg1)
                                    .dontAnimate()
                                    .centerCrop())
                            .into(view)
                }
            }

        })
        // Runs on every initView, so a rebuilt view requests banner and news again.
        initData()

    }

    override fun lazyLoad() {
    }

    // Each request answers through its own View callback: banner data to showBannerSuccess, news
    // to showNewSuccess.
    fun initData() {
        presenter.getBannerData()
        presenter.getNewConsultclassify()
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    // Registered on title2 in initView, which opens MessageActivity.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.title2 -> {
                context?.goNext(MessageActivity::class.java)
            }
            else -> {
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): RHomeFragment {
            // The Bundle is empty, and this class reads no arguments.
            val fragment = RHomeFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun showBannerSuccess(dataList: List<BannerBean>) {
        val datas = ArrayList<String>()
        for (bannerBean in dataList) {
            // Plain concatenation: an imagePath of "img/a.png" becomes HOST_URL followed by
            // "img/a.png", with no slash added or removed.
            datas.add(UrlConstant.HOST_URL + bannerBean.imagePath)
        }
        banner.setData(datas, null)
        banner.startAutoPlay()
    }

    override fun showNewSuccess(dataList: List<CategoryBean>) {
        // Replaces the items, since a rebuilt view requests the news again. Click positions index
        // this same list.
        data.clear()
        data.addAll(dataList)
        // The !! throws if news arrives before initView has created the adapter.
        rHomeAdapter!!.notifyDataSetChanged()
    }

    // Only logs; the code is ignored, and the banner and list keep their current content.
    override fun showError(errorMsg: String, code: Int) {
        Log.e("banner", errorMsg)
    }

    override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?, model: String?, position: Int) {
        // Same Glide setup as the anonymous adapter, but keyed to the item view's context; the !!
        // throws on a null view.
        Glide.with(itemView!!.context)
                .load(model)
                .apply(RequestOptions()
                        .placeholder(R.mipmap.bg1)
                        .error(R.mipmap.bg1)
                        .dontAnimate()
                        .centerCrop())
                .into(itemView)
    }

    override fun goLogin() {
        context?.goNext(LoginTwoActivity::class.java)
    }


    override fun onResume() {
        super.onResume()
        // Repeats initView's token check each time the screen returns. Unlike initView, it does
        // not require any menu entries to exist.
        if (TextUtils.isEmpty(token)) {
            menu.visibility = View.INVISIBLE
        } else {
            val params = menu.layoutParams as RelativeLayout.LayoutParams
            // Converts 116 dp to pixels for the current screen density.
            params.height = DensityUtil.dip2px(context, 116F)
            menu.visibility = View.VISIBLE
            menu.layoutParams = params
        }
    }
}
