/*
 * Builds a request for one device's daily drink records between a start date and an end date, and
 * sends it as a POST through a Retrofit service. The parameters go into a map that is turned into
 * a request body, along with the device's time zone and paging values. The service comes from a
 * nested holder, which creates it on the first getApi call.
 */
package dispenser.history

import app.ext.resolveString
import com.mibetro.hiigge.base.data.BaseRetrofitClient
import com.mibetro.hiigge.base.data.ResponseResult
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.dispenser.data.model.DailyDrinkRecord
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import java.time.ZoneId

/**
 * Fetches the daily drink records of a device for a date range.
 */
class DrinkRecordApi(private val service: DrinkRecordService = ServiceHolder().getApi()) : DeviceApi(service) {

    suspend fun fetchDrinkRecords(
        deviceId: String,
        startYear: Int, startMonth: Int, startDay: Int,
        endYear: Int, endMonth: Int, endDay: Int,
        lastTs: Long = 0,
        pageCount: Int = 100
    ): ResponseResult<List<DailyDrinkRecord>> {
        // The timezone id is the JVM's default zone, so the server receives the day fields
        // together with the zone they belong to.
        val param = mutableMapOf<String, Any?>(
            "deviceId" to deviceId,
            "startYear" to startYear,
            "startMonth" to startMonth,
            "startDay" to startDay,
            "endYear" to endYear,
            "endMonth" to endMonth,
            "endDay" to endDay,
            "timezoneId" to ZoneId.systemDefault().id
        )
        // lastTs is only sent when paging past the first result set
        if (lastTs > 0) param["lastTs"] = lastTs
        // pageCount is always sent, and defaults to 100 records per page.
        param["pageCount"] = pageCount
        // The map is converted by the inherited warpRequestBody into the RequestBody that
        // getRangeDrinkWater expects.
        return service.getRangeDrinkWater(warpRequestBody(param))
    }

    private class ServiceHolder : BaseRetrofitClient() {

        /**
         * The lazy delegate builds the service only once per holder, using the resolved base URL.
         */
        private val serviceLazy = lazy {
            getService(DrinkRecordService::class.java, "base_url".resolveString())
        }

        fun getApi(): DrinkRecordService {
            return serviceLazy.value
        }
    }

    interface DrinkRecordService : DeviceApi.DeviceService {
        @POST("/hiiggeDataApi/getRangeDrinkWaterData")
        suspend fun getRangeDrinkWater(@Body body: RequestBody): ResponseResult<List<DailyDrinkRecord>>
    }
}
