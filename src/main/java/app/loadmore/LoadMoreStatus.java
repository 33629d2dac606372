package app.loadmore;

/**
 * States a load-more item can show while paging.
 */
public enum LoadMoreStatus {
    /**
     * 加载完成
     */
    Complete,

    /**
     * 正在加载中
     */
    Loading,

    /**
     * 加载失败
     */
    Fail,

    /**
     * 结束
     */
    End
}
