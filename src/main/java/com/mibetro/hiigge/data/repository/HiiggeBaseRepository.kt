/*
 * Open repository base that holds a HiiggeApi and extends BaseRepository.
 */
package com.mibetro.hiigge.data.repository

import com.mibetro.hiigge.base.data.repository.BaseRepository
import com.mibetro.hiigge.data.HiiggeApi

open class HiiggeBaseRepository(private val api: HiiggeApi) : BaseRepository() {

}
