/*
 * Drives a small quick-options window for one work order. The constructor loads the MDeNa entity
 * by idDn, sets the window title and decides which buttons are shown. Each button in the view
 * posts an event on the presenter event bus. The matching @Subscribe handler here closes this
 * window and asks the view to open another view built from the loaded work order. The workOrder
 * field is loaded once in the constructor and read by every handler, so all of them act on the
 * entity as it was when the window opened.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.enums.EmailTemplateType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class WorkOrderQuickOptionsPresenter extends BasePresenter {

	private WorkOrderQuickOptionsView view;
	private MDeNa workOrder;
	
	public WorkOrderQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WorkOrderQuickOptionsView view, Long idDn) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Loaded before init() because every handler, and the email helper, read this field.
		this.workOrder = getEjbProxy().getUtils().findEntity(MDeNa.class, idDn);
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - "
				+ getProxy().getTranslation("WORK_ORDER"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setEditWorkOrderButtonVisible(true);
		// The email option is shown only when at least one active WORK_ORDERS template exists for
		// the current marina location; a count of 0 hides it.
		view.setSendWorkOrderEmailButtonVisible(getEjbProxy().getEmailTemplate()
				.countAllActiveEmailTemplatesByTypeAndLocation(EmailTemplateType.WORK_ORDERS.getCode(), 
						getMarinaProxy().getLocationId()) > 0L);
		// The log button is shown only to users holding the USERLOG right.
		view.setShowWorkOrderLogButtonVisible(getProxy().doesUserHaveRight(RightsPravica.USERLOG));
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		view.closeView();
		// The vessel wins: if the boat is known, its info view opens even when the owner is also
		// known. If neither is known, the window just closes and nothing else opens.
		if (workOrder.isBoatKnown()) {
			view.showVesselOwnerInfoView(workOrder.getIdPlovila());
		} else if(workOrder.isOwnerKnown()) {
			view.showOwnerInfoView(workOrder.getIdLastnika());
		}
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderFormViewEvent event) {
		view.closeView();
		view.showWorkOrderFormView(workOrder);
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.ShowEmailTemplateTesterView event) {
		view.closeView();
		view.showEmailTemplateTesterProxyView(getEmailTemplateDataForSelectedWorkOrder());
	}
	
	private EmailTemplateData getEmailTemplateDataForSelectedWorkOrder() {
		// The template query gets one ID_LIST parameter whose list holds only this work order's
		// id.
		QueryParameterData queryParam = new QueryParameterData("ID_LIST", Arrays.asList(workOrder.getIdDn()));
		EmailTemplateData emailTemplateData = new EmailTemplateData(EmailTemplateType.WORK_ORDERS.getCode(), Arrays.asList(queryParam));
		
		Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, workOrder.getIdLastnika());		
		// The language code is set only when the owner entity is found and its code is not blank;
		// otherwise EmailTemplateData keeps what its constructor gave it.
		if(Objects.nonNull(owner) && StringUtils.isNotBlank(owner.getKodaJezika())) {
			emailTemplateData.setLanguageCode(owner.getKodaJezika());			
		}

		return emailTemplateData;
	}
	
	@Subscribe
	public void handleEvent(ActEvents.ShowActManagerViewEvent event) {
		view.closeView();
		// The VAct filter pairs the table name carried by the event with the work order id as
		// text, so id 42 becomes "42".
		view.showActManagerView(new VAct(event.getTableName(), workOrder.getIdDn().toString()));
	}
	
}
