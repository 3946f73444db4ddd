/*
 * Turns one tap on the create-customer form into at most one network request. It reads name and
 * phone from rows 0 and 1, joins the focus, stage, may-buy, level and tag selections from nested
 * lists, and takes gender, the linked visitor and the reception records from activity fields, all
 * into one key-value map. The required fields are checked only after the whole map is built, so
 * every read and log runs even when a check then stops the save. The activity's type, whether
 * visitorInfo is set and whether customerInfoId is blank choose among customerbyReception,
 * updateCustomerInfo and customerbyprivate, each with its own subscriber built from this listener.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil

import org.apache.commons.lang.StringUtils

/**
 * Click handler for the create-customer form in CreateCustomerActivity. It reads every field
 * straight from the rows of the activity's main RecyclerView by fixed adapter position, so
 * reordering the form's rows changes which value lands under which request key.
 */
class SaveClickListener(val activity: CreateCustomerActivity) : View.OnClickListener {

    /**
     * Type 1 sends a reception customer through customerbyReception. Any other type takes the
     * private-guest path, which adds privateGuest = 1 and the extra profile fields from row 7.
     */
    override fun onClick(view: View) {
        // Both branches read rows 0 to 5 the same way and differ after that: type 1 reads its tags
        // from row 7, while the other path reads the profile fields from row 7, the remark from
        // row 8 and the tags from row 9.
        if (activity.type == 1) {
            // Values are Any? because salesclerkId is null whenever Constant.salesclerkInfoVO is
            // null, and that null goes into the request map as is.
            val map: MutableMap<String, Any?> = HashMap()
            map["storeId"] = Constant.storeID
            map["salesclerkId"] = Constant.salesclerkInfoVO?.id
            map["channelUserId"] = activity.connectId
            //客户姓名
            val nameView = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 0, R.id.etCustomerName) as TextView
            // The cast needs position 0 to yield a TextView with id etCustomerName. Otherwise the
            // click throws instead of showing a toast.
            map["noteName"] = nameView.text.toString()
            // Each value is logged as soon as it is read, before any validation, so an input that
            // later fails a check still appears in the log.
            LogUtil.Log("测试数据姓名" + nameView.text.toString())
            //表单中的性别
            map["gender"] = activity.fale
            // activity.fale is put under gender as it is; this listener neither checks nor
            // converts it.
            LogUtil.Log("测试数据性别" + activity.fale)
            //客户电话
            val phoneView = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 1, R.id.customerPhone) as TextView
            // The phone number is sent as typed, with no empty or format check; only name, focus,
            // stage and level are required.
            map["phoneNumber"] = phoneView.text.toString()
            LogUtil.Log("测试数据电话" + phoneView.text.toString())

            //客户侧重 1
            val r = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 2, R.id.cvInfo) as RecyclerView
            // A comma follows every selected item except the adapter's final entry. For example,
            // with items A, B and C, selecting A and C gives "A,C". Nothing selected gives "",
            // which the focus check below rejects.
            var customerTags = ""
            // The as? cast gives null for any other adapter type, and the !! then throws, so rows
            // 2 to 5 and the tags row must keep NecessaryOrUnNecessaryAdapter.
            for (i in 0 until (r.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size) {
                if ((r.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].selected) {
                    // The last-index test looks at the whole list, not at the last selected item,
                    // so when the final entry is unselected a trailing comma is left, e.g. A and B
                    // selected out of A, B and C build "A,B,".
                    if (i == (r.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size - 1) {
                        customerTags += (r.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content
                    } else {
                        customerTags += (r.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content + ","
                    }

                }

            }

            // trimEnd drops that trailing comma only for the request, so "A,B," is sent as "A,B";
            // the untrimmed customerTags is what gets logged and checked below.
            map["focus"] = customerTags.trimEnd(',')
            // The log shows the untrimmed string, so it can end with a comma that the sent value
            // does not have.
            LogUtil.Log("测试数据侧重" + customerTags)

            //阶段 2
            val mRecyclerview = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 3, R.id.cvInfo) as RecyclerView
            var Tags = ""
            // Stage is built from the row-3 list with the same loop as focus. Contents are
            // appended unescaped, so a content that itself holds a comma cannot be told apart from
            // two entries in the joined string.
            for (i in 0 until (mRecyclerview.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size) {
                if ((mRecyclerview.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].selected) {
                    if (i == (mRecyclerview.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size - 1) {
                        Tags += (mRecyclerview.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content
                    } else {
                        Tags += (mRecyclerview.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content + ","
                    }

                }

            }
            // As with focus, only the sent value is trimmed; Tags keeps any trailing comma for the
            // empty check below.
            map["stage"] = Tags.trimEnd(',')

            LogUtil.Log("测试数据阶段" + Tags)

            //未购产品 3
            val mRecyclerViewBuy = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 4, R.id.cvInfo) as RecyclerView
            var mayBuy = ""
            // May-buy reads the row-4 list with the same join.
            for (i in 0 until (mRecyclerViewBuy.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size) {
                if ((mRecyclerViewBuy.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].selected) {
                    if (i == (mRecyclerViewBuy.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size - 1) {
                        mayBuy += (mRecyclerViewBuy.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content
                    } else {
                        mayBuy += (mRecyclerViewBuy.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content + ","
                    }

                }

            }

            // mayBuy is not among the required fields, so it is sent even when nothing is
            // selected.
            map["mayBuy"] = mayBuy.trimEnd(',')

            LogUtil.Log("测试数据未购产品" + mayBuy)

            //等级 4
            val mlevel = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 5, R.id.cvInfo) as RecyclerView
            // Unlike the other lists, level holds 1-based positions, not item content. With four
            // options and the second and fourth selected, it becomes "2,4".
            var level = ""
            for (i in 0 until (mlevel.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size) {
                if ((mlevel.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].selected) {
                    // As with the content lists, only the list's final index skips the comma, so
                    // selecting the first and second of four options gives "1,2," before trimming.
                    if (i == (mlevel.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size - 1) {
                        // String plus Int appends the number's text, so this matches the
                        // toString() call in the else branch.
                        level += (i + 1)
                    } else {
                        level += (i + 1).toString() + ","
                    }

                }
            }

            // The example above is sent as "1,2".
            map["level"] = level.trimEnd(',')

            LogUtil.Log("测试数据等级" + level)

            //标签 5
            val mTags = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 7, R.id.cvInfo) as RecyclerView
            var tags = ""
            for (i in 0 until (mTags.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size) {
                if ((mTags.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].selected) {
                    if (i == (mTags.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size - 1) {
                        tags += (mTags.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content
                    } else {
                        tags += (mTags.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content + ","
                    }

                }
            }

            // Tags are optional; none of the checks below looks at them.
            map["tags"] = tags.trimEnd(',')

            LogUtil.Log("测试数据标签" + tags)

            //接待详情 6
            var customerReceptionDetailIds = ""
            // Reception records come from activity.temporaryList, not from a form row, so this
            // part does not depend on row positions.
            val size = activity.temporaryList.size
            // Ids are joined in list order, so records with ids 5, 8 and 9 give "5,8,9", and an
            // empty list adds nothing.
            for (i in 0 until size) {
                if (i == activity.temporaryList.size - 1) {
                    customerReceptionDetailIds += activity.temporaryList[i].data.id
                } else {
                    customerReceptionDetailIds += activity.temporaryList[i].data.id.toString() + ","
                }
            }
            // No trimming is needed here, since every element is taken and only the true last one
            // skips the comma.
            map["customerReceptionDetailIds"] = customerReceptionDetailIds

            LogUtil.Log("测试数据接待记录" + customerReceptionDetailIds)
            //客户姓名不能为空
            if (StringUtils.isEmpty(nameView.text.toString())) {
                // The checks run in a fixed order, name, focus, stage, level, and the first
                // failure shows its toast and returns; an empty name and an empty focus together
                // report only the name.
                ToastUtil.showToast(activity.applicationContext, "客户姓名不能为空", 1000)
                return
            }
            //客户侧重不能为空
            if (StringUtils.isEmpty(customerTags)) {
                ToastUtil.showToast(activity.applicationContext, "客户侧重不能为空", 1000)
                return
            }
            //所处阶段不能为空
            if (StringUtils.isEmpty(Tags)) {
                ToastUtil.showToast(activity.applicationContext, "所处阶段不能为空", 1000)
                return
            }
            //客户级别不能为空
            if (StringUtils.isEmpty(level)) {
                ToastUtil.showToast(activity.applicationContext, "客户级别不能为空", 1000)
                return
            }
            // Reached only when name, focus, stage and level are all non-empty.
            RetrofitUtil.getInstance().customerbyReception(map, ReceiverRefreshSubscriber(this))
        } else {
            // The private path starts with the same three keys as the reception path before
            // marking the request as a private guest.
            val map: MutableMap<String, Any?> = HashMap()
            map["storeId"] = Constant.storeID
            map["salesclerkId"] = Constant.salesclerkInfoVO?.id
            map["channelUserId"] = activity.connectId
            // This key is only ever set in the non-reception branch.
            map["privateGuest"] = 1

            LogUtil.Log("测试数据关联" + activity.connectId)

            //客户姓名
            val nameView = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 0, R.id.etCustomerName) as TextView
            // Name, gender, phone, focus, stage, may-buy and level are read from the same rows and
            // joined the same way as in the reception branch.
            map["noteName"] = nameView.text.toString()
            LogUtil.Log("测试数据姓名" + nameView.text.toString())
            //表单中的性别
            map["gender"] = activity.fale
            LogUtil.Log("测试数据性别" + activity.fale)
            //客户电话
            val phoneView = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 1, R.id.customerPhone) as TextView
            map["phoneNumber"] = phoneView.text.toString()
            LogUtil.Log("测试数据电话" + phoneView.text.toString())

            //客户侧重 1
            val r = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 2, R.id.cvInfo) as RecyclerView
            var customerTags = ""
            for (i in 0 until (r.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size) {
                if ((r.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].selected) {
                    if (i == (r.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size - 1) {
                        customerTags += (r.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content
                    } else {
                        customerTags += (r.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content + ","
                    }

                }

            }

            map["focus"] = customerTags.trimEnd(',')
            LogUtil.Log("测试数据侧重" + customerTags)

            //阶段 2
            val mRecyclerview = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 3, R.id.cvInfo) as RecyclerView
            var Tags = ""
            for (i in 0 until (mRecyclerview.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size) {
                if ((mRecyclerview.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].selected) {
                    if (i == (mRecyclerview.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size - 1) {
                        Tags += (mRecyclerview.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content
                    } else {
                        Tags += (mRecyclerview.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content + ","
                    }

                }

            }
            map["stage"] = Tags.trimEnd(',')

            LogUtil.Log("测试数据阶段" + Tags)

            //未购产品 3
            val mRecyclerViewBuy = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 4, R.id.cvInfo) as RecyclerView
            var mayBuy = ""
            for (i in 0 until (mRecyclerViewBuy.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size) {
                if ((mRecyclerViewBuy.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].selected) {
                    if (i == (mRecyclerViewBuy.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size - 1) {
                        mayBuy += (mRecyclerViewBuy.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content
                    } else {
                        mayBuy += (mRecyclerViewBuy.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content + ","
                    }

                }

            }

            map["mayBuy"] = mayBuy.trimEnd(',')

            LogUtil.Log("测试数据未购产品" + mayBuy)

            //等级 4
            val mlevel = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 5, R.id.cvInfo) as RecyclerView
            var level = ""
            for (i in 0 until (mlevel.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size) {
                if ((mlevel.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].selected) {
                    if (i == (mlevel.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size - 1) {
                        // Level again holds 1-based positions, so the third of three options alone
                        // gives "3".
                        level += (i + 1)
                    } else {
                        level += (i + 1).toString() + ","
                    }

                }
            }

            map["level"] = level.trimEnd(',')

            LogUtil.Log("测试数据等级" + level)

            //风格 5
            val styleText = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 7, R.id.style) as EditText
            // Style, door model, color, budget, floor, birthday and detail address are all looked
            // up in row 7 by their own view ids, so all these views must live in that one row's
            // layout.
            map["style"] = styleText.text.toString()
            LogUtil.Log("测试数据风格" + styleText.text.toString())
            //户型 6
            val doorModelText = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 7, R.id.doorModel) as EditText
            map["doorModel"] = doorModelText.text.toString()
            LogUtil.Log("测试数据户型" + doorModelText.text.toString())
            //色系 7
            val colorText = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 7, R.id.color) as EditText
            map["color"] = colorText.text.toString()
            LogUtil.Log("测试数据色系" + colorText.text.toString())
            //预算 8
            val budgetText = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 7, R.id.budget) as EditText
            // budget is sent as raw text, not parsed as a number, so any typed string goes
            // through.
            map["budget"] = budgetText.text.toString()
            LogUtil.Log("测试数据预算" + budgetText.text.toString())
            //楼层 9
            val floorText = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 7, R.id.floor) as EditText
            map["floor"] = floorText.text.toString()
            LogUtil.Log("测试数据楼层" + floorText.text.toString())
            //生日 10
            val birthTimeView = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 7, R.id.birthTime) as TextView
            // The request takes birthdayTime from the activity, which stays 0 until a date is picked,
            // so an untouched birthday is not sent. The birthTime view's text is only logged.
            if (activity.birthdayTime > 0) map["birthTime"] = activity.birthdayTime
            LogUtil.Log("测试数据生日" + birthTimeView.text.toString() + "===" + activity.birthdayTime)
            //地址 11
            map["country"] = "中国"
            // Province, city and district come from activity fields rather than form views, and
            // country is fixed; nothing here checks that a region was chosen.
            map["province"] = activity.provinceName
            map["city"] = activity.cityName
            // The district key takes the activity's countryName field.
            map["district"] = activity.countryName
            // The detail address is free text from row 7 and is not required.
            val addressText = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 7, R.id.etDetailLoad) as EditText
            map["address"] = addressText.text.toString()
            LogUtil.Log("测试数据地址" + activity.provinceName + "===" + activity.cityName + "===" + activity.countryName + "===" + addressText.text.toString())
            //备注 12
            val remarkText = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 8, R.id.customerPhone) as EditText
            // The remark row reuses the customerPhone id at row 8 and is cast to EditText, so that
            // row's layout must hold an EditText under that id.
            map["remark"] = remarkText.text.toString()
            LogUtil.Log("测试数据备注" + remarkText.text.toString())
            //标签 13
            val mTags = activity.mainAdapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.mainRecycleview), 9, R.id.cvInfo) as RecyclerView
            var tags = ""
            // In this form the tag list is at row 9, two rows lower than in the reception form.
            for (i in 0 until (mTags.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size) {
                if ((mTags.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].selected) {
                    if (i == (mTags.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!!.size - 1) {
                        tags += (mTags.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content
                    } else {
                        tags += (mTags.adapter as? CreateCustomerActivity.NecessaryOrUnNecessaryAdapter)?.data!![i].content + ","
                    }

                }
            }
            // Tags stay optional on this path as well.
            map["tags"] = tags.trimEnd(',')

            LogUtil.Log("测试数据标签" + tags)

            //是否已有访客信息
            if (activity.visitorInfo != null) {
                //已录入访问客户
                LogUtil.Log("获取客户信息1====" + activity.customerInfoId)
                //已有客户ID时更新客户信息
                if (StringUtils.isNotBlank(activity.customerInfoId)) {
                    // customerInfoId is added only on this update path. The two customerbyprivate
                    // calls never send it.
                    map["customerInfoId"] = activity.customerInfoId ?: ""
                    //客户姓名不能为空
                    if (StringUtils.isEmpty(nameView.text.toString())) {
                        // The same four checks in the same order stand before each of the four
                        // requests in this listener, so a rule change has to be made in every
                        // copy.
                        ToastUtil.showToast(activity.applicationContext, "客户姓名不能为空", 1000)
                        return
                    }
                    //客户侧重不能为空
                    if (StringUtils.isEmpty(customerTags)) {
                        ToastUtil.showToast(activity.applicationContext, "客户侧重不能为空", 1000)
                        return
                    }
                    //所处阶段不能为空
                    if (StringUtils.isEmpty(Tags)) {
                        ToastUtil.showToast(activity.applicationContext, "所处阶段不能为空", 1000)
                        return
                    }
                    //客户级别不能为空
                    if (StringUtils.isEmpty(level)) {
                        ToastUtil.showToast(activity.applicationContext, "客户级别不能为空", 1000)
                        return
                    }
                    // The observer receives the map and the validated values, not just the
                    // response.
                    RetrofitUtil.getInstance().updateCustomerInfo(map, UpdateCustomerSubscriber(this, map, nameView, customerTags, Tags, level))
                } else {
                    // Reached when visitorInfo is set but customerInfoId is null or blank, so
                    // customerbyprivate is called instead of updateCustomerInfo.
                    LogUtil.Log("获取客户信息2====" + activity.customerInfoId)
                    //客户姓名不能为空
                    if (StringUtils.isEmpty(nameView.text.toString())) {
                        ToastUtil.showToast(activity.applicationContext, "客户姓名不能为空", 1000)
                        return
                    }
                    //客户侧重不能为空
                    if (StringUtils.isEmpty(customerTags)) {
                        ToastUtil.showToast(activity.applicationContext, "客户侧重不能为空", 1000)
                        return
                    }
                    //所处阶段不能为空
                    if (StringUtils.isEmpty(Tags)) {
                        ToastUtil.showToast(activity.applicationContext, "所处阶段不能为空", 1000)
                        return
                    }
                    //客户级别不能为空
                    if (StringUtils.isEmpty(level)) {
                        ToastUtil.showToast(activity.applicationContext, "客户级别不能为空", 1000)
                        return
                    }
                    //私有访客
                    RetrofitUtil.getInstance().customerbyprivate(map, SaveResultSubscriber(this, map, nameView, customerTags, Tags, level))
                }
            } else {
                // Reached when visitorInfo is null; it sends the same customerbyprivate request as
                // the branch above, with SaveFinishSubscriber in place of SaveResultSubscriber.
                LogUtil.Log("获取客户信息3====" + activity.customerInfoId)
                //客户姓名不能为空
                if (StringUtils.isEmpty(nameView.text.toString())) {
                    ToastUtil.showToast(activity.applicationContext, "客户姓名不能为空", 1000)
                    return
                }
                //客户侧重不能为空
                if (StringUtils.isEmpty(customerTags)) {
                    ToastUtil.showToast(activity.applicationContext, "客户侧重不能为空", 1000)
                    return
                }
                //所处阶段不能为空
                if (StringUtils.isEmpty(Tags)) {
                    ToastUtil.showToast(activity.applicationContext, "所处阶段不能为空", 1000)
                    return
                }
                //客户级别不能为空
                if (StringUtils.isEmpty(level)) {
                    ToastUtil.showToast(activity.applicationContext, "客户级别不能为空", 1000)
                    return
                }
                // SaveFinishSubscriber takes the same values as SaveResultSubscriber, but
                // with the map last.
                RetrofitUtil.getInstance().customerbyprivate(map, SaveFinishSubscriber(this, nameView, customerTags, Tags, level, map))
            }
        }
    }
}
