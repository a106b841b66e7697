/*
 * Contract for the approve-hours window: warning display, closing, and the visibility of its three
 * approve buttons.
 */
package si.galsavo.mmweb.views.worker;

import si.galsavo.mmweb.views.base.BaseView;

public interface WorkerTasksOptionsView extends BaseView {
	
	void showWarning(String warningMessage);
	
	void closeView();

	void setApprovePlannedHoursButtonVisible(boolean visible);

	void setApproveActualHoursButtonVisible(boolean visible);

	void setApproveAllHoursButtonVisible(boolean visible);

}
