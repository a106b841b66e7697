/*
 * Drives a small options window for one attachment record. On construction it sets the window
 * caption, puts the count of active files into the files button caption, and decides which buttons
 * are visible. The view's buttons carry events that arrive at the two @Subscribe handlers. Each
 * handler closes the window first, then asks the view to open either the vessel or owner info
 * view, or the document-file manager limited to this attachment.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class WorkAttachmentClickOptionsPresenter extends BasePresenter {
	
	private WorkAttachmentClickOptionsView view;
	private VNnpriklj attachment;
	
	public WorkAttachmentClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WorkAttachmentClickOptionsView view, VNnpriklj attachment) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.attachment = attachment;
		// Runs last, so that view and attachment are already assigned; every step inside reads one
		// of them.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP"));
		setCaptions();
		setButtonsVisibility();
	}
	
	private void setCaptions() {
		setAttachmentFilesButtonCaption();
	}
	
	private void setAttachmentFilesButtonCaption() {
		// Uses the same table name and id as getDocumentFileFilterData. A count of 3 gives a
		// caption of the SHOW_FILES text followed by " (3)".
		Long numFiles = getEjbProxy().getDocumentFile().countActiveDocumentFilesByTablenameAndIdMaster("NNPRIKLJ", attachment.getNnprikljId());
		view.setShowAttachmentFilesButtonCaption(new StringBuilder(getProxy().getTranslation("SHOW_FILES"))
				.append(" (").append(numFiles.toString()).append(")").toString());
	}
	
	private void setButtonsVisibility() {
		// The info button needs a vessel or owner id plus the VESSEL_INFORMATION right. A vessel
		// id of 0 with an owner id of 12 still counts as known.
		boolean boatOrOwnerKnown = NumberUtils.isNotEmptyOrZero(attachment.getPrikljIdPlovila()) || NumberUtils.isNotEmptyOrZero(attachment.getPrikljIdLastnika());
		boolean hasRightVesselInformation = getProxy().doesUserHaveRight(RightsPravica.VESSEL_INFORMATION);
		view.setShowVesselOwnerInfoButtonVisible(boatOrOwnerKnown && hasRightVesselInformation);
		// Stays visible even when the count is 0.
		view.setShowAttachmentFilesButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		view.closeView();
		// The vessel id wins when both ids are set. With neither set, the window still closes and
		// nothing else opens.
		if(NumberUtils.isNotEmptyOrZero(attachment.getPrikljIdPlovila())) {
			view.showVesselOwnerInfoView(attachment.getPrikljIdPlovila());
		} else if(NumberUtils.isNotEmptyOrZero(attachment.getPrikljIdLastnika())) {
			view.showOwnerInfoView(attachment.getPrikljIdLastnika());
		}
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.ShowDocumentFileManagerViewEvent event) {
		view.closeView();
		view.showDocumentFileManagerView(getDocumentFileFilterData());
	}
	
	private DocumentFile getDocumentFileFilterData() {
		DocumentFile documentFile = new DocumentFile();
		documentFile.setTablename("NNPRIKLJ");
		documentFile.setIdMaster(attachment.getNnprikljId());
		return documentFile;
	}
	
}
