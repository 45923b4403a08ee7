/*
 * A base fragment that inflates getLayoutId, passes the view to initView, and calls lazyLoad once
 * on the first onResume. setRefresh wires a refresh layout so that pulling down resets page to 1
 * and loading more increments it before lazyLoad runs again. lazyLoad therefore has to read page,
 * and subclasses call stopRefresh when a load ends to close both indicators.
 */
package com.renrobex.woneng.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.BallPulseFooter
import com.scwang.smartrefresh.layout.header.BezierRadarHeader
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 描述: FragmentBase，首次显示（第一次 onResume）时懒加载数据
 **/
abstract class BaseFragment : Fragment() {
    var page = 1
    /**
     * This is a field of the fragment instance, so a view created again later does not trigger a
     * second first load.
     */
    private var loaded = false
    private var refreshLayout: SmartRefreshLayout? = null

    abstract fun getLayoutId(): Int
    abstract fun initView(view: View)
    abstract fun lazyLoad()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }

    fun setRefresh(refreshLayout: SmartRefreshLayout) {
        this.refreshLayout = refreshLayout
        refreshLayout.setRefreshHeader(BezierRadarHeader(requireContext()).setEnableHorizontalDrag(true))
        refreshLayout.setEnableLoadmore(true)
        refreshLayout.setRefreshFooter(BallPulseFooter(requireContext()).setSpinnerStyle(SpinnerStyle.Scale))
        // 刷新
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            page = 1
            lazyLoad()
        })
        //上拉加载
        refreshLayout.setOnLoadmoreListener(OnLoadmoreListener {
            page++
            lazyLoad()
        })
    }

    fun stopRefresh() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadmore()
    }
}
