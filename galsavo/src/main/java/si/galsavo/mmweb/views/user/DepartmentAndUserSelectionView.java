/*
 * Display side of the department and user picker: the presenter calls init once with the bound
 * beans and table property ids, then pushes whole lists into the four tables.
 */
package si.galsavo.mmweb.views.user;

import java.util.List;

import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.views.base.BaseView;

public interface DepartmentAndUserSelectionView extends BaseView {

	void init(VNuser nuserFilterData, Nuser nuserData, String tablePropertyIdQuickDepartmentSelection, String tablePropertyIdQuickUserSelection);
	
	void showWarning(String warningMsg);
	
	void updateDepartmentTableData(List<Ndepartment> departmentList);
	
	void updateSelectedDepartmentTableData(List<Ndepartment> selectedDepartmentList);
	
	void updateUserTableData(List<VNuser> userList);
	
	void updateSelectedUserTableData(List<VNuser> selectedUserList);

}
