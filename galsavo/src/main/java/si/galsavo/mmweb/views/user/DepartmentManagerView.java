/*
 * Department search view plus insert and edit buttons and a way to open the department form.
 */
package si.galsavo.mmweb.views.user;

import si.galsavo.mm.entities.Ndepartment;

public interface DepartmentManagerView extends DepartmentSearchView {

	void initView();
	
	void closeView();
	
	void setInsertDepartmentButtonEnabled(boolean enabled);
	
	void setEditDepartmentButtonEnabled(boolean enabled);
	
	void showDepartmentFormView(Ndepartment ndepartment);
}
