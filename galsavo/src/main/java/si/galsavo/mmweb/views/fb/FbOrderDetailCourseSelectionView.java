/*
 * Operations the course-selection presenter calls on its view: building the table and the course
 * buttons, tuning them for touch mode, listing order lines and closing.
 */
package si.galsavo.mmweb.views.fb;

import java.util.List;

import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbOrderDetailCourseSelectionView extends BaseView {

	void init();

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void addTable(boolean isTouchMode);

	void setTableColumnWidth(String propertyId, int width);

	void increaseTableFontSize();

	void setTablePageLength(int pageLength);

	/**
	 * numberOfCourses is the count the presenter reads from settings.
	 */
	void addButtons(boolean isTouchMode, int numberOfCourses);

	void updateOrderDetails(List<FbOrderDetail> orderDetails);
	
}
