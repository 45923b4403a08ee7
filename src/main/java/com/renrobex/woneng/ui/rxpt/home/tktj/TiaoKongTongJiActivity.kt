/*
 * Shows energy and emission statistics for a chosen time range and region, as text figures, a rose
 * chart and a pie chart with a legend list. initData asks the presenter for the regions this user
 * may see; showDataPromissSuccess stores that tree in addressData, picks the first province and
 * calls getData. Later the time picker and the region dialog change start_time, end_time and the
 * mProvince, mCity, mZone and mArea fields, then call getData again. getData turns those fields
 * into an area id and a type for the presenter, whose answer arrives in showSuccess and is spread
 * over the text views and both charts. The region callbacks share index fields, so the dialog must
 * report province, then city, then county.
 */
package com.renrobex.woneng.ui.rxpt.home.tktj

import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.lordera.cview.chart.rosechart.NightingaleRoseChart
import com.renrobex.woneng.R
import com.renrobex.woneng.adapter.RPieChartAdapter
import com.renrobex.woneng.adapter.TiaoKongTongJiAdapter
import com.renrobex.woneng.base.BaseActivity
import com.renrobex.woneng.customer.regionSelector.OnRegionDataSetListener
import com.renrobex.woneng.customer.regionSelector.RegionBean
import com.renrobex.woneng.customer.regionSelector.RegionLevel
import com.renrobex.woneng.customer.regionSelector.RegionSelectDialog
import com.renrobex.woneng.getDateWithYYYYMMDD
import com.renrobex.woneng.date2TimeStamp
import com.renrobex.woneng.showErr
import com.renrobex.woneng.showToast
import com.renrobex.woneng.mvp.model.bean.ChartBean
import com.renrobex.woneng.mvp.model.bean.ChartTwoBean
import com.renrobex.woneng.mvp.model.bean.CityDataBean
import com.renrobex.woneng.mvp.model.bean.RTktjBean
import com.renrobex.woneng.mvp.model.bean.RoseBean
import com.renrobex.woneng.utils.Preference
import kotlinx.android.synthetic.main.activity_tiao_kong_tong_ji.*

import java.util.Date

class TiaoKongTongJiActivity : BaseActivity() , RTktjContract.View, View.OnClickListener {
    /**
     * Created once and reused as the legend list's layout manager each time showChartTwo runs.
     */
    private val linearLayoutManager : LinearLayoutManager by lazy {
        LinearLayoutManager(this,RecyclerView.VERTICAL,false)
    }
    /**
     * The lazy delegate lets the init block below reach the presenter during construction, before
     * any lifecycle callback runs.
     */
    private val mPresenter: RTktjPresenter by lazy {
        RTktjPresenter()
    }
    /**
     * A new dialog is built on every address click; this holds only the latest one.
     */
    private var regionSelectDialog: RegionSelectDialog? = null
    private var roseChartSmall: NightingaleRoseChart? = null
    private var tiaoKongTongJiAdapter :TiaoKongTongJiAdapter? = null
    var rPieChartAdapter: RPieChartAdapter? = null
    var data = ArrayList<String?>()
    var roseList = ArrayList<RoseBean>()
    private var provinceBeans: ArrayList<RegionBean>? = null
    /**
     * Region tree as returned by the presenter: provinces with child cities, counties and areas.
     * Filled by showDataPromissSuccess and walked by the dialog callbacks.
     */
    var addressData = ArrayList<CityDataBean>()
    var proData = ArrayList<Float>()
    var pieListData = ArrayList<ChartTwoBean>()
    private var mProvince: String = ""
    private var mProvinceId: String =""
    /**
     * Position in addressData of the selected province, or -1 when none has been matched since the
     * last reset. setOnCitySelected and setOnZoneSelected index with it.
     */
    private var mProvinceIndex = -1
    private var mCity : String = ""
    private var mCityId :String = ""
    /**
     * Position of the selected city inside the province's child list, used by setOnZoneSelected.
     */
    private var mCityIndex = -1
    private var mZone : String = ""
    private var mZoneId :String = ""
    private var mZoneIndex = -1
    private var mArea : String = ""
    private var mAreaId :String = ""
    /**
     * Query level sent with each request. It is a field, so it keeps its last value when getData
     * finds no selected level.
     */
    private var  type :String =""

    override fun layoutId(): Int {
        return R.layout.activity_tiao_kong_tong_ji
    }
    /**
     * Attaching here, at construction, means the presenter already holds this view when initData
     * sends the first request.
     */
    init {
        mPresenter.attachView(this)
    }
    override fun goLogin() {

    }

    override fun start() {

    }

    override fun initData() {
        // Reads the stored "userId" preference, with "" when nothing is stored.
        var userId by Preference("userId", "")
        // The answer comes back through showDataPromissSuccess, which then starts the first
        // statistics query.
        mPresenter.rGetDataPermission("regulationStatistics",userId)

    }

    override fun initView() {

        ll_back.setOnClickListener(this)
        // The default range covers all of today, from 00:00:00 to 23:59:59. The time suffixes fit
        // the "yyyy-MM-dd HH:mm:ss" pattern that selectTime parses.
        end_time.text = getDateWithYYYYMMDD(this,Date())+ " 23:59:59"
        start_time.text = getDateWithYYYYMMDD(this,Date())+ " 00:00:00"
        start_time.setOnClickListener(this)
        end_time.setOnClickListener(this)
        address.setOnClickListener(this)

        roseChartSmall = findViewById(R.id.roseChartSmall)
        // Chart display flags are set once here, before any data arrives in showChartOne.
        roseChartSmall!!.setLoading(false)
        roseChartSmall!!.setShowChartLable(false)//不显示如: 图表and 名称
        roseChartSmall!!.setShowChartNum(true)//绘制文字内图和数字
        roseChartSmall!!.setShowNumTouched(true)
        roseChartSmall!!.setShowRightNum(false)

    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.ll_back ->{ finish()}
            R.id.start_time ->{ selectTime(start_time)}
            R.id.end_time ->{ selectTime(end_time)}
            R.id.address ->{
                // Both times must be non-blank before the region dialog opens, because every
                // region choice ends in a query that sends them.
                if (start_time.text.trim().length==0){
                    showErr(this, "请选择开始时间")
                    return
                }
                if (end_time.text.trim().length==0){
                    showErr(this, "请选择结束时间")
                    return
                }
                 addressSelected(address,addressData)
            }
        }
    }
    /**
     * Checks a new pick against the other field before accepting it. Both sides are turned into
     * timestamps and compared. A start later than the end, or an end earlier than the start, is
     * refused with a toast and the field keeps its old text. Equal times pass, because only a
     * strict greater-than is refused.
     */
    fun selectTime(view: TextView) {
        TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                // Only checked when the other field has text; an empty end time lets any start
                // through.
                if (view == start_time) {
                    if (end_time.text.length > 0) {
                        val startTime: Long = date2TimeStamp(
                            this@TiaoKongTongJiActivity,
                            getTime(date),
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        val endTime: Long = date2TimeStamp(
                            this@TiaoKongTongJiActivity,
                    end_time.text.toString(),
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        if (startTime > endTime) {
                            showToast(this@TiaoKongTongJiActivity, "开始时间不能大于结束时间")
                            return
                        }
                    }
                }
                if (view == end_time) {
                    if (start_time.text.length > 0) {
                        val startTime: Long = date2TimeStamp(
                            this@TiaoKongTongJiActivity,
                    start_time.text.toString(),
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        val endTime: Long = date2TimeStamp(
                            this@TiaoKongTongJiActivity,
                            getTime(date),
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        if (startTime > endTime) {
                            showToast(this@TiaoKongTongJiActivity, "结束时间不能小于开始时间")
                            return
                        }
                    }
                }
                // Reached only after the checks pass, so a refused pick never reaches the label.
                view.text = getTime(date)
                // No query is sent until a region label exists, which is set once the region list
                // has loaded.
                if (address.text.length!=0) {
                    getData()
                }
            }
        })
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .build()
            .show()
    }



    /**
     * Reports the regions the user may query. It closes the loading dialog and appends the list to
     * addressData.
     */
    override fun showDataPromissSuccess(data: List<CityDataBean>) {
        customDialog?.dismiss()
        addressData.addAll(data)
        // The first province is the default selection. An empty list selects and queries nothing.
        if (data.isEmpty()) return
        address.text=data[0].provinceName
        area_name.text=data[0].provinceName
        mProvince =data[0].provinceName
        // City, county and area stay empty, so getData sends this id with type "province".
        mProvinceId =data[0].sysId

        getData()
    }


    /**
     * Each figure is formatted to three decimals and given its unit. Example: totalKwh 12.5 is
     * shown as "12.500千瓦时". A null statistics object shows zeros instead. The rose chart and the
     * no_data view follow the first list, and the pie and its legend follow the second list.
     */
    override fun showSuccess(data: RTktjBean) {
        customDialog?.dismiss()
        if (data.regulationStatisticsDto != null){
            // String.format without a locale uses the device default, so the decimal separator can
            // vary between devices.
            val format_totalKwh = String.format("%.3f",data.regulationStatisticsDto.totalKwh.toDouble())
            this.totalKwh.text = "$format_totalKwh"+"千瓦时"

            val format_lowKw = String.format("%.3f",data.regulationStatisticsDto.lowKw.toDouble())
            lowKw.text = "$format_lowKw"+"千瓦"

            val format_totalKw = String.format("%.3f",data.regulationStatisticsDto.totalKw.toDouble())
            totalKw.text = "$format_totalKw"+"千瓦时"

            val format_highKw = String.format("%.3f",data.regulationStatisticsDto.highKw.toDouble())
            highKw.text = "$format_highKw"+"千瓦"

            onLineDevCnt.text = data.regulationStatisticsDto.onLineDevCnt.toString() + "台"

            val format_coal = String.format("%.3f",data.regulationStatisticsDto.coal.toDouble())
            col2.text = "$format_coal"+"T"

            val format_dust = String.format("%.3f",data.regulationStatisticsDto.dust.toDouble())
            this.dust.text = "$format_dust"+"T"

            val format_sulfur = String.format("%.3f",data.regulationStatisticsDto.sulfur.toDouble())
            this.sulfur.text = "$format_sulfur"+"T"

            val format_oxynitride = String.format("%.3f",data.regulationStatisticsDto.oxynitride.toDouble())
            this.oxynitride.text = "$format_oxynitride"+"T"

            val format_co2 = String.format("%.3f",data.regulationStatisticsDto.co2.toDouble())
            co2.text = "$format_co2"+"T"

        }else{

            this.totalKwh.text = "0 千瓦时"

            this.lowKw.text = "0 千瓦"

            this.totalKw.text = "0 千瓦时"

            this.highKw.text = "0 千瓦"

            this.onLineDevCnt.text = "0 台"

            this.co2.text = "0 T"

            this.col2.text = "0 T"

            this.dust.text = "0 T"

            this.sulfur.text = "0 T"

            this.oxynitride.text = "0 T"

        }


        // Only this list toggles no_data, so the second list's branch below can hide the pie while
        // no_data stays hidden.
        if (!data.regulationStatisticsKwOutList.isEmpty()){
            pie_recycler.visibility = View.VISIBLE
            sale_pie.visibility = View.VISIBLE
            no_data.visibility = View.GONE
            showChartOne(data.regulationStatisticsKwOutList)
        }else{
            pie_recycler.visibility = View.GONE
            sale_pie.visibility = View.GONE
            no_data.visibility = View.VISIBLE
        }
        // When this list is empty, the pie and its legend are hidden rather than left showing the
        // previous numbers.
        if (!data.regulationStatisticsNumOutList.isEmpty()){
            showChartTwo(data.regulationStatisticsNumOutList)
        } else {
            pie_recycler.visibility = View.GONE
            sale_pie.visibility = View.GONE
        }
    }

    /**
     * The error message and code are not shown to the user; only the loading dialog is closed.
     */
    override fun showError(errorMsg: String, code: Int) {
        customDialog?.dismiss()
    }

    override fun showLoading() {
        setLoading(R.layout.custom_loading_view)
        customDialog?.show()
    }

    override fun dismissLoading() {
        customDialog?.dismiss()
    }
    /**
     * Every selection field is cleared when a province is picked, so cancelling the dialog keeps
     * the region the address label shows. A new dialog and province list are built from
     * addressData on each call.
     */
    fun addressSelected(view :TextView,data : MutableList<CityDataBean>){
        // Four levels match the four callbacks below: province, city, county and area.
        regionSelectDialog = RegionSelectDialog(this, RegionLevel.LEVEL_FOUR)
        provinceBeans = ArrayList()
        // The province list is rebuilt from addressData on each call, so it always matches the
        // last loaded region list.
        for (city in addressData) {
            val regionBean = RegionBean(city.sysId, city.provinceName)
            provinceBeans?.add(regionBean)
        }
        regionSelectDialog?.let {
            it.setOnRegionDataSetListenr(object : OnRegionDataSetListener {
                override fun setProvinceList(): java.util.ArrayList<RegionBean?> {
                    // The dialog asks for this list to fill its first column.
                    return provinceBeans as java.util.ArrayList<RegionBean?>
                }

                override fun setOnProvinceSelected(regionBean: RegionBean): List<RegionBean?> {
                    // Resets the deeper levels so getData cannot send a city or county left over
                    // from another province.
                    mProvinceIndex = -1
                    mCity = ""
                    mCityId = ""
                    mCityIndex = -1
                    mZone = ""
                    mZoneId = ""
                    mZoneIndex = -1
                    mArea = ""
                    mAreaId = ""
                    mProvince = regionBean.name

                    mProvinceId = regionBean.id
                    val citys: MutableList<RegionBean> = mutableListOf()
                    var index = 0

                    for (province in addressData) {
                        // The index is stored before the id test, so after the break it holds the
                        // matched province's position. Example: a match at the third province
                        // leaves mProvinceIndex at 2.
                        mProvinceIndex = index
                        if (regionBean.id == province.sysId) {
                            for (city in province.child) {
                                citys.add(RegionBean(city.sysId, city.cityName))
                            }

                            break
                        }
                        index++
                    }

                    return citys
                }

                override fun setOnCitySelected(regionBean: RegionBean): List<RegionBean?> {
                    mCity = regionBean.name
                    mCityId = regionBean.id

                    val zones: MutableList<RegionBean> = mutableListOf()
                    var index = 0
                    // Relies on mProvinceIndex from setOnProvinceSelected, so a city can only be
                    // chosen after its province.
                    for (city in addressData[mProvinceIndex].child) {
                        if (mCityId == city.sysId) {
                            mCityIndex = index
                            for (county in city.child) {
                                zones.add(RegionBean(county.sysId, county.countyName))
                            }

                        }
                        index++
                    }
                    return zones
                }

                override fun setOnZoneSelected(regionBean: RegionBean): List<RegionBean?> {
                    mZone = regionBean.name
                    mZoneId = regionBean.id
                    val areas: MutableList<RegionBean> = mutableListOf()
                    var index = 0
                    // Uses both stored indexes to reach the chosen city's counties.
                    for (county in addressData[mProvinceIndex].child[mCityIndex].child) {
                        if (mZoneId == county.sysId) {
                            mZoneIndex = index

                            for (area in county.child) {
                                areas.add(RegionBean(area.sysId, area.extName))
                            }
                        }
                        index++
                    }
                    // No areas below this county: the selection ends here
                    if (areas.size==0){
                        // The label and the query use three levels here because the county has no
                        // areas.
                        address.text = "$mProvince $mCity $mZone"
                        area_name.text = "$mProvince $mCity $mZone"

                        getData()
                    }

                    return areas
                }


                override fun setOnAreaSelected(regionBean: RegionBean) {
                    mArea = regionBean.name
                    mAreaId = regionBean.id
                    // A chosen area completes the selection. The label gets all four names and a
                    // query is sent at once.
                    address.text =
                        "$mProvince $mCity $mZone $mArea"
                    area_name.text =
                        "$mProvince $mCity $mZone $mArea"

                    getData()
                }

                override fun setOnSureSelected() {
                    // The confirm button ends the selection at the county level; any chosen area
                    // is left out of the label.
                    address.text = mProvince + " " + mCity + " " + mZone
                    area_name.text = mProvince + " " + mCity + " " + mZone
                    Log.e("indte==", mProvinceIndex.toString()+" "+mCityIndex+" "+mZoneIndex)
                    getData()

                }
            })
        }
        regionSelectDialog?.showDialog()

    }

    /**
     * Later checks override earlier ones, so the deepest chosen level wins. Example: province and
     * city chosen gives areaId = mCityId and type "city". With no level chosen, areaId is ""
     * and type keeps its previous value, because it is a field that is not reset here.
     */
    fun getData(){
        // This writes only three levels, so after setOnAreaSelected area_name shows province, city
        // and county without the area.
        area_name.text = mProvince + " " + mCity + " " + mZone

        // The most specific selected level decides the id and the query type
        var areaId=""
        if (mProvince.length >0){
            areaId =mProvinceId
            type =  "province"
        }
        if (mCity.length >0){
            areaId =mCityId
            type =  "city"
        }
        if (mZone.length !=0){
            areaId =mZoneId
            type =  "county"
        }
        // For "bigArea", areaId stays the county id and the area id travels separately as
        // mAreaId.
        if (mArea.length !=0){
            type =  "bigArea"
        }

        mPresenter.rGetTiaoKongTongJiData(
            start_time.text.toString(),
            end_time.text.toString(),
            areaId,
            mAreaId, type
        )
    }

    /**
     * @描述: 玫瑰图图表数据赋值
     */
    private fun showChartOne(dataList : List<ChartBean>) {
        // The list is cleared first, so each response replaces the previous slices instead of
        // adding to them.
        roseList.clear()
        for (i in dataList) {
            // A share is turned into a percentage. Example: kwScale 0.25 gives 25.0.
            val rds = RoseBean(
                i.kwScale.let { (it.toFloat() )*100 },
                i.detailTypeName
            )
            roseList.add(rds)
        }
        // "count" and "className" are the RoseBean property names the chart is told to read values
        // and labels from.
        roseChartSmall!!.setData(RoseBean::class.java, "count", "className", roseList.toList())


    }
    /**
     * @描述: 饼状图图表数据赋值
     */
    fun showChartTwo(dataList: List<ChartTwoBean>){
        // The ring's values are rebuilt from numScale as percentages. Example: 0.4 gives 40.0.
        proData.clear()
        for (i in dataList){
            proData.add((i.numScale.let { (it.toFloat() )*100 }))
        }
        sale_pie.process = proData
        // The new values are drawn only when the animation starts, so process must be set first.
        sale_pie.startAnimator()
        // The list passed to the adapter is refilled here, and a new adapter is built on each
        // response and handed that list.
        pieListData.clear()
        pieListData.addAll(dataList)

        rPieChartAdapter = RPieChartAdapter(R.layout.pie_chart_adapter_item, pieListData)
        pie_recycler.layoutManager = linearLayoutManager
        pie_recycler.adapter = rPieChartAdapter
        rPieChartAdapter!!.notifyDataSetChanged()

    }
}
