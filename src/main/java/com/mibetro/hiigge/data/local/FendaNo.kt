/*
 * Stores one plan row per pet in the Room table pet_plan, and the @Ignore fields exist only on the
 * object and are never written to the table. The two helper methods turn the stored nullable
 * integer flags into booleans, and each treats a missing value differently.
 */
package com.mibetro.hiigge.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore

/**
 * Because petId alone is the key, a pet has at most one row here, so a second plan for the same
 * pet collides with the existing row instead of adding one.
 */
@Entity(primaryKeys = ["petId"], tableName = "pet_plan")
data class FendaNo(


    /*
    * 宠物ID
    * */
    @ColumnInfo(name = "petId")
    var petId: String = "",

    /*
        * 计划ID
        * */
    @ColumnInfo(name = "planId")
    var planId: String? = null,

    /**
     * 计划分类，0为推荐
     */
    @ColumnInfo(name = "planCategory")
    var planCategory: Int? = null,

    /**
     * 计划类型
     */
    @ColumnInfo(name = "planType")
    var planType: Int? = null,

    /**
     * 计划名称
     */
    @ColumnInfo(name = "planName")
    var planName: String? = null,

    /**
     * 计划图标地址
     */
    @ColumnInfo(name = "iconUrl")
    var iconUrl: String? = null,

    /**
     * 鼓励语（照护完成后的）
     */
    @ColumnInfo(name = "encouragement")
    var encouragement: String? = null,

    /**
     * 0关闭，其他或未设置为开启
     */
    @ColumnInfo(name = "advanceNotice")
    var advanceNotice: Int? = null,

    /**
     * 提醒时间
     */
    @ColumnInfo(name = "noticeTime")
    var noticeTime: String? = null,

    /**
     * 数据来源设备ID
     */
    @ColumnInfo(name = "dataSourceDeviceId")
    var dataSourceDeviceId: String? = null,

    /**
     * 数据来源设备名称
     */
    @ColumnInfo(name = "dataSourceDeviceNickName")
    var dataSourceDeviceNickName: String? = null,

    /**
     * 计划周期类型
     */
    @ColumnInfo(name = "cycleType")
    var cycleType: Int? = null,

    /**
     * 计划周期长度
     */
    @ColumnInfo(name = "cycleLength")
    var cycleLength: Int? = null,

    /**
     * 推算周期开始日期
     */
    @ColumnInfo(name = "startDate")
    var startDate: String? = null,

    @ColumnInfo(name = "completeDate")
    var completeDate: String? = null,

    /**
     * 图片路径
     */
    @Ignore
    var detailPicUrl: String? = null,

    @Ignore
    var nextCycleStartDate: String? = null,

    /**
     * 完成计划数量
     */
    @Ignore
    var completePlanNum: Int? = null,

    /**
     * 创建时间戳
     */
    @Ignore
    var createTimeStamp: Long? = null,
) {

    fun notificationIsOpen(): Boolean {
        // An unset value counts as on: null gives true, 2 gives true, and only 0 gives false.
        return advanceNotice == null || advanceNotice != 0
    }

    /**
     * 是否为推荐计划
     */
    fun isRecommendPLan(): Boolean {
        // True only for exactly 0. A null category gives false, unlike the notice flag, where null
        // means on.
        return planCategory != null && planCategory == 0
    }

}
