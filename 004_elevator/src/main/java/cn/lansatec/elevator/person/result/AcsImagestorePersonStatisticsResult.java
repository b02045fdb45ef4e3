/*
 * Serializable result carrying a list of per-image-store statistics entries; the list is stored
 * and returned as given, and stays null until setAppImageStores is called.
 */
package cn.lansatec.elevator.person.result;

import java.io.Serializable;
import java.util.List;

public class AcsImagestorePersonStatisticsResult implements Serializable {

    private static final long serialVersionUID = 8443213995134853671L;

    private List<AppImageStoreStatisticsResult> appImageStores;

    public List<AppImageStoreStatisticsResult> getAppImageStores() {
        return appImageStores;
    }

    public void setAppImageStores(List<AppImageStoreStatisticsResult> appImageStores) {
        this.appImageStores = appImageStores;
    }
}
