/*
 * Single-method callback for signalling that work finished, with a Boolean status.
 */
package com.po.nimtTeamSpace;

public interface WorkFinish {
    void onWorkFinish(Boolean status);
}
