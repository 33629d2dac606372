package com.mibetro.hiigge.base.data.model

/**
 * Several codes here, such as INVALID_TOKEN and the pet and device codes, have no entry in
 * ErrorMapper and so no mapped text.
 */
object ErrorCode {
    const val NETWORK_ERROR = -2
    const val DEFAULT_ERROR = -3
    const val INVALID_TOKEN = 500001
    const val ACCOUNT_USER_NOT_FOUND = 500200//账号不存在
    const val ACCOUNT_REMOVE = 500006//账号已经被注销
    const val ACCOUNT_REMOVE_RUNNING = 5003001//账号已经在注销中
    const val ACCOUNT_VERIFY_CODE_SERVER_ERROR_WAIT = 500005//验证码服务器出错, 请稍后再试？
    const val ACCOUNT_VERIFY_CODE_LOCK=5002003//验证码被锁
    const val ACCOUNT_MOBILE_ALREADY_REGISTER=5002001//该手机号已经注册过
    const val ACCOUNT_USER_REGISTER_DUPLICATE=5002008//该账号已经被注册过
    const val ACCOUNT_VERIFY_CODE_CHECK_NOT_EXIST=5002005//该验证码不存在
    const val ACCOUNT_VERIFY_CODE_CHECK_NOT_CORRECT=5002006//验证码不正确
    const val ACCOUNT_VERIFY_CODE_TOO_FREQUENT=5002002//已经发送过验证码，请稍后再试
    const val ACCOUNT_USER_SMS_SEND_FAIL=5002010 //短信发送失败
    const val ACCOUNT_USER_PASSWORD_INCORRECT=5002011//密码不正确
    const val ACCOUNT_OAUTH_BIND_CONFLICT=5002018//绑定第三方登录冲突

    const val BIND_PET_OVER_MAX = 510007//添加御宠数量已达到上限

    const val BIND_DEVICE_OVER_MAX = 510008//超过绑定设备数量上限

    const val DELETE_PET_FAILURE = 510009//删除御宠失败(该宠共享中,不允许删除)

    const val CREATE_PET_PLAN_OVER_MAX = 500011//每只御宠只有一个计划(新建计划)
    const val DEVICE_BIND_FAILURE_ALREADY_BIND = 502601//设备绑定失败(设备已被绑定)
    const val ACCOUNT_VERIFY_CODE_SEND_TOO_MANY_TIMES=5002004;//验证码次数过多
    const val ACCOUNT_USER_SMS_TOO_MUCH_TODAY_ON_CHANNEL=5002009;//该账号当日已超过该通道发送短信数量限制
    const val ACCOUNT_VERIFY_CODE_CHECK_TOO_MUCH_FAIL=5002007;//验证码校验失败次数超过限制
    const val ACCOUNT_USER_ILLEGAL_PARAMETER = 501600 //	参数非法
    const val ACCOUNT_USER_ILLEGAL_EMAIL = 5002012 //	邮箱非法
    const val ACCOUNT_USER_ILLEGAL_PHONE_NUMBER = 5002013	//手机号非法
    const val CREATE_PET_WEIGHT_OVER_MAX=501507//新建体重超过上限

    /**
     * Codes present in ErrorMapper's map give their mapped message. For any other code, getValue
     * falls back to the map's withDefault value.
     */
    fun getErrorMessage(code:Int):String{
        return ErrorMapper.errorsMap.getValue(code)
    }
}
