/*
 * Turns the berth type search window into a manager. It tracks the row selected in the table,
 * enables the edit button only while a row is selected, and opens the form window for a new or the
 * selected NnprivezType. Before the form opens, the selected entity is loaded again by its sifra.
 * After a successful save it returns the table to its first page and searches again, then posts
 * the success event on the global bus.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class BerthTypeManagerPresenter extends BerthTypeSearchPresenter {

	private BerthTypeManagerView view;
	/**
	 * Null when nothing is selected, which disables the edit button.
	 */
	private NnprivezType selectedNnprivezType;
	
	public BerthTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthTypeManagerView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertNnprivezTypeButtonEnabled(true);
		// The insert button is always enabled. Edit follows the selection.
		view.setEditNnprivezTypeButtonEnabled(Objects.nonNull(selectedNnprivezType));
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.InsertBerthTypeEvent event) {
		view.showNnprivezTypeFormView(new NnprivezType());
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.EditBerthTypeEvent event) {
		showNnprivezTypeFormViewFromSelectedObject();
	}
	
	private void showNnprivezTypeFormViewFromSelectedObject() {
		// Loads the entity again by sifra instead of using the table row's bean. It dereferences
		// selectedNnprivezType, so a selection must exist when this is called.
		NnprivezType nnprivezType = getEjbProxy().getUtils().findEntity(NnprivezType.class, selectedNnprivezType.getSifra());
		view.showNnprivezTypeFormView(nnprivezType);
	}

	@Subscribe
	public void handleEvent(BerthEvents.BerthTypeWriteToDBSuccessEvent event) {
		getNnprivezTypeTablePresenter().goToFirstPageAndSearch();
		
		// Reposts the same event object on the global bus after the table has been refreshed.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only if the bean is non-null and the event's target class accepts
		// NnprivezType. Any other event clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NnprivezType.class)) {
			NnprivezType nnprivezType = (NnprivezType) event.getSelectedBean();
			selectedNnprivezType = getEjbProxy().getUtils().findEntity(NnprivezType.class, nnprivezType.getSifra());
		} else {
			selectedNnprivezType = null;
		}
		doActionOnNnprivezTypeSelection();
	}

	private void doActionOnNnprivezTypeSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedNnprivezType)) {
			// Selecting a row opens the form at once, in addition to the path through the edit
			// button.
			showNnprivezTypeFormViewFromSelectedObject();
		}
	}

}
