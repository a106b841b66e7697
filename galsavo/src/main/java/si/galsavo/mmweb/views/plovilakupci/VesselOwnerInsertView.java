/*
 * Contract the insert presenter uses for user messages, page navigation and opening the owner,
 * vessel overview and info views. The two show methods return the child presenter so the caller
 * can keep using it.
 */
package si.galsavo.mmweb.views.plovilakupci;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewWithOperationsPresenter;

public interface VesselOwnerInsertView extends BaseView {

	void showWarning(String warning);
	
	void showNotification(String notification);
	
	/**
	 * The sender id comes back with the user's answer, so it must match what the presenter checks.
	 */
	void showQuestion(String message, String senderId);
	
	void setUriFragment(String uriFragment);
	
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupci, boolean persistOnOwnerInsertConfirm, Long idWebCall);
	
	VesselOverviewWithOperationsPresenter showVesselOverviewWithOperationsView(VPlovila plovilaFilterData, Plovila plovila, Long idWebCall);
	
	void showVesselOwnerInfoView(Long idPlovila);
	
}
