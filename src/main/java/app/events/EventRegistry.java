package app.events;

import java.util.concurrent.Executor;

/**
 * 事件的注册表
 */
public interface EventRegistry {

    /**
     * 注册一个 {@link EventListener} 及其执行器
     *
     * @param tagClass 事件的类
     * @param executor 对象执行器
     * @param listener 听者
     */
    void register(Class tagClass, Executor executor, EventListener listener);

    /**
     * 移除之前注册的听者
     *
     * @param tagClass 事件的类
     * @param listener 之前注册的听者.
     */
    void unregister(Class tagClass, EventListener listener);
}
