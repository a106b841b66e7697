/*
 * Contract for the vessel receive window: it fills the form from movement data, embeds berth
 * selection, reports messages and questions to the user, and opens email, invoice, service and
 * alarm views.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.List;

import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionMainPresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;

public interface VesselReceiveView extends BaseView {

	/**
	 * Loads the movement data into the form.
	 */
	void init(PlovilaMovementData data);
	/**
	 * Builds the embedded berth selection from the preselected berth ids, berth and reservation
	 * view, and returns its presenter so that the caller can work with it.
	 */
	BerthSelectionMainPresenter addBerthSelectionMainPresenter(ProxyData proxy, List<Long> selectedIdPrivezList, Nnprivez nnprivez, VRezervac vRezervac);
	
	void closeView();
	void showWarning(String message);
	void showNotification(String message);
	/**
	 * senderId is passed together with the question.
	 */
	void showYesNoDialog(String question, String senderId);
	
	void showEmailTemplateTesterProxyView(EmailTemplateData emailData);
	void showInvoiceServiceProxyView(VStoritve vStoritveFilterData, VStoritve vStoritveFormData);
	/**
	 * Unlike the invoice proxy view just above, this returns the opened service manager's
	 * presenter.
	 */
	ServiceManagerPresenter showServiceManagerView(VStoritve vStoritveFilterData, VStoritve vStoritveFormData);
	/**
	 * Opens a single alarm view for the given list of event situations.
	 */
	void showEventSituationAlarmView(List<EventSituation> eventSituations);
}
