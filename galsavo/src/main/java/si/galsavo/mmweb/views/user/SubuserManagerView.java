/*
 * Lists what the subuser presenter asks of its window: building the form from the user filter and
 * data sources, refreshing the subuser and candidate tables with new lists, and showing warnings
 * and notifications.
 */
package si.galsavo.mmweb.views.user;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.views.base.BaseView;

public interface SubuserManagerView extends BaseView {

	void init(VNuser userFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showNotification(String notification);

	void updateSubusersTableData(List<VNuser> subusers);

	void updateUsersFilteredTableData(List<VNuser> usersFilteredList);
}
