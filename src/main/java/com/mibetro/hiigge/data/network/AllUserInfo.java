/*
 * Pairs a server-side AccountUser with a local DBAccountUserInfo in one object; the two are set
 * separately, either may be null, and nothing here keeps them consistent.
 */
package com.mibetro.hiigge.data.network;

import com.mibetro.hiigge.data.local.DBAccountUserInfo;

/**
 * 用户统一模型，包含服务器帐户信息和本地基础数据库信息
 */
public class AllUserInfo {
    private AccountUser accountUser;
    private DBAccountUserInfo accountUserInfo;
    public AccountUser getAccountUser() {
        return accountUser;
    }

    public DBAccountUserInfo getAccountUserInfo() {
        return accountUserInfo;
    }



    public void setAccountUser(AccountUser accountUser) {
        this.accountUser = accountUser;
    }

    public void setAccountUserInfo(DBAccountUserInfo accountUserInfo) {
        this.accountUserInfo = accountUserInfo;
    }
}
