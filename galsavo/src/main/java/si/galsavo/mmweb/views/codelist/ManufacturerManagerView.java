/*
 * Contract for the manufacturer list window: create the table with its presenter, add the insert
 * and edit buttons and toggle them, and open the form window for an entity.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ManufacturerManagerView extends BaseView {

	/**
	 * Returns the presenter so the caller can trigger searches on the table.
	 */
	ManufacturerTablePresenter addManufacturerTable(ProxyData proxy, Nnproizvajalec nnproizvajalecFilterData);
	
	void addButtons();
	
	void closeView();
	
	void setInsertManufacturerButtonEnabled(boolean enabled);
	
	void setEditManufacturerButtonEnabled(boolean enabled);
	
	void showManufacturerFormView(Nnproizvajalec nnproizvajalec);

}
