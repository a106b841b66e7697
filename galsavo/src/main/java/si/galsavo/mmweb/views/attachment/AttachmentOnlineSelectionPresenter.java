/*
 * Lists online attachments matching a filter bean and lets the user pick one. At construction it
 * sets the caption, calls view.init with the filter and a null data source map, adds the table and
 * fills it. Search reloads the table using the same filter object. Clear empties the pier and opis
 * fields. Selecting an Nnpriklj row posts AttachmentSelectionSuccessEvent with that entity on the
 * global bus and then closes the window.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AttachmentOnlineSelectionPresenter extends BasePresenter {

	private AttachmentOnlineSelectionView view;
	
	/**
	 * Kept from construction and reused unchanged as the query argument for every table refresh.
	 */
	private Nnpriklj nnprikljFilterData;
	
	public AttachmentOnlineSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AttachmentOnlineSelectionView view, Nnpriklj nnprikljFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnprikljFilterData = nnprikljFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("ATTACHMENT_METERS"));
		// The data source map passed to view.init is null.
		view.init(nnprikljFilterData, null);		
		addOrReplaceComponents();
	}
	
	private void addOrReplaceComponents() {
		view.addAttachmentTable(getProxy());
		
		updateAttachmentsTable();
	}
	
	private void updateAttachmentsTable() {
		List<Nnpriklj> attachments = getEjbProxy().getAttachments().getOnlineAttachmentsByFilters(nnprikljFilterData);
		view.updateAttachmentTable(attachments);
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		clearAllFields();
		
	}
	
	private void clearAllFields() {
		view.setPierFieldValue(null);
		view.setOpisFieldValue(null);
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		updateAttachmentsTable();	
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Unlike the manager presenter, a null selection or a row of another class is ignored here
		// rather than clearing any state.
		if(Objects.nonNull(event.getSelectedBean()) 
				&& event.getTargetClass().isAssignableFrom(Nnpriklj.class)) {
			Nnpriklj nnpriklj = (Nnpriklj) event.getSelectedBean();
			doActionOnAttachmentSelection(nnpriklj);
		}
	}
	
	private void doActionOnAttachmentSelection(Nnpriklj nnpriklj) {
		// The result is posted before the window closes, so global listeners receive the entity in
		// the same handler call.
		getGlobalEventBus().post(new AttachmentEvents.AttachmentSelectionSuccessEvent().setEntity(nnpriklj));
		view.closeView();
	}
}
