/*
 * Declares the window operations the Nntipp manager presenter needs: adding the table, adding the
 * buttons, closing, toggling the two buttons and opening the form.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.Nntipp;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselModelTypeManagerView extends BaseView {
	
	/**
	 * Returns the table's presenter so the manager can start searches and refresh after changes.
	 */
	public VesselModelTypeTablePresenter addVesselModelTypeTable(ProxyData proxy, Nntipp nntippFilterData);
	
	public void addButtons();

	public void closeView();

	public void setInsertVesselModelTypeButtonEnabled(boolean enabled);

	public void setEditVesselModelTypeButtonEnabled(boolean enabled);

	public void showVesselModelTypeFormView(Nntipp nntipp);

}
