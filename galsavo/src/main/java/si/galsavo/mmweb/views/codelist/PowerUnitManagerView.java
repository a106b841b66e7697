/*
 * Calls the power-unit list presenter makes on its window: adding the paged table (which returns
 * its presenter), adding and toggling the insert and edit buttons, closing, and opening the form
 * for a given NnenotaMoci.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PowerUnitManagerView extends BaseView {

	public PowerUnitTablePresenter addPowerUnitTable(ProxyData proxyData, NnenotaMoci nnenotaMociFilterData);

	public void addButtons();

	public void closeView();

	public void setInsertPowerUnitButtonEnabled(boolean enabled);

	public void setEditPowerUnitButtonEnabled(boolean enabled);

	public void showPowerUnitFormView(NnenotaMoci nnenotaMoci);
}
