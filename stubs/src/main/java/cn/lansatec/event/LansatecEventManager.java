// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.event;

/**
 * 事件发布
 */
public interface LansatecEventManager {

    void publish(Object event);
}
