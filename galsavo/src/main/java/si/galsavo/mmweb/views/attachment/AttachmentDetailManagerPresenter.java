/*
 * Adds row actions for a marina master to the VPriklj detail search presenter. Selecting a row may
 * open a counter-state form, and right-clicking a row may open a quick-options window. The assign
 * button opens a picker of attachments. Confirming a choice loads the Nnpriklj with the filter's
 * owner and boat and opens an assignment form. Success events from these forms re-run the detail
 * table search so the rows match the database. The constructor calls init after super so the
 * view's button exists before its visibility is set.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AttachmentDetailManagerPresenter extends AttachmentDetailSearchPresenter {
	
	private AttachmentDetailManagerView view;
	/**
	 * Holds the last selected row, or null when the selection is cleared or comes from a table
	 * whose target class does not match.
	 */
	private VPriklj selectedPriklj;

	public AttachmentDetailManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AttachmentDetailManagerView view, VPriklj prikljFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, prikljFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		view.setAssignAttachmentButtonVisible(getProxy().isMarinaMaster());
	}
	
	/**
	 * Opens the counter-state form without a click when the last search returned exactly one row,
	 * applying the same checks as a manual selection. With zero or several rows nothing happens.
	 */
	public void showCounterInventoryStateFormViewOnOneResult() {
		if(Utils.isNotNullOrEmpty(getAttachmentDetailTablePresenter().getLastResultList()) && getAttachmentDetailTablePresenter().getLastResultList().size() == 1) {
			doActionOnSelectedPriklj(getAttachmentDetailTablePresenter().getLastResultList().get(0));
		}
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom passes when the event's target class is VPriklj or a supertype of it.
		// Any other event clears the stored selection.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VPriklj.class)) {
			selectedPriklj = (VPriklj) event.getSelectedBean();
		} else {
			selectedPriklj = null;
		}
		doActionOnSelectedPriklj(selectedPriklj);
	}
	
	private void doActionOnSelectedPriklj(VPriklj selectedPriklj) {
		// Every condition must hold: the user is a marina master, a row is present, getObracunan
		// does not parse as true, the backend reports the row as the last detail for its owner and
		// attachment, and the user has both MANAGE_ATTACHMENTS and MANCONSTATE rights.
		// Short-circuiting checks for null before any field is read, and calls the backend only
		// after the cheaper checks pass.
		if(getProxy().isMarinaMaster() && Objects.nonNull(selectedPriklj) && !StringUtils.getBoolFromEngStr(selectedPriklj.getObracunan())
				&& getEjbProxy().getAttachmentDetail().isAttachmentDetailLastForSameBoatOwnerAndAttachment(selectedPriklj.getIdPriklj())
				&& getProxy().doesUserHaveRight(RightsPravica.MANAGE_ATTACHMENTS)
				&& getProxy().doesUserHaveRight(RightsPravica.MANCONSTATE)) {
			view.showCounterInventoryStateFormView(selectedPriklj.getNnprikljId());
		}
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.CounterStateWriteToDBSuccessEvent event) {
		refreshResults();
		// Reposts the same event on the global bus so listeners outside this window also learn
		// that the counter state was saved.
		getGlobalEventBus().post(event);
	}
	
	private void refreshResults() {
		getAttachmentDetailTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VPriklj.class)) {
			VPriklj priklj = (VPriklj) event.getSelectedBean();
			doActionOnRightClickSelectedPriklj(priklj);
		}
	}
	
	private void doActionOnRightClickSelectedPriklj(VPriklj priklj) {
		// No rights are checked here. The window opens only for the last detail of its owner and
		// attachment, when at least two details share the same owner, boat, oznaka and prikljucek
		// (a count of 1 does nothing).
		if(getProxy().isMarinaMaster()
				&& getEjbProxy().getAttachmentDetail().isAttachmentDetailLastForSameBoatOwnerAndAttachment(priklj.getIdPriklj())
				&& countAttachmentsForSameOwnerBoatAndAttachment(priklj) > 1L) {
			view.showAttachmentDetailQuickOptionsView(priklj.getIdPriklj());
		}
	}
	
	private Long countAttachmentsForSameOwnerBoatAndAttachment(VPriklj priklj) {
		// The fresh filter copies only these four fields, so the count covers every detail that
		// matches them, whatever else the search filter holds.
		VPriklj prikljFilterData = new VPriklj();
		prikljFilterData.setIdLastnika(priklj.getIdLastnika());
		prikljFilterData.setIdPlovila(priklj.getIdPlovila());
		prikljFilterData.setOznaka(priklj.getOznaka());
		prikljFilterData.setPrikljucek(priklj.getPrikljucek());
		return getEjbProxy().getAttachmentDetail().getVPrikljFilterResultsCount(getMarinaProxy(), prikljFilterData);
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.AttachmentDetailWriteToDBSuccessEvent event) {
		refreshResults();
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.AttachmentDetailDeleteFromDbSuccessEvent event) {
		refreshResults();
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentManagerViewEvent event) {
		view.showAttachmentManagerView(getNnprikljFilterData());
	}
	
	private VNnpriklj getNnprikljFilterData() {
		// The picker filter always sets free and confirmSelection to true. If the search filter
		// has a non-zero boat id, the filter is limited to that boat's temporary berth ids, and
		// berthConnections is true only when that list is non-empty. Without a boat, no berth
		// limit is applied.
		VNnpriklj nnprikljFilterData = new VNnpriklj();
		nnprikljFilterData.setFree(true);
		nnprikljFilterData.setConfirmSelection(true);
		if(NumberUtils.isNotEmptyOrZero(getVPrikljFilterData().getIdPlovila())) {
			List<Long> temporaryBerthIds = getEjbProxy().getPrivezi().getAllTemporaryBerthIdsByIdPlovila(getVPrikljFilterData().getIdPlovila());
			nnprikljFilterData.setIdPrivezList(temporaryBerthIds);
			nnprikljFilterData.setBerthConnections(Utils.isNotNullOrEmpty(temporaryBerthIds));
		}
		return nnprikljFilterData;
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.ConfirmAttachmentSelectionEvent event) {
		// Loads the chosen attachment with the owner and boat of the current search filter
		// assigned. It then sets extDate to the database's current time before opening the
		// assignment form.
		Nnpriklj nnpriklj = getEjbProxy().getAttachments().getNnprikljByIdAndAssignOwnerAndBoat(event.getAttachment().getNnprikljId(), 
				getVPrikljFilterData().getIdLastnika(), getVPrikljFilterData().getIdPlovila());
		nnpriklj.setExtDate(getEjbProxy().getUtils().getCurrentDBLocalDateTime());
		view.showAttachmentAssignmentFormView(nnpriklj);
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.AttachmentWriteToDBSuccessEvent event) {
		refreshResults();
	}
	
	public AttachmentDetailManagerView getView() {
		return view;
	}

}
