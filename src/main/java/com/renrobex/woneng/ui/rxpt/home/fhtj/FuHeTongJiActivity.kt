/*
 * Displays a power-over-time area chart for a chosen region and time window, next to a two-bar
 * sample chart filled locally. The presenter is attached at construction, and initData asks it for
 * data permission. showSuccess stores the province tree in addressData, picks the first province
 * and queries. Later changes to the time pickers or to the region dialog update the shared
 * selection fields (mProvince, mCity, mZone and their ids) and call getData again.
 * showLoadStatistics turns each reply into an AAChartModel and redraws the chart, or shows the
 * no-data notice.
 */
package com.renrobex.woneng.ui.rxpt.home.fhtj

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.lordera.cview.chart.bean.BarBean
import com.lordera.utils.DensityUtil
import com.renrobex.woneng.AAChartCoreLib.AAChartCreator.AAChartModel
import com.renrobex.woneng.AAChartCoreLib.AAChartCreator.AASeriesElement
import com.renrobex.woneng.AAChartCoreLib.AAOptionsModel.AADataElement
import com.renrobex.woneng.AAChartCoreLib.AAOptionsModel.AAOptions
import com.renrobex.woneng.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea
import com.renrobex.woneng.R
import com.renrobex.woneng.base.BaseActivity
import com.renrobex.woneng.customer.regionSelector.OnRegionDataSetListener
import com.renrobex.woneng.customer.regionSelector.RegionBean
import com.renrobex.woneng.customer.regionSelector.RegionLevel
import com.renrobex.woneng.customer.regionSelector.RegionSelectDialog
import com.renrobex.woneng.date2TimeStamp
import com.renrobex.woneng.getDateWithYYYYMMDD
import com.renrobex.woneng.mvp.model.bean.CityDataBean
import com.renrobex.woneng.mvp.model.bean.LoadStatisticsBean
import com.renrobex.woneng.mvp.model.bean.SubsidyDtos
import com.renrobex.woneng.showErr
import com.renrobex.woneng.showToast
import com.renrobex.woneng.utils.Preference
import kotlinx.android.synthetic.main.activity_fu_he_tong_ji.*
import java.util.Date
import java.util.Random

class FuHeTongJiActivity : BaseActivity(), RFuHeTongJiContract.View, View.OnClickListener {
    private var aaChartModel: AAChartModel? = null

    private var aaOptions: AAOptions? = null
    /**
     * Created lazily on first use, which happens in the init block, so one presenter instance
     * serves the whole activity.
     */
    private val mPresenter by lazy { RFuHeTongJiPresenter() }
    private var provinceBeans: ArrayList<RegionBean>? = null
    private var regionSelectDialog: RegionSelectDialog? = null

    var strXList = ArrayList<String>()
    var dataList = ArrayList<List<BarBean>>()
    var data = ArrayList<SubsidyDtos>()
    var addressData = ArrayList<CityDataBean>()

    /**
     * An empty name means that region level is not chosen; getData uses the deepest non-empty
     * level to build the query.
     */
    var mProvince = ""     //省份
    var mProvinceId = ""     //省份
    /**
     * Position of the chosen province in addressData, which setOnCitySelected needs to reach that
     * province's cities.
     */
    var mProvinceIndex = -1      //省份
    var mCity = ""     //城市
    var mCityId = ""     //城市
    var mCityIndex = -1      //城市
    var mZone = ""     //县区
    var mZoneId = ""     //县区
    private var mZoneIndex = -1      //县区
    var mArea = ""     //乡镇
    private var mAreaId = ""


    override fun layoutId(): Int {
        return R.layout.activity_fu_he_tong_ji
    }

    override fun start() {

    }

    init {
        // init runs during construction, so the view is attached before any lifecycle callback of
        // this activity can call the presenter.
        mPresenter.attachView(this)
    }

    override fun initData() {
        // Delegated property: reading userId loads the stored "userId" preference, with an empty
        // string as the default.
        var userId by Preference("userId", "")
        mPresenter.rGetDataPermission("loadStatistics", userId)

        var random = Random()

        chart4.setBarSpace(DensityUtil.dip2px(this, 1f))
        chart4.setBarItemSpace(DensityUtil.dip2px(this, 20f))
        // Two bars per group, coloured in order by the two entries of setBarColor, matching the
        // two BarBeans added per group below.
        chart4.setBarNum(2)
        chart4.setBarColor(intArrayOf(Color.parseColor("#5F93E7"), Color.parseColor("#F28D02")))

        strXList.clear()
        dataList.clear()
        // The range 0..10 is inclusive, so 11 groups are built, labelled from "1月" (x = 0) to
        // "11月" (x = 10), with random heights below 30 and below 20.
        for (x in 0..10) {
            var list = ArrayList<BarBean>()
            list.add(BarBean(random.nextInt(30), "联通"))
            list.add(BarBean(random.nextInt(20), "断开"))
            dataList.add(list)
            strXList.add("${x + 1}月")
        }

        chart4.setData(dataList, strXList)
        chart4.setShowEnd(false)
        chart4.setLoading(false)
    }

    override fun initView() {
        ll_back.setOnClickListener(this)
        // The default window covers today from 00:00:00 to 23:59:59, written in the same text form
        // that selectTime later parses with "yyyy-MM-dd HH:mm:ss".
        end_time.text = getDateWithYYYYMMDD(this, Date()) + " 23:59:59"
        start_time.text = getDateWithYYYYMMDD(this, Date()) + " 00:00:00"
        start_time.setOnClickListener(this)
        end_time.setOnClickListener(this)
        address.setOnClickListener(this)


    }

    override fun showLoadStatistics(dataList: LoadStatisticsBean) {
        // The chart shows when values is non-empty, and the no-data notice otherwise; the chart is
        // redrawn either way.
        if (dataList.values.size>0){
            remind.visibility = View.GONE
            fhtj_AAChartView1.visibility = View.VISIBLE
        } else {
            remind.visibility = View.VISIBLE
            fhtj_AAChartView1.visibility = View.GONE
        }
        // The model is built first, converted to options, then drawn; the converted options are
        // kept in aaOptions.
        aaChartModel = configureChartModel(dataList.times, dataList.values)
        aaOptions = aaChartModel!!.aa_toAAOptions()
        fhtj_AAChartView1.aa_drawChartWithChartOptions(aaOptions)
    }

    private fun configureChartModel(times: ArrayList<String>,values: ArrayList<Float>): AAChartModel {
        return AAChartModel()
            .chartType("area")
            .title("")
            .yAxisTitle("功率")
            .legendEnabled(false)
            .yAxisGridLineWidth(0f)
            .scrollablePlotArea(AAScrollablePlotArea().minWidth(3000).scrollPositionX(1f))
            .categories(times.toTypedArray())
            .series(arrayOf(
                AASeriesElement()
                    .name("功率")
                    .data(configureSeriesDataArray(values))
            ))
            .also {
                // The field is assigned before the style call because that method modifies the
                // model through aaChartModel. Its legendEnabled(true) overrides the false set
                // above, so the legend ends up enabled.
                aaChartModel = it
                configureAreaChartAndAreasplineChartStyle()
            }

    }

    private fun configureSeriesDataArray(values: ArrayList<Float>): Array<AADataElement> {
        // Order is kept, so values[i] is paired with times[i] as its category; an empty list gives
        // an empty series.
        return values.map {
            AADataElement().y(it)
        }.toTypedArray()
    }

    private fun configureAreaChartAndAreasplineChartStyle() {
        // Requires aaChartModel to be non-null, which configureChartModel ensures by assigning it
        // just before calling this method.
        aaChartModel!!.animationType("easeOutQuart")
            .legendEnabled(true)
            .markerRadius(5f)
            .markerSymbol("circle")
            .markerSymbolStyle("innerBlank")
    }

    override fun showLoading() {
        // Shows the custom loading layout through the base activity's customDialog, which
        // dismissLoading and showSuccess close.
        setLoading(R.layout.custom_loading_view)
        customDialog?.show()
    }

    override fun dismissLoading() {
        customDialog?.dismiss()
    }

    override fun showError(errorMsg: String, code: Int) {
    }

    override fun goLogin() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_back -> finish()
            R.id.start_time -> {
                selectTime(start_time)
            }
            R.id.end_time -> {
                selectTime(end_time)
            }
            R.id.address -> {
                // Both time texts must be non-empty before the region dialog opens, because
                // choosing a region queries with them.
                if (start_time.text.trim().isEmpty()) {
                    showErr(this, "请选择开始时间")
                    return
                }
                if (end_time.text.trim().isEmpty()) {
                    showErr(this, "请选择结束时间")
                    return
                }
                addressSelected(address, addressData)
            }
        }
    }

    fun selectTime(view: TextView) {
        // The picked value is checked against the other field before it is written. If it would
        // put start after end, a toast appears and the field keeps its old text. Equal times pass,
        // because only a strictly greater start is rejected.
        TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                if (view == start_time) {
                    if (end_time.text.isNotEmpty()) {
                        val startTime = date2TimeStamp(this@FuHeTongJiActivity, getTime(date!!), "yyyy-MM-dd HH:mm:ss")
                        val endTime =
                            date2TimeStamp(this@FuHeTongJiActivity, end_time.text.toString(), "yyyy-MM-dd HH:mm:ss")
                        if (startTime > endTime) {
                            showToast(this@FuHeTongJiActivity, "开始时间不能大于结束时间")
                            return
                        }
                    }
                }
                if (view == end_time) {
                    if (start_time.text.isNotEmpty()) {
                        val startTime = date2TimeStamp(this@FuHeTongJiActivity, start_time.text.toString(), "yyyy-MM-dd HH:mm:ss")
                        val endTime =
                            date2TimeStamp(this@FuHeTongJiActivity, getTime(date!!), "yyyy-MM-dd HH:mm:ss")
                        if (startTime > endTime) {
                            showToast(this@FuHeTongJiActivity, "结束时间不能小于开始时间")
                            return
                        }
                    }
                }
                // The field changes only after the checks pass; a new query runs only once a
                // region is shown in address.
                view.text = getTime(date!!)
                if (address.text.isNotEmpty()) {
                    getData()
                }
            }

        })
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .build()
            .show()
    }

    override fun showSuccess(data: List<CityDataBean>) {
        customDialog?.dismiss()
        // The tree is replaced as a whole, so the next dialog opened by addressSelected builds its
        // province list from the latest reply.
        addressData.clear()
        addressData.addAll(data)
        // The first entry becomes the default province and triggers the first query; an empty list
        // selects and queries nothing.
        if (data.isEmpty()) return
        mProvince = data[0].extName
        mProvinceId = data[0].extId
        address.text = mProvince
        getData()
    }

    /**
     * Every level is cleared when a province is picked, so that a city or zone from an earlier
     * pick cannot make getData query a deeper level than the new choice. Closing the dialog
     * without a pick keeps the region shown.
     */
    fun addressSelected(view: TextView, data: MutableList<CityDataBean>) {
        // A new three-level dialog and a fresh province list are built on every open, both copied
        // from addressData.
        regionSelectDialog = RegionSelectDialog(this, RegionLevel.LEVEL_THREE)
        provinceBeans = ArrayList()
        for (provinceItem in addressData) {
            val bean = RegionBean(provinceItem.extId, provinceItem.extName)
            provinceBeans?.add(bean)
        }
        regionSelectDialog?.setOnRegionDataSetListenr(object : OnRegionDataSetListener {
            override fun setProvinceList(): java.util.ArrayList<RegionBean> {
                return provinceBeans!!
            }

            override fun setOnProvinceSelected(regionBean: RegionBean): List<RegionBean> {
                mProvinceIndex = -1
                mCity = ""
                mCityId = ""
                mCityIndex = -1
                mZone = ""
                mZoneIndex = -1
                mZoneId = ""
                mArea = ""
                mAreaId = ""
                mProvince = regionBean.name
                mProvinceId = regionBean.id
                val cityBeans: MutableList<RegionBean> = ArrayList()
                //根据选中省份的 id 获取城市列表数据
                for (i in addressData.indices) {
                    val province: CityDataBean = addressData[i]
                    // Assigned on every pass, so after the break it holds the matching province's
                    // position.
                    mProvinceIndex = i
                    if (regionBean.id == province.extId) {
                        for (j in province.child.indices) {
                            val city: CityDataBean = province.child[j]
                            val cityBean = RegionBean(city.extId, city.extName)
                            cityBeans.add(cityBean)
                        }
                        break
                    }
                }
                return cityBeans
            }

            override fun setOnCitySelected(regionBean: RegionBean): List<RegionBean> {
                mCity = regionBean.name
                mCityId = regionBean.id
                val zoneBeans: MutableList<RegionBean> = ArrayList()
                //根据 mProvinceIndex 和 mCityId 获取区域列表数据
                val cityList: List<CityDataBean> = addressData[mProvinceIndex].child
                for (h in cityList.indices) {
                    val city: CityDataBean = cityList[h]
                    if (mCityId == city.extId) {
                        // Records where the chosen city sits inside the province's child list.
                        mCityIndex = h
                        //地区
                        val zoneList: List<CityDataBean> = city.child
                        for (i in zoneList.indices) {
                            val zone: CityDataBean = zoneList[i]
                            val zoneBean = RegionBean(zone.extId, zone.extName)
                            zoneBeans.add(zoneBean)
                        }
                    }
                }
                return zoneBeans
            }

            override fun setOnZoneSelected(regionBean: RegionBean): List<RegionBean> {
                mZone = regionBean.name
                mZoneId = regionBean.id
                // Returning an empty list offers no town level, so the zone is the deepest level
                // queried.
                val areaList: MutableList<RegionBean> = ArrayList()
                Log.e("mreee-=", mProvince)
                Log.e("mreee-=", mCity)
                Log.e("mreee-=", mZone)
                //不加载乡镇数据，直接更新地址并查询
                runOnUiThread {
                    // Joins the names without spaces, unlike the area and confirm handlers, which
                    // separate them with spaces.
                    address.text = mProvince + mCity + mZone
                    getData()
                }
                return areaList
            }

            override fun setOnAreaSelected(regionBean: RegionBean) {
                mArea = regionBean.name
                // Only the shown text changes here; mArea is never used by getData, so picking an
                // area does not change the query.
                address.text = "$mProvince $mCity $mZone $mArea"
            }

            override fun setOnSureSelected() {
                address.text = "$mProvince $mCity $mZone $mArea"
                getData()
            }
        })
        regionSelectDialog?.showDialog()
    }

    fun getData() {
        // The checks run from shallow to deep, and each later match overrides the earlier one.
        // With province and city set but no zone, id becomes mCityId and type "smallArea". With
        // nothing set, empty id and type are sent.
        var id = ""
        var type = ""
        if (mProvince.isNotEmpty()) {
            id = mProvinceId
            type = "bigArea"
        }
        if (mCity.isNotEmpty()) {
            id = mCityId
            type = "smallArea"
        }
        if (mZone.isNotEmpty()) {
            id = mZoneId
            type = "room"
        }

        // The window sent is exactly the text shown in the two time fields.
        mPresenter.queryLoadStatistics(start_time.text.toString(), end_time.text.toString(), id, type)
    }
}
