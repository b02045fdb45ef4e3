// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.event.handler;

/**
 * 事件处理器：按 T 接收事件
 */
public interface EventHandler<T> {

    void onEvent(T event);
}
