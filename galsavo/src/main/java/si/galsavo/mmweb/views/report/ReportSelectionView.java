/*
 * Contract the selection presenter drives: fill and select in the category and report tables, show
 * messages by translation key, and open a report's generate form.
 */
package si.galsavo.mmweb.views.report;

import java.util.List;

import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReportSelectionView extends BaseView {

	void init();
	
	void showError(String errorMsgTransKey);
	void showWarning(String warningMsgTransKey);
	void showNotification(String notificationMsgTransKey);
	void updateCategoryTable(List<Kategorije> categoryList);
	void updateReportTable(List<Porocila> reportList);
	void selectCategory(Kategorije category);
	void showReportGenerateFormView(Porocila selectedReport);

}
