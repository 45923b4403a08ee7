/*
 * Dashboard screen that loads the regions a user may view, lets them pick a time window and a
 * region down to four levels, and then draws two scrollable area charts plus a horizontal list of
 * energy figures for that scope. initView asks the presenter for the permitted region tree, and
 * showDataPromissSuccess stores it in addressData and fires the first query. The time pickers and
 * the region dialog update the two time labels and the m* selection fields, and getData turns
 * those into a presenter query. The presenter answers through showLoadStatistics, which rebuilds
 * both chart models and refreshes the adapter over energyData.
 */
package com.renrobex.woneng.ui.rxpt.home.ldkb

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.google.gson.Gson
import com.renrobex.woneng.AAChartCoreLib.AAChartCreator.AAChartModel
import com.renrobex.woneng.AAChartCoreLib.AAChartCreator.AAChartView
import com.renrobex.woneng.AAChartCoreLib.AAChartCreator.AAMoveOverEventMessageModel
import com.renrobex.woneng.AAChartCoreLib.AAChartCreator.AASeriesElement
import com.renrobex.woneng.AAChartCoreLib.AAOptionsModel.AADataElement
import com.renrobex.woneng.AAChartCoreLib.AAOptionsModel.AAOptions
import com.renrobex.woneng.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea
import com.renrobex.woneng.R
import com.renrobex.woneng.adapter.REnergyAdapter
import com.renrobex.woneng.base.BaseActivity
import com.renrobex.woneng.customer.regionSelector.OnRegionDataSetListener
import com.renrobex.woneng.customer.regionSelector.RegionBean
import com.renrobex.woneng.customer.regionSelector.RegionLevel
import com.renrobex.woneng.customer.regionSelector.RegionSelectDialog
import com.renrobex.woneng.mvp.model.bean.CityDataBean
import com.renrobex.woneng.mvp.model.bean.EnergyInfoBean
import com.renrobex.woneng.mvp.model.bean.LoadStatisticsBean
import com.renrobex.woneng.mvp.model.bean.PowerConsumption
import com.renrobex.woneng.utils.Preference
import com.renrobex.woneng.date2TimeStamp
import com.renrobex.woneng.getDateWithYYYYMMDD
import com.renrobex.woneng.showErr
import com.renrobex.woneng.showToast
import java.util.Date

class LeaderShipActivity : BaseActivity(), RLeaderShipContract.View ,View.OnClickListener,
    AAChartView.AAChartViewCallBack{

    /**
     * Backed by Preference, so reads and writes go through stored preferences under the key
     * "userId", with an empty string as the default.
     */
    private var userId:String by Preference("userId","")

    /**
     * A new model is built for each response; these fields let the style helpers below reach the
     * same instance after the builder chain returns.
     */
    private var aaChartModel: AAChartModel? = null
    private var aaChartModel2: AAChartModel? = null
    private var aaOptions: AAOptions? = null
    private var aaOptions2: AAOptions? = null

    /**
     * Rebuilt from addressData each time the region dialog opens, with one entry per permitted
     * province.
     */
    private var provinceBeans : ArrayList<RegionBean>? = null

    private var rEnergyAdapter : REnergyAdapter? = null

    private var regionSelectDialog: RegionSelectDialog? = null

    /**
     * Region tree from the permission call: provinces, then child cities, counties and sites,
     * walked by index in the dialog callbacks. Each permission response is appended to it, not
     * swapped in.
     */
    var addressData = arrayListOf<CityDataBean>()

    /**
     * Current selection. Names and ids pair per level, and an empty name means that level is not
     * chosen, which getData uses to pick the query scope. The Index fields point into addressData
     * and stay -1 until that level is resolved.
     */
    private var  mProvince = ""
    private var  mProvinceId = ""
    private var mProvinceIndex = -1
    private var  mCity =""
    private var  mCityId = ""
    private var mCityIndex = -1
    private var  mZone =""
    private var  mZoneId =""
    private var mZoneIndex = -1
    private var  mArea =""
    private var  mAreaId =""
    /**
     * Set by getData to the label of the deepest chosen level.
     */
    private var type = ""

    /**
     * Backing list shared with rEnergyAdapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private var energyData = arrayListOf<EnergyInfoBean>()

    override fun layoutId(): Int {
        return R.layout.activity_leader_ship
    }

    /**
     * The permission request is sent before the labels are filled; its result arrives later
     * through showDataPromissSuccess, which calls getData using the time labels set here.
     */
    override fun initView() {
        findViewById<LinearLayout>(R.id.ll_back_leader).setOnClickListener(this)
        //根据权限 获取地址
        mPresenter.rGetDataPermission("leadershipKanban", userId)

        // 获取系统时间
        findViewById<TextView>(R.id.end_time).text = (getDateWithYYYYMMDD(this, Date()))+" 23:59:59"
        // Together with the line above, this makes the default window today from midnight to the
        // last second, so the first query covers one full day.
        findViewById<TextView>(R.id.start_time).text = (getDateWithYYYYMMDD(this, Date()))+" 00:00:00"


        // The address label opens the region dialog only after onClick confirms both time labels
        // are filled.
        findViewById<TextView>(R.id.start_time).setOnClickListener(this)
        findViewById<TextView>(R.id.end_time).setOnClickListener(this)
        findViewById<TextView>(R.id.address).setOnClickListener(this)



        // The adapter wraps energyData directly, so later in-place changes plus
        // notifyDataSetChanged are enough to refresh it.
        rEnergyAdapter = REnergyAdapter(R.layout.r_energy_adapter_item, energyData)
        //设置横向 线性布局
        findViewById<RecyclerView>(R.id.energy_recyclerview).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.energy_recyclerview).adapter = rEnergyAdapter
        // Shown while energyData is empty, including before the first response.
        rEnergyAdapter!!.setEmptyView(R.layout.empty_view)
    }

    //横向RerecyclerView的layoutManager
    private val linearLayoutManager: LinearLayoutManager by lazy {
        // Lazy, so it is created on first access inside initView even though it is declared below
        // it.
        LinearLayoutManager(
            this, RecyclerView.HORIZONTAL, false
        )
    }


    //获取权限返回数据
    override fun showDataPromissSuccess(data: List<CityDataBean>) {

        // The loading dialog is closed here as well, because this response ends the first load
        // started in initView.
        customDialog?.dismiss()
        addressData.addAll(data)
        // The first permitted province becomes the default selection and the first query is scoped
        // to it; an empty list selects and queries nothing.
        if (data.isEmpty()) return
        // Both the picker label and the heading show the province name.
        findViewById<TextView>(R.id.address).text = data[0].provinceName
        findViewById<TextView>(R.id.area_name).text = data[0].provinceName
        mProvince = data[0].provinceName
        mProvinceId = data[0].sysId
        // With only the province fields set, getData queries at province level using the province
        // sysId.
        getData()
    }



    //返回numData
    override fun showLoadStatistics(dataList: LoadStatisticsBean) {
        // First chart: a single power series over the returned times.
        val model = configureChartModel(dataList.times,dataList.values)
        aaOptions = model.aa_toAAOptions()
        findViewById<AAChartView>(R.id.AAChartView1).aa_drawChartWithChartOptions(aaOptions)

        // Second chart: one series per trend entry, while the first entry's times serve as x-axis
        // categories for every series, so points line up by position.
        val model2 = configureChartModelTwo(dataList.powerConsumptionTrendDtoList[0].times,dataList.powerConsumptionTrendDtoList)
        aaOptions2 = model2.aa_toAAOptions()
        findViewById<AAChartView>(R.id.AAChartView2).aa_drawChartWithChartOptions(aaOptions2)

        // Refilled in place so rEnergyAdapter, which holds this same list, sees the new rows.
        energyData.clear()
        dataList.energyConsumptionUnitDtoList?.let { energyData.addAll(it) }
        rEnergyAdapter!!.notifyDataSetChanged()
        // The total load reduction is shown as plain text through toString.
        findViewById<TextView>(R.id.powerLabel).text = dataList.totalLoadReduction.toString()
    }


    /**
     * The scrollable plot area with minWidth 3000 and scrollPositionX 1 makes the plot wider than
     * the screen and starts it scrolled to the right end, where the latest times sit.
     */
    private fun configureChartModel(times:ArrayList<String>,values:ArrayList<Float>): AAChartModel {
        val model = AAChartModel()
            .chartType("area")
            .title("")
            .yAxisTitle("功率")
            .legendEnabled(false)
            .yAxisGridLineWidth(0f)
            .scrollablePlotArea(AAScrollablePlotArea()
                .minWidth(3000)
                .scrollPositionX(1f))
            .categories(times.toTypedArray())
        // Values pair with categories by position, so value i is drawn at times[i].
        model.series(arrayOf(AASeriesElement().name("功率").data(configureSeriesDataArray(values))))
        // Must be stored before the style call, which reads aaChartModel with !!.
        aaChartModel = model
        // Runs after the builder chain, so its legendEnabled(true) replaces the false set above.
        configureAreaChartAndAreasplineChartStyle()
        return  model
    }

    private fun configureChartModelTwo(times:ArrayList<String>,values:ArrayList<PowerConsumption>): AAChartModel {
        val model = AAChartModel()
            .chartType("area")
            .title("")
            .yAxisTitle("功率消耗")
            .legendEnabled(false)
            .yAxisGridLineWidth(0f)
            .scrollablePlotArea(AAScrollablePlotArea()
                .minWidth(3000)
                .scrollPositionX(1f))
            .categories(times.toTypedArray())
        // Each PowerConsumption entry becomes its own series on this chart.
        model.series(configureSeriesDataArrayTwo(values).toTypedArray())
        // Stored before the style call, which reads aaChartModel2 with !!.
        aaChartModel2 = model
        configureAreaChartAndAreasplineChartStyleTwo()
        return  model
    }


    /**
     * Mutates the stored model in place, adding an easing animation and hollow circle markers of
     * radius 5.
     */
    private fun configureAreaChartAndAreasplineChartStyle() {
        aaChartModel!!
            .animationType("easeOutQuart")
            .legendEnabled(true)
            .markerRadius(5f)
            .markerSymbol("circle")
            .markerSymbolStyle("innerBlank")
    }
    private fun configureAreaChartAndAreasplineChartStyleTwo() {
        aaChartModel2!!
            .animationType("easeOutQuart")
            .legendEnabled(true)
            .markerRadius(5f)
            .markerSymbol("circle")
            .markerSymbolStyle("innerBlank")
    }
    /**
     * Stores its result in aaChartModel, the same field configureChartModel writes, so whichever
     * runs last is the one the style helper reads.
     */
    fun configureAAChartModel(times: List<String>,values: List<Float>):AAChartModel {
        val element = AASeriesElement().name("功率").data(arrayOf(values))
         val chartModel = AAChartModel()
            .chartType("area")
            .title("")
            .backgroundColor(R.color.white)
            .categories(times.toTypedArray())
            .dataLabelsEnabled(false)
            .yAxisGridLineWidth(0f)
            .touchEventEnabled(true)
             .series(arrayOf(element))
        aaChartModel = chartModel
        return chartModel
    }
    /**
     * Wraps each value as a data element with only y set; for example [1.5, 2.0] becomes two
     * elements with y 1.5 and y 2.0, in the same order.
     */
    private fun configureSeriesDataArray(values:ArrayList<Float>):Array<AADataElement?> {
        val arr = arrayOfNulls<AADataElement>(values.size)
        for(i in values.indices) {
            val newDataElement = AADataElement().y(values[i])
            arr[i] = newDataElement
        }
        return arr
    }

    /**
     * Produces one named series per entry; for example two entries with 24 values each give two
     * series of 24 points, named by bigAreaName.
     */
    private fun configureSeriesDataArrayTwo(valueData:ArrayList<PowerConsumption>):ArrayList<AASeriesElement> {
        val series = arrayListOf<AASeriesElement>()
        for(k in valueData.indices) {
            val arr = arrayOfNulls<AADataElement>(valueData[k].values.size)
            for(i in valueData[k].values.indices) {
                val newDataElement = AADataElement().y(valueData[k].values[i])
                arr[i] = newDataElement
            }
            series.add(AASeriesElement().name(valueData[k].bigAreaName).data(arr))

        }
        return series
    }

    /**
     * Lazy, and first touched in init, so the presenter is created and attached while the activity
     * object is constructed, before initView uses it.
     */
    private val mPresenter by lazy { RLeaderShipPresenter() }

    init {
        mPresenter.attachView(this)
    }

    override fun start() {

    }

    override fun initData() {
    }

    //显示Loading
    override fun showLoading() {
        // customDialog is used null-safely, so nothing is shown if setLoading leaves it null.
        setLoading(R.layout.custom_loading_view)
        customDialog?.show()
    }

    //取消Loading
    override fun dismissLoading() {
        customDialog?.dismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_back_leader -> {
                finish()
            }
            R.id.start_time ->{
                selectTime(findViewById(R.id.start_time))
            }
            R.id.end_time ->{
                selectTime(findViewById(R.id.end_time))
            }
            R.id.address -> {

                // Both checks return early with an error message, so the dialog opens only when a
                // time window exists.
                if (findViewById<TextView>(R.id.start_time).text.trim().isEmpty()){
                    showErr(this,"请选择开始时间")
                    return
                }
                if (findViewById<TextView>(R.id.end_time).text.trim().isEmpty()) {
                    showErr(this, "请选择结束时间")
                    return
                }

                addressSelected(findViewById<TextView>(R.id.address),addressData)
            }
        }
    }

    /**
     * The picked time is written to the label only if start stays at or before end; both sides are
     * compared as timestamps parsed with the pattern "yyyy-MM-dd HH:mm:ss". For example, with end
     * at 23:59:59 today, picking a start of tomorrow 08:00 gives the larger start stamp, so a
     * toast appears and the label is unchanged.
     */
    fun selectTime(view: TextView){
        //时间选择器 年月日时分
        TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                if (view == findViewById<TextView>(R.id.start_time) && findViewById<TextView>(R.id.end_time).text.length > 0){
                    if (date2TimeStamp(this@LeaderShipActivity,getTime(date),"yyyy-MM-dd HH:mm:ss") > date2TimeStamp(this@LeaderShipActivity,findViewById<TextView>(R.id.end_time).text.toString(),"yyyy-MM-dd HH:mm:ss")){
                        showToast(this@LeaderShipActivity,"开始时间不能大于结束时间")
                        return
                    }
                }
                if (view == findViewById<TextView>(R.id.end_time) && findViewById<TextView>(R.id.start_time).text.length > 0){
                    if (date2TimeStamp(this@LeaderShipActivity,findViewById<TextView>(R.id.start_time).text.toString(),"yyyy-MM-dd HH:mm:ss") > date2TimeStamp(this@LeaderShipActivity,getTime(date),"yyyy-MM-dd HH:mm:ss")){
                        showToast(this@LeaderShipActivity,"结束时间不能小于开始时间")
                        return
                    }
                }
                view.text = getTime(date)
                // A new query is sent only once the address label holds a region, so picking times
                // before the permissions arrive just updates the label.
                if (findViewById<TextView>(R.id.address).text.length != 0){
                    getData()
                }
            }
        })
            .setType(booleanArrayOf(true, true, true, true, true, false)) //年月日时分秒 的显示与否，不设置则默认全部显示
            .build()
            .show()
    }

     /**
      * All selection state is cleared when a province is picked, so a query fired from this dialog
      * sees only the levels picked in it, and closing it without a pick keeps the shown region.
      */
     fun addressSelected(view: TextView,data:List<CityDataBean>){

        //四级分区
        regionSelectDialog = RegionSelectDialog(this, RegionLevel.LEVEL_FOUR)
        //省份
        provinceBeans = ArrayList<RegionBean>()

        // Province entries are taken in addressData order, so the dialog lists them as the
        // permission response did.
        for (item in addressData){
            var bean = RegionBean(item.sysId,item.provinceName)
            provinceBeans?.add(bean)
        }
        regionSelectDialog?.setOnRegionDataSetListenr(object : OnRegionDataSetListener {
            override fun setProvinceList(): ArrayList<RegionBean> {
                return provinceBeans!!
            }
            //省份点击 获取城市
            override fun setOnProvinceSelected(regionBean: RegionBean): MutableList<RegionBean> {
                // Every level below the province is reset on each province pick, so choices from
                // an earlier province cannot leak into the next query.
                mProvinceIndex = -1
                mCity =""
                mCityId = ""
                mCityIndex = -1
                mZone =""
                mZoneId =""
                mZoneIndex = -1
                mArea =""
                mAreaId =""
                mProvince = regionBean.name
                mProvinceId =regionBean.id
                val cityBeans = arrayListOf<RegionBean>()
                // The loop breaks at the matching province, leaving mProvinceIndex at its
                // position; a match at position 2 leaves mProvinceIndex at 2 for the city and
                // county lookups.
                for ((index,item1) in  addressData.withIndex()){
                    mProvinceIndex = index
                    if (regionBean.id == item1.sysId){
                        for (item2 in item1.child){
                            val bean = RegionBean(item2.sysId,item2.cityName)
                            cityBeans.add(bean)
                        }
                        break
                    }
                }
                return cityBeans
            }
           //城市点击 获取区县
            override fun setOnCitySelected(regionBean: RegionBean): List<RegionBean> {
                mCity = regionBean.name
                mCityId = regionBean.id
                val zoneBeans = arrayListOf<RegionBean>()
                // Requires a province to have been picked first; mProvinceIndex is -1 until then,
                // and indexing with -1 throws.
                for ((index,item1) in  addressData[mProvinceIndex].child.withIndex()){
                    // Cities are matched by id, and mCityIndex records the matching position so
                    // the county lookup can walk straight to it.
                    if (mCityId == item1.sysId){
                        mCityIndex = index
                        for (item2 in item1.child){
                            val bean = RegionBean(item2.sysId,item2.countyName)
                            zoneBeans.add(bean)
                        }
                    }
                }
                return zoneBeans
            }
           //区县点击 获取站点
            override fun setOnZoneSelected(regionBean: RegionBean): List<RegionBean> {
                mZone = regionBean.name
                mZoneId = regionBean.id
                val areaBeans = arrayListOf<RegionBean>()
                // Walks province, then city, then county by the stored indices, so both a province
                // and a city must have been picked earlier in this dialog.
                for ((index,item1) in  addressData[mProvinceIndex].child[mCityIndex].child.withIndex()){
                    if (mZoneId == item1.sysId){
                        mZoneIndex = index
                        for (item2 in item1.child){
                            val bean = RegionBean(item2.sysId,item2.extName)
                            areaBeans.add(bean)
                        }
                    }
                }
                // A county without sites is a final choice: the labels are set and the query is
                // sent right away instead of waiting for a site.
                if (areaBeans.size == 0){
                    findViewById<TextView>(R.id.address).text = "$mProvince $mCity $mZone"
                    findViewById<TextView>(R.id.area_name).text = "$mProvince $mCity $mZone"
                    getData()
                }
                return areaBeans
            }
           //站点点击
            override fun setOnAreaSelected(regionBean: RegionBean) {
                // With a site chosen, getData still scopes by the county id and sends the site id
                // separately as mAreaId.
                mArea = regionBean.name
                mAreaId = regionBean.id
                findViewById<TextView>(R.id.address).text = "$mProvince $mCity $mZone $mArea"
                findViewById<TextView>(R.id.area_name).text = "$mProvince $mCity $mZone $mArea"
                getData()
            }
           //弹窗点击确定
            override fun setOnSureSelected() {
                // Confirming commits whatever levels are chosen so far; this label leaves out the
                // site name.
                findViewById<TextView>(R.id.address).text = "$mProvince $mCity $mZone"
                findViewById<TextView>(R.id.area_name).text = "$mProvince $mCity $mZone"
                // Logs the current indices at error level under the tag "indte==".
                Log.e("indte==",mProvinceIndex.toString()+" "+mCityIndex+" "+mZoneIndex)
                getData()
            }
        })
        regionSelectDialog?.showDialog()
    }
    /**
     * Builds the query from the current selection and time labels; it is called from the
     * permission response, the time picker and the region dialog.
     */
    fun getData(){

        findViewById<TextView>(R.id.area_name).text = "$mProvince $mCity $mZone"
        var areaId =""

        // Later checks replace earlier ones, so areaId ends as the id of the deepest chosen level.
        // For example, a chosen province and city with no county give areaId = mCityId and type
        // "city".
        if ( mProvince.isNotEmpty()){
            areaId = mProvinceId
            type = "province"
        }
        if (mCity.isNotEmpty()){
            areaId = mCityId
            type = "city"
        }
        if (mZone.isNotEmpty()){
            areaId = mZoneId
            type = "county"
        }
        // A site changes only type here; its id travels separately as mAreaId, which stays empty
        // when no site is chosen.
        if (mArea.isNotEmpty()){
            type = "bigArea"
        }

        //查询接口
        val startTime = findViewById<TextView>(R.id.start_time).text
        val endTime = findViewById<TextView>(R.id.end_time).text
        // The times are sent as the label text, in the same form the picker wrote or initView set.
        mPresenter.queryLeaderShip(startTime.toString(),endTime.toString(),areaId,mAreaId)
    }

    /**
     * Reports chart load completion to standard output only.
     */
    override fun chartViewDidFinishLoad(aaChartView: AAChartView?) {
        System.out.println("🔥🔥🔥🔥🔥图表加载完成回调方法!!!!!!!! ")
    }

    override fun chartViewMoveOverEventMessage(
        aaChartView: AAChartView?,
        messageModel: AAMoveOverEventMessageModel?
    ) {
        // The move-over event model is serialized with Gson so the whole message appears in the
        // log line.
        val s = "👌👌👌👌👌move over event message ${Gson().toJson(messageModel)}"
        System.out.println(s)

    }

    override fun showError(errorMsg: String, code: Int) {

    }

    override fun goLogin() {
    }






}
