/*
 * Gates the vessel move dialog behind a question about uninvoiced meters. If the boat has working,
 * uninvoiced attachments without an end date, the user is asked whether to charge them: YES opens
 * the attachment manager filtered by boat and owner, NO opens the move view with the preselected
 * berths, and any other answer does nothing. After each successful counter state write the meters
 * are checked again, and once none remain the attachment view closes and the move view opens.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.attachment.AttachmentDetailManagerPresenter;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class VesselMoveProxyPresenter extends BasePresenter {

	private static String SHOW_ATTACHMENTS_SENDER_ID = "SHOW_ATTACHMENTS_SENDER_ID";
	
	private VesselMoveProxyView view;
	private AttachmentDetailManagerPresenter attachmentDetailManagerPresenter;
	private Plovila plovila;
	private List<Long> selectedIdPrivezList;
	
	public VesselMoveProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselMoveProxyView view, Long idPlovila, List<Long> selectedIdPrivezList) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Loaded before init, which needs the boat's id and owner.
		plovila = getEjbProxy().getUtils().findEntity(Plovila.class, idPlovila);
		this.selectedIdPrivezList = selectedIdPrivezList;
		init();
	}
	
	private void init(){
		if(hasBoatAnyUninvoicedMeters()) {
			view.showQuestion(SHOW_ATTACHMENTS_SENDER_ID, 
					getProxy().getTranslation("ASSIGNED_CONNECTIONS_FOUND_DO_YOU_WANT_TO_CHARGE"));
			return;
		}
		showVesselMoveView();
	}
	
	/**
	 * Any matching attachment counts; an empty list lets the move go ahead without asking.
	 */
	private boolean hasBoatAnyUninvoicedMeters() {
		if(getEjbProxy().getAttachmentDetail().getAllWorkingAttachmentsUninvoicedWithNoEndDateByIdLastnikaAndIdPlovila(
				plovila.getIdLastnika(), plovila.getId()).size() > 0) {
			return true;
		}
		return false;
	}
	
	private void showVesselMoveView() {
		view.showVesselMoveView(plovila.getId(), selectedIdPrivezList);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), SHOW_ATTACHMENTS_SENDER_ID)) {
			if(event.getDialogButtonType().isYes()) {
				showAttachmentDetailManagerView();
			} else if(event.getDialogButtonType().isNo()) {
				showVesselMoveView();
			}
		}
	}

	private void showAttachmentDetailManagerView() {
		attachmentDetailManagerPresenter = view.showAttachmentDetailManagerView(getPrikljFilterData());
		attachmentDetailManagerPresenter.showCounterInventoryStateFormViewOnOneResult();
	}
	
	private VPriklj getPrikljFilterData() {
		VPriklj prikljFilterData = new VPriklj();
		prikljFilterData.setIdPlovila(plovila.getId());
		prikljFilterData.setIdLastnika(plovila.getIdLastnika());
		return prikljFilterData;
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.CounterStateWriteToDBSuccessEvent event) {
		// While uninvoiced meters remain the attachment view stays open, so the move view appears
		// only once all are charged.
		if(!hasBoatAnyUninvoicedMeters()) {
			attachmentDetailManagerPresenter.getView().closeView();
			showVesselMoveView();
		}
	}
}
