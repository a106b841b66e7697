/*
 * Contract the department rights presenter uses to drive its screen: set up the form with the
 * bound beans and lookup data, show messages and questions, toggle buttons and columns, and
 * replace the contents of both tables.
 */
package si.galsavo.mmweb.views.user;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nrights;
import si.galsavo.mm.entities.Nuserdep;
import si.galsavo.mm.entities.VDepartmentRights;
import si.galsavo.mmweb.views.base.BaseView;

public interface DepartmentRightsView extends BaseView {

	/**
	 * The data source map is keyed by form property ID, such as "ndepartment".
	 */
	void init(Nuserdep nuserdep, Nrights rightsFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showError(String message);
	
	void showWarning(String message);
	
	void showNotification(String message);
	
	/**
	 * The senderId comes back in the DialogButtonClickedEvent, where the presenter compares it to
	 * tell which question was answered.
	 */
	void showQuestion(String senderId, String question);
	
	/**
	 * Same as the two-argument form, but with a file attached to the question.
	 */
	void showQuestion(String senderId, String question, FileByteData fileData);
	
	void setAssignRightsToUsersInDepartmentButtonEnabled(boolean enable);
	
	void setDeleteDepartmentRightsButtonEnabled(boolean enable);
	
	void setExportRightsButtonEnabled(boolean enable);
	
	void setAssignRightsToUsersInDepartmentButtonVisible(boolean visible);
	
	void setRightsFilteredTableColumnVisible(String propertyId, boolean visible);
	
	void updateDepartmentRightsTableData(List<VDepartmentRights> departmentRightsList);
	
	void updateRightsFilteredTableData(List<Nrights> rightsFilteredList);
	
}
