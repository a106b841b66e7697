/*
 * Lets the quick options presenter close the window and show or hide its history and edit buttons.
 */
package si.galsavo.mmweb.views.report;

import si.galsavo.mmweb.views.base.BaseView;

public interface ReportQuickOptionsView extends BaseView {

	void closeView();
	
	void setShowReportHistoryButtonVisible(boolean visible);

	void setEditReportButtonVisible(boolean visible);

}
