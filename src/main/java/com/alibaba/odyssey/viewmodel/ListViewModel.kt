/*
 * Runs cursor-based paging over a subclass-supplied fetchPage and publishes the results as a
 * StateFlow. loadMore launches a coroutine that fetches the next page and appends it to the
 * in-memory list, or replaces the list on page 1. It then keeps at most the newest 200 entries and
 * publishes a copy, while loadState tracks only the first page. refresh increments loadGeneration,
 * so any load started before it discards its outcome, and restarts from page 1 with no cursor.
 * isLoading blocks overlapping loads, and subclasses can change the list through replaceItems,
 * getMutableItemsFlow and onItemsChanged.
 */
package com.alibaba.odyssey.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.odyssey.enums.EnumRefreshStat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.OdysseyLogger

/**
 * 设计说明：这里将分页的逻辑抽象出来，
 * 调用 RPC 分页接口时，只需要在新的 ViewModel 里面继承本基类，然后使用基类封装好的各种方法就可以了。
 */
abstract class ListViewModel<T> : ViewModel() {
    // 状态标志组
    var isLoading: Boolean = false
    /**
     * Each launched load captures this value; once refresh increments it, that load ignores its
     * result and its error and leaves isLoading alone.
     */
    private var loadGeneration = 0
    protected var cursor: String? = null
    private val loadState = MutableStateFlow(EnumRefreshStat.LOADING)
    private val loadStateFlow: StateFlow<EnumRefreshStat> = loadState.asStateFlow()

    // 数据存储
    private val items = mutableListOf<T>()
    private val itemsFlow = MutableStateFlow(emptyList<T>())
    val itemsStateFlow: StateFlow<List<T>> = itemsFlow.asStateFlow()

    // 分页参数
    var page: Int = 1
    /**
     * Used only for the 200-item cap below; the number of items actually requested is chosen by
     * fetchPage.
     */
    private val pageSize = 10
    private var hasMore = true

    /**
     * 设计成 open，可以进行继承重写；refresh() 同样
     */
    open fun loadMore() {
        logMessages("loadMore, currentPage: ${page}")
        if(isLoading) {
            logMessages("loadMore isLoading")
            return
        }
        if(!hasMoreItems()){
            logMessages("loadMore has not more")
            return
        }
        isLoading = true
        if (page == 1) {
            loadState.value = EnumRefreshStat.LOADING
        }
        val generation = loadGeneration
        viewModelScope.launch {
            try {
                val result = fetchPage(page == 1, cursor)
                if (generation != loadGeneration) return@launch
                // The first page replaces the list, so a refresh does not append the old items again.
                if (page == 1) items.clear()
                items.addAll(result.items)
                // 只保留最近的 pageSize * 20 条数据
                if (items.size > pageSize * 20) {
                    // Drops the oldest entries: with 205 items, the first 5 are removed, leaving
                    // the newest 200.
                    items.subList(0, items.size - pageSize * 20).clear()
                }
                setHasMore(result.hasMore)
                cursor = result.cursor
                // The hook gets the live list before publishing, so any edits it makes appear in
                // the copy sent to collectors.
                onItemsChanged(items)
                itemsFlow.value = items.toList()
                logMessages("LoadMore success, size:", result.items.size.toString(),
                            ", hasMore:", result.hasMore.toString(),
                            ", cursor:", result.cursor, ", totalSize:", items.size.toString())
                if (page == 1) {
                    loadState.value = EnumRefreshStat.NOT_LOADING
                }
                // page advances only on success, so after an error the next loadMore retries the
                // same page with the same cursor.
                page++
            } catch (e: Exception) {
                if (generation != loadGeneration) return@launch
                logMessages("LoadMore error: ${e.message}")
                if (page == 1) {
                    loadState.value = EnumRefreshStat.ERROR
                }
            } finally {
                if (generation == loadGeneration) isLoading = false
            }
        }
    }

    open fun refresh() {
        logMessages("refresh")
        loadState.value = EnumRefreshStat.LOADING
        // Cleared before the generation bump so the new load is not blocked by an older one still
        // running.
        isLoading = false
        loadGeneration++
        cursor = null
        setHasMore(true)
        page = 1
        loadMore()
    }

    /**
     * 子类实现的分页加载方法
     * @param isFirstPage 是否为首次加载
     * @return 返回分页数据
     */
    protected abstract suspend fun fetchPage(isFirstPage: Boolean, cursor: String?): LoadResult<T>

    /**
     * 分页加载结果
     */
    class LoadResult<T>(
        val items: List<T>,
        val hasMore: Boolean,
        val cursor: String?
    )

    /**
     * Changes only the backing list and publishes nothing, so callers must also set the items flow
     * themselves.
     */
    fun replaceItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
    }

    /**
     * 获取当前列表的快照（只读副本）
     */
    fun getItemsSnapshot(): List<T> {
        return items.toList()
    }

    open fun hasMoreItems(): Boolean {
        return hasMore
    }

    fun getItemsFlow(): StateFlow<List<T>>{
        return itemsStateFlow
    }

    fun getLoadStateValue(): EnumRefreshStat {
        return loadState.value
    }

    fun getLoadStateFlow(): StateFlow<EnumRefreshStat> {
        return loadStateFlow
    }

    protected fun getMutableItemsFlow(): MutableStateFlow<List<T>> {
        return itemsFlow
    }

    /**
     * Counts the published list, which can lag behind the backing list after replaceItems.
     */
    fun getItemCount(): Int {
        return itemsFlow.value.size
    }

    fun finishLoading() {
        loadState.value = EnumRefreshStat.NOT_LOADING
    }

    protected open fun onItemsChanged(items: MutableList<T>) {

    }

    protected open fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    protected fun logMessages(vararg messages: String?) {
        OdysseyLogger.instance.log("ListViewModel", *messages)
    }

    /**
     * The replacement runs inside a coroutine, so it lands later, and page, cursor and hasMore are
     * left unchanged.
     */
    fun updateFeedList(feedList: List<T>) {
        viewModelScope.launch {
            items.clear()
            items.addAll(feedList)
            onItemsChanged(items)
            itemsFlow.value = items.toList()
        }
    }
}
