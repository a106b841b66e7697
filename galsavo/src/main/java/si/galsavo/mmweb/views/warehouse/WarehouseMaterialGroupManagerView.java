/*
 * Adds to the material-group search view the insert and edit buttons and the calls that open the
 * form and quick options windows for a group.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.SGrupe;

public interface WarehouseMaterialGroupManagerView extends WarehouseMaterialGroupSearchView {
	
	public void initView();
	public void closeView();
	
	public void setInsertWarehouseMaterialGroupButtonEnabled(boolean enabled);
	public void setEditWarehouseMaterialGroupButtonEnabled(boolean enabled);
	
	public void showWarehouseMaterialGroupQuickOptionsView(SGrupe sGrupe);
	public void showWarehouseMaterialGroupFormView(SGrupe sGrupe);
}
