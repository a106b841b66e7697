/*
 * Backs the small options window opened for one offer. The constructor sets the caption and shows
 * the four toggled buttons only to marina masters. The contract buttons depend on whether the
 * offer already has a contract, so at most one shows. Each button event closes the window before
 * opening the next view. Contract creation waits for a Yes answer, and cloning waits for an owner
 * selection.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.contract.ContractFormPresenter;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class OfferQuickOptionsPresenter extends BasePresenter {
	
	/**
	 * Tags the confirmation question so the dialog handler can tell its answer from other dialogs.
	 */
	private static final String CREATE_CONTRACT_SENDER_ID = "CREATE_CONTRACT_SENDER_ID";
	
	private OfferQuickOptionsView view;
	private MDeNa offer;
	
	public OfferQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OfferQuickOptionsView view, MDeNa offer) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.offer = offer;
		init();
	}
	
	private void init() {
		// Caption is the translated option label, a dash, then the translated offer label.
		view.setViewCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("OPTION_NP"))).append(" - ").append(getProxy().getTranslation("OFFER_NS")).toString());
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setCreateReportButtonVisible(getProxy().isMarinaMaster());
		view.setShowVesselOwnerInformationButtonVisible(getProxy().isMarinaMaster());
		// Create and show contract are mutually exclusive: a known contract shows only the show
		// button, an unknown one only the create button.
		view.setCreateContractButtonVisible(getProxy().isMarinaMaster() && !offer.isContractKnown());
		view.setShowContractButtonVisible(getProxy().isMarinaMaster() && offer.isContractKnown());
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.ShowBatchPrintFormViewEvent event) {
		view.closeView();
		view.showBatchPrintFormView(getBatchPrintForOffer());
	}
	
	private BatchPrint getBatchPrintForOffer() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.PREDRACUN.getCode());
		// Filter is the print module's filter text with the offer id appended directly, without a
		// separator.
		batchPrint.setReportFilter(new StringBuilder(String.valueOf(PrintModuli.PrintModuleId.PREDRACUN.getFilter())).append(offer.getIdDn()).toString());
		batchPrint.setId(offer.getIdDn());
		batchPrint.setIdKupca(offer.getIdLastnika());
		batchPrint.setReportDate(offer.getDatumDn());
		return batchPrint;
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		view.closeView();
		// The vessel view is preferred; the owner view opens only without a known boat, and with
		// neither the window just closes.
		if(offer.isBoatKnown()) {
			view.showVesselOwnerInfoView(offer.getIdPlovila());
		}else if(offer.isOwnerKnown()) {
			view.showOwnerInfoView(offer.getIdLastnika());
		}
	}

	@Subscribe
	public void handleEvent(ContractEvents.CreateContractEvent event) {
		view.closeView();
		view.showQuestion(CREATE_CONTRACT_SENDER_ID, getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Acts only on a Yes answer to this presenter's own question; the sender id is compared
		// trimmed.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), CREATE_CONTRACT_SENDER_ID) && event.getDialogButtonType().isYes()) {
			doActionOnCreateContractConfirmation();
		}
	}
	
	private void doActionOnCreateContractConfirmation() {
		// The backend builds the contract from the offer id, including samples, before the form
		// opens.
		MPogodbe contract = getEjbProxy().getContract().createContractWithSamplesFromOffer(getMarinaProxy(), offer.getIdDn());
		ContractFormPresenter presenter = view.showContractFormView(contract);
		presenter.doActionAfterSamplesInsert(null);
		// Announces the offer as written, so listeners on the global bus can refresh their lists.
		getGlobalEventBus().post(new WorkOrderEvents.WorkOrderWriteToDBSuccessEvent().setEntity(offer));
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ShowContractFormViewEvent event) {
		view.closeView();
		// A missing contract for the stored id closes the window without opening anything.
		MPogodbe contract = getEjbProxy().getUtils().findEntity(MPogodbe.class, offer.getIdPogodbe());
		if(Objects.nonNull(contract)) {
			view.showContractFormView(contract);
		}
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.CloneOfferEvent event) {
		view.closeView();
		view.showOwnerSelectFormView(getMarinaProxy().getTranslation("PLEASE_SELECT_OWNER"), offer.getIdLastnika());
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.OwnerSelectSuccessEvent event) {
		// The copy is made for the customer chosen in the owner select view, then opened in the
		// form.
		MDeNa newOffer = getEjbProxy().getWorkOrder().createCopyOfWorkOrderFromExistingOne(getMarinaProxy(), offer, event.getIdKupca());
		view.showWorkOrderFormView(newOffer);
	}

}
