/*
 * Lists what the registration section presenter asks of its view. It builds the table and buttons
 * once at construction and toggles the three buttons. It opens the registration or checkout form
 * for a loaded Prijave.
 */
package si.galsavo.mmweb.views.guests;

import si.galsavo.mm.entities.Prijave;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface RegistrationSectionManagerView extends BaseView {

	public RegistrationTablePresenter addRegistrationTable(ProxyData proxy, VPrijave regFilterData);
	public void addButtons();
	
	public void deselectCurrentSelection();
	public void setInsertRegistrationButtonEnabled(boolean enabled);
	public void setEditRegistrationButtonEnabled(boolean enabled);
	public void setCheckoutRegistrationButtonEnabled(boolean enabled);
	
	public void showRegistrationFormView(Prijave prijava);
	/**
	 * The presenter calls this after a new registration is saved, to highlight it by record id.
	 */
	public void selectRegistrationById(Long id);
	public void showCheckoutFormView(Prijave prijava);
}
