/*
 * Adds management actions to the type search presenter. Insert opens the type form with a blank
 * NkupcibelezkeType. Selecting a table row, or pressing edit, reloads the selected type by id and
 * opens the form with it. On write or delete success events, such as those
 * OwnerNoteTypeFormPresenter posts, the table presenter returns to its first page and searches
 * again. A delete also clears the selection, which disables edit.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerNoteTypeManagerPresenter extends OwnerNoteTypeSearchPresenter {

	private OwnerNoteTypeManagerView view;
	private NkupcibelezkeType selectedKupcibelezkeType;

	public OwnerNoteTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerNoteTypeManagerView view,
			NkupcibelezkeType kupbibelezkeTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, kupbibelezkeTypeFilterData);
		this.view = view;
		// The view field is assigned first because init calls it.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		// Insert is always available; edit only while a type is selected.
		view.setInsertOwnerNoteTypeButtonEnabled(true);
		view.setEditOwnerNoteTypeButtonEnabled(selectedKupcibelezkeType != null);
	}

	@Subscribe
	public void handleEvent(OwnerNoteEvents.InsertOwnerNoteTypeEvent event) {
		view.showOwnerNoteTypeFormView(new NkupcibelezkeType());
	}

	@Subscribe
	public void handleEvent(OwnerNoteEvents.EditOwnerNoteTypeEvent event) {
		showKupcibelezkeTypeFormViewFromSelectedObject();
	}

	private void showKupcibelezkeTypeFormViewFromSelectedObject() {
		// Reloads by id rather than reusing the table row bean, and requires a selected type.
		NkupcibelezkeType kupcibelezkeType = getEjbProxy().getUtils().findEntity(NkupcibelezkeType.class, selectedKupcibelezkeType.getId());
		view.showOwnerNoteTypeFormView(kupcibelezkeType);
	}

	@Subscribe
	public void handleEvent(OwnerNoteEvents.OwnerNoteTypeDeleteFromDBSuccessEvent event) {
		// The deleted type may be the selected one, so the selection is dropped and edit disabled
		// before the table is reloaded.
		selectedKupcibelezkeType = null;
		setFieldsEnabledOrDisabled();
		getOwnerNoteTypeTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(OwnerNoteEvents.OwnerNoteTypeWriteToDBSuccessEvent event) {
		getOwnerNoteTypeTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null bean whose target class is NkupcibelezkeType or a supertype counts as a
		// selection; anything else clears it.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NkupcibelezkeType.class)) {
			selectedKupcibelezkeType = (NkupcibelezkeType) event.getSelectedBean();
		} else {
			selectedKupcibelezkeType = null;
		}
		setFieldsEnabledOrDisabled();
		if (selectedKupcibelezkeType != null) {
			showKupcibelezkeTypeFormViewFromSelectedObject();
		}
	}

}
