/*
 * Declares what a swipe adapter supplies: a layout id per position, and change notification.
 */
package com.po.nimtTeamSpace.widgets.swipe_listview.interfaces;

public interface SwipeAdapterInterface {

	int getSwipeLayoutResourceId(int position);

	void notifyDatasetChanged();

}
