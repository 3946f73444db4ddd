/*
 * Shows the store's reception records as a paged, pull-to-refresh list with four kinds of rows,
 * and lets the user select rows to delete them or send them to CreateCustomerActivity. getPage
 * loads pages of 10, maps each record to a row type, and replaces or appends the adapter data.
 * workList holds every loaded row and temporaryList holds the selected ones;
 * ReceiverAdapter.isSelected keeps both in step with the checkboxes and the select-all button. A
 * message on the bus subscription made in onResume starts the same reload as pulling down. Voice
 * rows download their file, write it to disk and play it through one shared MediaPlayer.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.Manifest
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineWorksDetailActivity
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.ScanQRcodeActivity
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.CustomerFollowServiceVO
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.util.DateUtil
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.FileUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.coorchice.library.SuperTextView
import com.hitomi.glideloader.GlideImageLoader
import com.hitomi.tilibrary.style.index.CircleIndexIndicator
import com.hitomi.tilibrary.style.index.NumberIndexIndicator
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tbruyelle.rxpermissions.RxPermissions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import okhttp3.ResponseBody
import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class ReceiverFragment : BaseFragment() {
    private val TAG="ReceiverFragment"
    /**
     * Set once the view exists and cleared after the first load, so lazyLoad loads at most once
     * for each created view.
     */
    private var isViewCreated=false
    /**
     * Non-null once onResume has subscribed; that check keeps a single subscription across
     * repeated resumes until onDestroy.
     */
    var rxSubscription: Subscription?=null
    private var adapter: ReceiverAdapter?=null
    private val workList: MutableList<MyMultipleItem<Any>> = ArrayList()
    /**
     * Total page count from the last response's pages field; getPage compares the requested page
     * with it to close load-more.
     */
    private var pageCount: Int = 0
    /**
     * Shared by every voice row: it is created on the first voice bind, used by
     * writeResponseBodyToDisk, and released and nulled in onDestroy.
     */
    var mPlayer: MediaPlayer? = null
    var transferee: Transferee? = null
    /**
     * True when every adapter row is selected. isSelected sets it on each bind, and the select-all
     * button reads it to choose between clearing all rows and selecting all rows.
     */
    private var isAllchoose=false
    /**
     * The selected rows in the order they were picked. They are the same objects as in workList,
     * so an item's isSelected flag and its presence here must change together.
     */
    var temporaryList: ArrayList<MyMultipleItem<Any>> = ArrayList()
    /**
     * The last page requested. It goes up before each load-more and back down in getPage's
     * onError, so a failed page is asked for again next time.
     */
    var page = 1;
    override fun onResume() {
        super.onResume()
        // The subscription is made only once and stays in place across later pause and resume
        // cycles until onDestroy.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault()
                    .toObservable(String::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Only the string isRefreshRecever triggers a reload; other strings on the
                        // bus are ignored, and errors go to the empty handler.
                        if (it== "isRefreshRecever"){
                            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
                        }
                    }, {

                    })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Transferee is the full-screen viewer that image rows open; it is fetched here, before
        // any row can be bound.
        transferee = Transferee.getDefault(context);
        return inflater.inflate(R.layout.fragment_receiver, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: views and listeners are set up before lazyLoad may request data and bind
        // rows.
        isViewCreated=true
        initView()
        initUIEvent()
        lazyLoad()
    }


    override fun hideProgress() {
        TODO("Not yet implemented")
    }

    override fun showProgress() {
    }

    override fun returnData(repsonse: Any?) {
    }

    override fun lazyLoad() {

        // Loads only when the view exists and the visible flag is set; both flags are then
        // cleared, so later calls do nothing.
        if (isViewCreated && isVisible ){
            loadData()
            isViewCreated=false
            isVisible=false
        }

    }

    private fun loadData() {
        // Resets the pager to page 1. Unlike onRefresh, this path leaves workList and the
        // selection as they are.
        page=1
        getPage(1)
    }

    private fun initUIEvent() {
        // Inside HomeActivity the record icon reveals the host's sendMsgLayout; under any other
        // host the click does nothing.
        requireView().findViewById<ImageView>(R.id.recordIv).setOnClickListener {
            if(activity is HomeActivity) activity?.findViewById<LinearLayout>(R.id.sendMsgLayout)?.visibility=View.VISIBLE
        }
        requireView().findViewById<ImageView>(R.id.selectButton).setOnClickListener {
            // Select-all toggle. If every row was selected, all rows are unselected; otherwise
            // temporaryList is rebuilt with every row in workList order. The rebind that follows
            // runs isSelected, which recomputes isAllchoose, the counter and the button icon.
            if (isAllchoose){
                temporaryList.clear()
                if(CollectionUtils.isNotEmpty(workList)){
                    for (i in 0 until workList.size){
                        workList.get(i).isSelected=false
                        adapter?.notifyDataSetChanged()
                    }
                }
            }else{
                temporaryList.clear()
                if(CollectionUtils.isNotEmpty(workList)){
                    for (i in 0 until workList.size){
                        temporaryList.add(workList.get(i))
                        workList.get(i).isSelected=true
                        adapter?.notifyDataSetChanged()
                    }
                }
            }

        }

        requireView().findViewById<SuperTextView>(R.id.createReceiver).setOnClickListener {
            val intent=Intent(activity, CreateCustomerActivity::class.java)
            // With nothing selected, a toast is shown and the activity does not start.
            if(CollectionUtils.isEmpty(temporaryList)){
                ToastUtil.showToast(activity,"请选择接待",1000)
                return@setOnClickListener
            }
            // The selected rows are sent as a Serializable list under the extra customerList, with
            // type set to 1.
            intent.putExtra("customerList",temporaryList as Serializable)
            intent.putExtra("type",1)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.deleteProduct).setOnClickListener {
            // Builds a comma-separated id string, so ids 12, 15 and 20 give "12,15,20". An empty
            // selection sends an empty ids value.
            var idStr=""
            for (i in 0 until temporaryList.size){
                if(i==temporaryList.size-1){
                    idStr+=temporaryList.get(i).getData().id
                }else{
                    idStr+=temporaryList.get(i).getData().id+","
                }
            }
            val paramMap = HashMap<String, Any>()
            paramMap["storeId"] = Constant.storeID
            paramMap["ids"] =idStr
            RetrofitUtil.getInstance().customerReceptionDelete(paramMap, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                    // Once the server has deleted the rows, the selection is dropped and a refresh
                    // runs; onRefresh rebuilds workList without the deleted rows.
                    temporaryList.clear()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                }

                 override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the bus subscription and frees the shared voice player. mPlayer is set to null so a
        // later voice bind creates a new player.
        if (rxSubscription?.isUnsubscribed == false) {
            rxSubscription?.unsubscribe()
        }
        mPlayer?.release()
        mPlayer = null
    }

    private fun initView() {
        val backbutton = requireView().findViewById<TopLayout>(R.id.topLayout).backButton
        backbutton.visibility = View.GONE
        requireView().findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        requireView().findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).text = "接待"
        requireView().findViewById<TopLayout>(R.id.topLayout).findViewById<ImageView>(R.id.scanButtonNew).visibility = View.VISIBLE
        requireView().findViewById<TopLayout>(R.id.topLayout).findViewById<View>(R.id.scanButtonNew).setOnClickListener {
            // Camera permission is requested at click time. The scanner is started from the host
            // activity, so its result reaches the activity under Constant.REQUEST_CODE_SCAN, not
            // this fragment.
            RxPermissions.getInstance(context).request(Manifest.permission.CAMERA).subscribe {
                if (it) {
                    activity!!.startActivityForResult(
                            Intent(activity, ScanQRcodeActivity::class.java), Constant.REQUEST_CODE_SCAN
                    )
                }
            }
        }
        // The adapter starts empty; getPage fills it through replaceData or addData.
        adapter = ReceiverAdapter(mutableListOf())
        val layoutManager =
                LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.myRecyclerview).layoutManager=layoutManager
        requireView().findViewById<RecyclerView>(R.id.myRecyclerview).addItemDecoration(SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(context, 5)))
        requireView().findViewById<RecyclerView>(R.id.myRecyclerview).adapter = adapter
        // Allows load-more even when the first page does not fill the screen.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadmoreWhenContentNotFull(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // A pull-down drops the selection and every loaded row before requesting page 1,
                // so getPage's replaceData shows only fresh rows.
                temporaryList.clear()
                workList.clear()
                page=1
                getPage(1)
            }
            // Load-more requests the next page; getPage appends only the rows that page adds to
            // workList.
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                page=page+1
                getPage(page)
            }
        })
    }

    /**
     * Binds the four row types that getPage assigns. Every type calls isSelected, which wires the
     * row's checkbox and updates the shared counter and select-all state.
     */
    inner class ReceiverAdapter(itemList: List<MyMultipleItem<Any>>) : BaseMultiItemQuickAdapter<MyMultipleItem<Any>, BaseViewHolder>(itemList) {
        /**
         * Holds only the inner adapter of the most recently bound image row.
         */
        private lateinit var innerAdapter: InnerAdapter
        init {
            // Item types 1 to 4 match getPage: 1 is a work or product card, 2 an image grid, 3 a
            // voice row and 4 a text row.
            addItemType(1, R.layout.fragment_receiver_type_first)
            addItemType(2, R.layout.fragment_receiver_type_second)
            addItemType(3, R.layout.fragment_receiver_type_third)
            addItemType(4, R.layout.fragment_receiver_type_fourth)
        }
        override fun convert(helper: BaseViewHolder?, item: MyMultipleItem<Any>?) {
            if(helper==null) return
            when (helper.itemViewType) {
                1 -> {
                    isSelected(helper,item)
                    // createTime is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as MM-dd
                    // HH:mm, followed by the row's label.
                    helper.setText(R.id.content,DateUtil.getDateDetail(DateUtil.getTimeStamp(item?.data?.createTime,"yyyy-MM-dd HH:mm:ss"),"MM-dd HH:mm") +" 扫码查看作品")
                    val dynamicJson= item?.data?.dynamicJson
                    // When dynamicJson is blank or not a JSON object, the row keeps only its
                    // checkbox and time text; the cover, description and click-through are
                    // skipped.
                    if(StringUtils.isNotBlank(dynamicJson)){
                        if(!EfficacyJsonUtils.isJsonObject(dynamicJson))  return
                    }else{
                        return
                    }
                    val dynamicObj= JSONObject.parseObject(item?.data?.dynamicJson)
                    val url=dynamicObj.getString("coverImage")
                    Glide.with(mContext)
                            .load(url)
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata)
                            .into(helper.getView<View>(R.id.productIv) as ImageView) //待显示的控件
                    helper.setText(R.id.introductionTv, dynamicObj.getString("description") + "")
                    helper.itemView.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(p0: View?) {
                            val bundle=Bundle()
                            // The card opens MineWorksDetailActivity with the id and type read
                            // from dynamicJson; getIntValue gives 0 for a missing key.
                            bundle.putInt("id",dynamicObj.getIntValue("id"))
                            bundle.putInt("type",dynamicObj.getIntValue("type"))
                            gotoActivity(MineWorksDetailActivity::class.java,bundle)
                        }
                    })
                }

                2 -> {
                    val recyclerView = helper.getView<RecyclerView>(R.id.innerRecycleview)
                    // Images are laid out three to a line.
                    val layoutManager = GridLayoutManager(mContext, 3)
                    recyclerView.layoutManager = layoutManager
                    // A new inner adapter is made on every bind, so a recycled view never keeps
                    // the images of the row it showed before.
                    innerAdapter = InnerAdapter()
                    recyclerView.adapter = innerAdapter
                    if(item?.data?.imgFileList!=null){
                        innerAdapter.replaceData(item.data.imgFileList)
                    }
                    isSelected(helper,item)
                    helper.setText(R.id.content,DateUtil.getDateDetail(DateUtil.getTimeStamp(item?.data?.createTime,"yyyy-MM-dd HH:mm:ss"),"MM-dd HH:mm") +" 创建一条图片接待消息")
                    // Tapping a thumbnail opens the full-screen viewer at that position. It uses
                    // the ext_300_300_url images as thumbnails and the orgFileUrl images as
                    // sources, both in list order.
                    innerAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                        val imgList = ArrayList<String>()
                        val largeImgList = ArrayList<String>()
                        val oriImgList1 = item!!.data.imgFileList
                        if (CollectionUtils.isNotEmpty(oriImgList1)) {
                            for (i in oriImgList1.indices) {
                                imgList.add(oriImgList1[i].orgFileUrl)
                                largeImgList.add(oriImgList1[i].ext_300_300_url)
                            }
                            val config = TransferConfig.build()
                                    .setIndexIndicator(NumberIndexIndicator())
                                    .setThumbnailImageList(largeImgList)
                                    .setSourceImageList(imgList)
                                    .setMissPlaceHolder(R.drawable.placeholder_product_later)
                                    .setErrorPlaceHolder(R.drawable.product_nodata)
                                    .setProgressIndicator(ProgressBarIndicator())
                                    .setIndexIndicator(CircleIndexIndicator())
                                    .setJustLoadHitImage(true)
                                    .setImageLoader(GlideImageLoader.with(context))
                                    .create()
                            config.nowThumbnailIndex = position
                            // The viewer's transition uses the grid's own ImageViews, one per
                            // image, in position order.
                            config.setOriginImageList(wrapOriginImageViewList(imgList.size, recyclerView))
                            val transferee1=transferee?.apply (config)
                            transferee1?.show()
                        }

                    }
                }
                3 -> {
                    isSelected(helper,item)
                    helper.setText(R.id.content,DateUtil.getDateDetail(DateUtil.getTimeStamp(item?.data?.createTime,"yyyy-MM-dd HH:mm:ss"),"MM-dd HH:mm") +" 创建一条语音接待消息")
                    helper.setText(R.id.voiceText,item?.data?.voiceText+"")
                    // A MediaPlayer is made on the first bind of a voice row and kept in the
                    // shared field. writeResponseBodyToDisk plays through that player.
                    if (mPlayer == null) mPlayer = MediaPlayer();
                    helper.setOnClickListener(R.id.voiceLayout,object :View.OnClickListener{
                        override fun onClick(state: View?) {
                             // Storage permissions are requested on every tap, and the voice file
                             // is downloaded only when they are granted.
                             RxPermissions.getInstance(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                     .subscribe {
                                        if(it){
                                            // Rows with no voiceFile, or with a blank orgFileUrl,
                                            // do nothing on tap.
                                            if(item?.data?.voiceFile==null) return@subscribe
                                            if(StringUtils.isNotBlank(item?.data?.voiceFile?.orgFileUrl)){
                                                RetrofitUtil.getInstance().downloadFileWithDynamicUrlSync(item?.data?.voiceFile?.orgFileUrl, object : BaseSubscriber<ResponseBody>() {
                                                    override fun onNext(responseBody: ResponseBody) {
                                                        // The file is named after voiceFileId, so playing
                                                        // the same record again overwrites the same file.
                                                        writeResponseBodyToDisk(responseBody, item.data.voiceFileId)
                                                    }

                                                    override fun onError(e: Throwable) {
                                                        super.onError(e)
                                                    }

                                                    override fun onComplete() {
                                                        super.onComplete()
                                                    }
                                                })
                                            }
                                        }
                                     }
                        }
                    })
                }
                4 -> {
                    isSelected(helper,item)
                    helper.setText(R.id.content,DateUtil.getDateDetail(DateUtil.getTimeStamp(item?.data?.createTime,"yyyy-MM-dd HH:mm:ss"),"MM-dd HH:mm") +" 创建一条文本接待消息")
                    helper.setText(R.id.content2,item?.data?.content+"")
                }
            }
        }

        /**
         * Precondition: the grid has at least size attached children, and each child is a
         * ConstraintLayout whose first child is the image. getChildAt counts only attached
         * children, so the cast fails when there are fewer.
         */
        protected fun wrapOriginImageViewList(size: Int, recyclerView: RecyclerView): List<ImageView> {
            val originImageList = ArrayList<ImageView>()
            for (i in 0 until size) {
                val constraintLayout = recyclerView.getChildAt(i) as ConstraintLayout
                val imageView = constraintLayout.getChildAt(0) as ImageView
                originImageList.add(imageView)
            }
            return originImageList
        }

        /**
         * Wires the checkbox so a tap flips the item's isSelected, adds or removes the item in
         * temporaryList, and rebinds every row. Each bind also redraws the checkbox, the
         * "selected" count and the select-all icon. isAllchoose becomes true only when
         * temporaryList is as long as the adapter data: 10 rows with 10 selected gives true, and
         * 10 rows with 9 selected gives false.
         */
        private fun isSelected(helper: BaseViewHolder, item: MyMultipleItem<Any>?) {
            helper.setOnClickListener(R.id.selectCheckbox,object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    if(item!=null){
                        if(item.isSelected){
                            item.isSelected=false
                            temporaryList.remove(item)
                        }else{
                            item.isSelected=true
                            temporaryList.add(item)
                        }
                        notifyDataSetChanged()
                    }
                }
            })
            if(item!=null){
                if (item.isSelected) { //原对象选中了
                    helper.setImageResource(R.id.selectCheckbox,R.drawable.shoppingcart_button_selected)
                } else { //原对象没有选择
                    helper.setImageResource(R.id.selectCheckbox,R.drawable.shoppingcart_button_noselected)
                }
            }
            requireView().findViewById<TextView>(R.id.selectTv).text="已选 "+temporaryList.size+" 条"
            LogUtil.Log("判断集合"+data.size+"==="+temporaryList.size)
            if(CollectionUtils.isNotEmpty(data)&& CollectionUtils.isNotEmpty(temporaryList)&& temporaryList.size==data.size){
                requireView().findViewById<ImageView>(R.id.selectButton).setImageResource(R.drawable.shoppingcart_button_selected)
                isAllchoose=true;
            }else{
                requireView().findViewById<ImageView>(R.id.selectButton).setImageResource(R.drawable.shoppingcart_button_noselected)
                isAllchoose=false;
            }
        }
    }

    /**
     * Shows one 300_300 thumbnail per image in an image row's grid.
     */
    class InnerAdapter : BaseQuickAdapter<CustomerFollowServiceVO.ImgFileListBean, BaseViewHolder>(R.layout.item_followrecordinner) {
        override fun convert(helper: BaseViewHolder, item: CustomerFollowServiceVO.ImgFileListBean) {
            //加载网络图片
            Glide.with(mContext)
                    .load(item.getExt_300_300_url())
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into(helper.getView<View>(R.id.collocateIv) as ImageView) //待显示的控件
        }
    }

    /**
     * Requests page currentPage, counted from 1, with 10 records for the store. Types 5 and 6
     * become card rows. Any other record becomes a voice, text or image row according to the first
     * non-empty field among voiceFileId, content and imgFileList; a record with none of these is
     * dropped.
     */
    fun getPage(currentPage: Int) {
        LogUtil.Log("页面加载接待")
        val paramMap = HashMap<String, Any>()
        paramMap["storeId"] = Constant.storeID
        paramMap["pageNum"] = currentPage
        paramMap["pageSize"] = 10
        RetrofitUtil.getInstance().customerReceptionList(paramMap, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                val dataJson = orderResponse.getData()?.toJSONString()
                val dataObject = orderResponse.data
                LogUtil.Log("接待记录",dataJson)
                val dataArray = dataObject?.getJSONArray("list")
                val dataList: MutableList<CustomerFollowServiceVO> = ArrayList()
                if (CollectionUtils.isNotEmpty(dataArray) && dataArray != null) {
                    for (i in dataArray.indices) {
                        dataList.add(JSON.toJavaObject(dataArray[i] as JSONObject, CustomerFollowServiceVO::class.java))
                    }
                }
                LogUtil.Log("接待记录数量"+dataList.size)
                // items already in the list before this page, so only new ones are appended
                val previousCount = workList.size
                for (i in dataList.indices){
                    val customerFollowServiceVO=dataList.get(i)
                    if(customerFollowServiceVO .type==5){
                        workList.add(MyMultipleItem(1,customerFollowServiceVO))
                    }else if(customerFollowServiceVO .type==6){
                        workList.add(MyMultipleItem(1,customerFollowServiceVO))
                    }else{
                        if(!customerFollowServiceVO.voiceFileId.isNullOrEmpty()){
                            workList.add(MyMultipleItem(3,customerFollowServiceVO))
                        }else if(!customerFollowServiceVO.content.isNullOrEmpty()){
                            workList.add(MyMultipleItem(4,customerFollowServiceVO))
                        }else if(!customerFollowServiceVO.imgFileList.isNullOrEmpty()){
                            workList.add(MyMultipleItem(2,customerFollowServiceVO))
                        }
                    }
                }
                if (dataObject != null) {
                    if(dataObject.containsKey("pages")){
                        // pageCount keeps its previous value when the response has no pages key.
                        pageCount=dataObject.getInteger("pages")
                    }
                }
                // Page 1 (or 0) replaces the adapter data with the whole workList. A later page
                // appends a new list holding only this call's rows; for example, previousCount 10
                // with 8 new rows appends indices 10 to 17.
                if (currentPage == 1 || currentPage==0) {
                    adapter?.replaceData(workList)
                } else {
                    adapter?.addData(ArrayList(workList.subList(previousCount, workList.size)))
                }
                if(currentPage>0){
                    // Load-more closes once the requested page reaches pageCount (page 3 of 3
                    // closes it, page 2 of 3 leaves it open).
                    if(currentPage >=pageCount){
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setLoadmoreFinished(true)
                    }else{
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setLoadmoreFinished(false)
                    }
                }
                if(currentPage>0){
                    // Ends the matching spinner: the refresh spinner for page 1, the load-more
                    // spinner for any later page.
                    if (currentPage == 1){
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    }else{
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
                    }
                }

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed later page moves page back by one, so the next load-more asks for it
                // again; a failed first page only stops the refresh spinner.
                if (currentPage > 1) {
                    page--
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadmore()
                } else {
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
                }
            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }

    /**
     * Writes the downloaded voice body to <voiceId>.mp4 in FileUtil.getPath(), copying 4096 bytes
     * at a time, then plays it through the shared mPlayer. Playback steps are: stop if playing,
     * reset, set the file, prepare asynchronously, and start once prepared. It returns true once
     * the file is fully written, even if setDataSource threw and was only logged, and false when
     * reading or writing fails. mPlayer must be non-null, which a voice row's bind ensures.
     */
    fun writeResponseBodyToDisk(body: ResponseBody,voiceId: String ): Boolean {
        LogUtil.Log("下载文件"+body.contentLength())
        try {
            val futureStudioIconFile = File(FileUtil.getPath(),"$voiceId"+".mp4")
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0
                inputStream = body.byteStream()
                outputStream = FileOutputStream(futureStudioIconFile)
                while (true) {
                    val read = inputStream!!.read(fileReader)
                    // read returns -1 at the end of the body; only then is the file flushed and
                    // handed to the player.
                    if (read == -1) {
                        LogUtil.Log("下载文件====" + body.contentLength())
                        outputStream.flush()
                        if(mPlayer!!.isPlaying()){
                            mPlayer!!.stop()
                        }
                        mPlayer!!.reset();
                        try {//设置要播放的文件
                            mPlayer!!.setDataSource(futureStudioIconFile.getAbsolutePath());
                            LogUtil.Log("测试播放===========" + futureStudioIconFile.getAbsolutePath())
                            //开始播放音乐
                            mPlayer!!.prepareAsync()
                            // The prepared listener starts playback once the asynchronous
                            // preparation finishes.
                            mPlayer!!.setOnPreparedListener(MediaPlayer.OnPreparedListener {
                                LogUtil.Log("测试播放")
                                it.start()
                            });
                        } catch (e: IOException) {
                            LogUtil.Log("测试播放9090909")
                            e.printStackTrace();
                        }
                        return true
                    }
                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read.toLong()
                    Log.d(TAG, "file download: $fileSizeDownloaded of $fileSize")
                }
            } catch (e: IOException) {
                return false
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            return false
        }

    }
}
