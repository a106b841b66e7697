/*
 * Contract the user-rights presenter uses to drive its window: building forms from the given
 * beans, adding the paged table and returning its presenter, showing messages and questions,
 * toggling buttons and columns, and pushing row lists into the two tables.
 */
package si.galsavo.mmweb.views.user;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nrights;
import si.galsavo.mm.entities.VUserRights;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserRightsView extends BaseView {

	void init(VUserRights userRights, Nrights rightsFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Creates the table and its presenter around the given filter bean and returns the presenter
	 * so the caller can trigger searches.
	 */
	UserRightsTablePresenter addUserRightsTable(ProxyData proxyData, VUserRights userRightsFilterData);

	void showError(String string);

	void showWarning(String string);

	void showNotification(String string);

	/**
	 * senderId comes back on the dialog button event, so the caller can tell which question was
	 * answered.
	 */
	void showQuestion(String senderId, String string);

	void showQuestion(String senderId, String string, FileByteData fileByteData);

	void setAssignRightsToUsersInUserButtonEnabled(boolean enabled);

	void setDeleteUserRightsButtonEnabled(boolean enabled);

	void setExportRightsButtonEnabled(boolean enabled);

	void setAssignRightsToUsersInUserButtonVisible(boolean visible);

	void setRightsFilteredTableColumnVisible(String propertyId, boolean visible);

	void updateUserRightsTableData(List<VUserRights> userRights);

	void updateRightsFilteredTableData(List<Nrights> rights);

}
