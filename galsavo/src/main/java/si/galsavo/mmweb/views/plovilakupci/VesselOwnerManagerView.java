/*
 * Contract the owner-and-vessel manager presenter uses to initialize its screen, toggle buttons,
 * open the info, insert, option, email, SMS, quick-search and user-log views, and hand JSON
 * requests to the mobile side.
 */
package si.galsavo.mmweb.views.plovilakupci;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mmweb.views.kupci.OwnerInfoPresenter;

public interface VesselOwnerManagerView extends VesselOwnerSearchView {

	void init();

	void sendMobileRequestData(String requestData);

	void setVesselOwnerOptionsButtonVisible(boolean visible);

	void setQuickSearchButtonVisible(boolean visible);

	void showVesselOwnerInfoView(Long idPlovila, boolean showOnlyActiveBoats);

	/**
	 * Returns the opened view's presenter, so a caller can chain further calls such as showing
	 * open services.
	 */
	OwnerInfoPresenter showOwnerInfoView(Long idLastnika);

	void showVesselOwnerQuickOptionsView(Long plovilaId, Long idLastnika);

	void showVesselOwnerInsertView(Long idRezervac, boolean immedateOwnerInsert);

	/**
	 * Filter and form owner data come as separate objects; the vessel form data and the two flags
	 * travel with them.
	 */
	void showVesselOwnerInsertView(Kupci kupciFilterData, Kupci kupciFormData, Plovila plovilaFormData,
			boolean immediateOwnerInsert, boolean showVesselOwnerInfoViewAfterInsert);

	void showVesselOwnerOptionsView();

	void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList);

	void showSmsFormView(Sms sms, List<Long> idKupciList);

	void showQuickSearchSelectView();
	
	void showUserLogManagerView();

}
