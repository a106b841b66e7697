/*
 * Contract the department and material group presenter uses to drive its window: build forms bound
 * to its two beans, replace either table's rows, and show messages.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DepartmentMaterialGroup;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mmweb.views.base.BaseView;

public interface DepartmentMaterialGroupView extends BaseView{

	/**
	 * The dataSourceMap supplies choice lists keyed by property id, such as "departmentCode".
	 */
	void init(DepartmentMaterialGroup departmentMaterialGroup, SGrupe materialGroupFilterData,
			Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showNotification(String notification);

	void updateMaterialGroupsInDepartmentTableData(List<SGrupe> materialGroupsInDepartmentList);

	void updateMaterialGroupsFilteredTableData(List<SGrupe> materialGroupsFilteredList);

}
