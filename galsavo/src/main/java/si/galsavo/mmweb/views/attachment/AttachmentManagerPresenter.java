/*
 * Extends the attachment search screen with confirm, insert and edit actions that depend on the
 * row selected in the attachment table. It tracks the current VNnpriklj row from table selection
 * events and enables the buttons to match. In selection mode (confirmSelection set on the filter),
 * confirming closes the window and posts the chosen row on the global bus. Otherwise, selecting a
 * row directly opens the edit form. Once a form save succeeds, the table search runs again.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AttachmentManagerPresenter extends AttachmentSearchPresenter {

	private AttachmentManagerView view;
	
	/**
	 * Null when nothing is selected. Any selection event with a null bean or a different bean
	 * class resets it to null.
	 */
	private VNnpriklj selectedNnpriklj;
	
	public AttachmentManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AttachmentManagerView view, VNnpriklj nnprikljFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nnprikljFilterData);
		this.view = view;
		// init runs after super so the search view exists. view.initView must precede the button
		// setters because it creates the buttons.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Insert is always available. Confirm and edit need a selected row.
		view.setConfirmAttachmentSelectionButtonEnabled(selectedNnpriklj != null);
		view.setInsertAttachmentButtonEnabled(true);
		view.setEditAttachmentButtonEnabled(selectedNnpriklj != null);
	}

	private void setFieldsVisibility() {
		view.setConfirmAttachmentSelectionButtonVisible(
				Utils.getPrimitiveFromBoolean(getVNnprikljFilterData().getConfirmSelection()));
	}

	@Subscribe
	public void handleEvent(AttachmentEvents.ConfirmAttachmentSelectionEvent event) {
		// The view closes first, then the event carries the selected VNnpriklj row to global
		// listeners.
		view.closeView();
		event.setAttachment(selectedNnpriklj);
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.InsertAttachmentEvent event) {
		// A new attachment starts with nnlocationId and idPrivez copied from the filter, so it
		// belongs to the location being listed.
		Nnpriklj nnpriklj = new Nnpriklj();
		nnpriklj.setNnlocationId(getVNnprikljFilterData().getNnlocationId());
		nnpriklj.setIdPrivez(getVNnprikljFilterData().getIdPrivez());
		view.showAttachmentFormView(nnpriklj);
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.EditAttachmentEvent event) {
		showAttachmentFormViewFromSelectedObject();
	}
	
	private void showAttachmentFormViewFromSelectedObject() {
		// The table row is a VNnpriklj, so the full Nnpriklj entity is loaded by its id before
		// editing. A row must be selected when this runs.
		Nnpriklj nnpriklj = getEjbProxy().getUtils().findEntity(Nnpriklj.class, selectedNnpriklj.getNnprikljId());
		view.showAttachmentFormView(nnpriklj);
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.AttachmentWriteToDBSuccessEvent event) {
		getAttachmentTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom passes only when the event's target class is VNnpriklj or one of its
		// supertypes. Events from tables of other types clear the selection.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VNnpriklj.class)) {
			selectedNnpriklj = (VNnpriklj) event.getSelectedBean();
		} else {
			selectedNnpriklj = null;
		}
		setFieldsEnabledOrDisabled();
		// Without confirmSelection, choosing a row opens its form at once. In selection mode the
		// row is only held until confirm.
		if(Objects.nonNull(selectedNnpriklj)
				&& !Utils.getPrimitiveFromBoolean(getVNnprikljFilterData().getConfirmSelection())) {
			showAttachmentFormViewFromSelectedObject();
		}
	}
}
