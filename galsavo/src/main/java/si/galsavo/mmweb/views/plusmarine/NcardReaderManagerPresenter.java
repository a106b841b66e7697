/*
 * Adds insert and edit actions on top of the card-reader search screen. The parent constructor
 * runs first, building the filter form and table. This class then adds the buttons and sets
 * whether they are enabled. Selecting a row reloads that reader by its code, enables Edit and
 * opens the edit form at once. A successful save from the form refreshes the table from its first
 * page and forwards the event to the global bus.
 */
package si.galsavo.mmweb.views.plusmarine;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.NcardReader;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.NcardReaderEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class NcardReaderManagerPresenter extends NcardReaderSearchPresenter {
	
	private NcardReaderManagerView view;
	
	/**
	 * Null when nothing is selected. It is re-read from the backend on each selection so the form
	 * edits the stored state, not the table's row object.
	 */
	private NcardReader selectedNcardReader;
	
	public NcardReaderManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, NcardReaderManagerView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Runs after the parent constructor, so the table and filter form already exist when the
		// buttons are added.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertNcardReaderButtonEnabled(true);
		// Edit is enabled only while a reader is selected, which keeps the code lookup in the edit
		// path from running without a selection.
		view.setEditNcardReaderButtonEnabled(Objects.nonNull(selectedNcardReader));
	}
	
	@Subscribe
	public void handleEvent(NcardReaderEvents.InsertNcardReaderEvent event) {
		// A fresh entity makes the form open in insert mode, because the form presenter decides
		// insert versus edit from the entity's new-entry flag.
		view.showNcardReaderFormView(new NcardReader());
	}
	
	@Subscribe
	public void handleEvent(NcardReaderEvents.EditNcardReaderEvent event) {
		showNcardReaderFormViewFromSelectedObject();
	}

	private void showNcardReaderFormViewFromSelectedObject() {
		// Loads the reader by the selected row's code, so selectedNcardReader must be non-null
		// here.
		NcardReader ncardReader = getEjbProxy().getUtils().findEntity(NcardReader.class, selectedNcardReader.getCode());
		view.showNcardReaderFormView(ncardReader);
	}
	
	@Subscribe
	public void handleEvent(NcardReaderEvents.NcardReaderWriteToDBSuccessEvent event) {
		getNcardReaderTablePresenter().goToFirstPageAndSearch();
		// Re-posts the same event on the global bus so that other screens learn of the saved
		// reader too.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Reacts only to a non-null selection whose table class is NcardReader or a supertype of
		// it; any other case clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NcardReader.class)) {
			NcardReader ncardReader = (NcardReader) event.getSelectedBean();
            selectedNcardReader = getEjbProxy().getUtils().findEntity(NcardReader.class, ncardReader.getCode());
        } else {
        	selectedNcardReader = null;
        }
		doActionOnNcardReaderSelection();
	}
	
	private void doActionOnNcardReaderSelection() {
		setFieldsEnabledOrDisabled();
		// Opens the edit form on every row selection, not only through the Edit button.
		if(Objects.nonNull(selectedNcardReader)) {
			showNcardReaderFormViewFromSelectedObject();
		}
	}
	
}
