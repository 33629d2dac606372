/*
 * Request body that applies one status string to a list of Long ids, so several ids can change in
 * a single request.
 */
package com.mibetro.hiigge.data.network.notify;

import java.util.List;

public class NotifyUpdateStatusRequsetBody {

    /**
     * listId : [2]
     * status : X
     */

    private String status;
    /**
     * Boxed Long elements allow null entries in the list.
     */
    private List<Long> listId;

    public List<Long> getListId() {
        return listId;
    }

    public String getStatus() {
        return status;
    }



    public void setListId(List<Long> listId) {
        this.listId = listId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
