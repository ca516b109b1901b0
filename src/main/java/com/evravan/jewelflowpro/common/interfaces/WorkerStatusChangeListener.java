/*
 * Reports a new status together with an id, both passed as strings.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface WorkerStatusChangeListener {
    void WorkerStatusChange(String status, String id);
}
