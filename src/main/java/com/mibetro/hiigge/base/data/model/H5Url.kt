package com.mibetro.hiigge.base.data.model

import com.google.gson.annotations.SerializedName

/**
 * H5链接配置类
 */
data class H5Url (
        @SerializedName("userProtocol")
        var userProtocol : String ?= null,//用户协议
        @SerializedName("userPolicy")
        var userPolicy: String? = null,//用户隐私政策
        @SerializedName("petWeightDietSuggestion")
        var petWeightDietSuggestion: String? = null,//体重建议
        @SerializedName("petWeightAbnormal")
        var petWeightAbnormal: String? = null,// 体重异常
        @SerializedName("petWeightTrend")
        var petWeightTrend: String? = null,// 体重趋势
        @SerializedName("feedAmountIntroduction")
        var feedAmountIntroduction: String? = null// 投喂量

)
