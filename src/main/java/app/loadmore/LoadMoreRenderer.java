package app.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Supplies and binds the view for the load-more item. Subclasses create the layout once, then
 * update it per status.
 */
public abstract class LoadMoreRenderer {

    /**
     * 创建 LoadMore View
     *
     * @param parent 父布局
     * @return 加载更多 View
     */
    public abstract View createView(ViewGroup parent);

    /**
     * 绑定 LoadMore View
     *
     * @param helper   {@code BaseViewHolder}
     * @param position 加载更多布局所在的项目位置
     * @param status   加载更多的状态
     */
    public abstract void convert(BaseViewHolder helper, int position, LoadMoreStatus status);
}
