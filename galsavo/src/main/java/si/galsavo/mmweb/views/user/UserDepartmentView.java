/*
 * Contract the department presenter drives. init hands over the department bean, the user filter
 * bean and the field data sources once, and after that the two update methods replace the member
 * table and the filtered-user table.
 */
package si.galsavo.mmweb.views.user;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nuserdep;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserDepartmentView extends BaseView{
	
	public void init(Nuserdep nuserDep, VNuser userFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showWarning(String message);
	public void showNotification(String message);
	
	public void updateUsersInDepartmentTableData(List<VNuser> userList);
	public void updateUsersFilteredTableData(List<VNuser> userList);
}
