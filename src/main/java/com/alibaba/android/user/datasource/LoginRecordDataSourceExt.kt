/*
 * Exposes the login-record data source as a Flow that reads all records ordered by time and emits
 * them as one list. The data source is fetched from the user data source manager only on first
 * use.
 */
package com.alibaba.android.user.datasource

import com.alibaba.android.user.login.change.model.LoginRecordObject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import unnamed.DispatcherProvider
import unnamed.UserDataSourceManager

object LoginRecordDataSourceExt {
    private val dataSourceLazy = lazy { UserDataSourceManager.getInstance().getLoginRecordDataSource() }

    private val dataSource: LoginRecordDataSource
        get() = dataSourceLazy.value

    // Emits the stored login records once, then keeps the channel open until the collector cancels.
    val allLoginRecordsFlow: Flow<List<LoginRecordObject>> = callbackFlow {

            // flowOn moves this producer block onto the secondary dispatcher, and each new
            // collector runs the query again.
            val loginRecords = dataSource.getAllRecordsOrderByTime()
            send(loginRecords)
            awaitClose()
        }.flowOn(DispatcherProvider.getSecondaryDispatcher())
}
