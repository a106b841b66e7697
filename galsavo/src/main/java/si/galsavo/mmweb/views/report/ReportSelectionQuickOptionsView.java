/*
 * Window operations the presenter needs: close itself and open the act manager with a filter.
 */
package si.galsavo.mmweb.views.report;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReportSelectionQuickOptionsView extends BaseView {

	void closeView();
	
	void showActManagerView(VAct actFilterData);
	
}
