/*
 * Runs the window that lists owner file types and lets the user insert or edit one. init sets the
 * caption, builds the table, searches, then adds buttons; the buttons must come after the table
 * because they sit in its page navigation. The only state carried between event handlers is the
 * selected row, which decides whether the edit button is enabled. A successful save or delete runs
 * the search again from the first page.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerFileTypeManagerPresenter extends BasePresenter {
	
	private OwnerFileTypeManagerView view;
	/**
	 * The filter is handed to the table presenter once and is not changed here.
	 */
	private NndatotekeKupcevVrsta nndatotekeKupcevVrstaFilterData;
	private OwnerFileTypeTablePresenter ownerFileTypeTablePresenter;
	/**
	 * Holds null when no row is selected.
	 */
	private NndatotekeKupcevVrsta selectedNndatotekeKupcevVrsta;
	
	public OwnerFileTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerFileTypeManagerView view,
			NndatotekeKupcevVrsta nndatotekeKupcevVrstaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nndatotekeKupcevVrstaFilterData = nndatotekeKupcevVrstaFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OWNER_FILE_TYPES"));
		ownerFileTypeTablePresenter = view.addOwnerFileTypeTable(getProxy(), nndatotekeKupcevVrstaFilterData);
		ownerFileTypeTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Insert is always available; edit needs a selected row.
		view.setInsertOwnerFileTypeButtonEnabled(true);
		view.setEditOwnerFileTypeButtonEnabled(selectedNndatotekeKupcevVrsta != null);
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.InsertOwnerFileTypeEvent event) {
		// An unsaved entity opens an empty form.
		view.showOwnerFileTypeFormView(new NndatotekeKupcevVrsta());
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.EditOwnerFileTypeEvent event) {
		showOwnerFileTypeFormViewFromSelectedObject();
	}
	
	private void showOwnerFileTypeFormViewFromSelectedObject() {
		// Reloads by sifra instead of using the table bean, so the form shows the stored state;
		// the selection must be non-null here.
		NndatotekeKupcevVrsta nndatotekeKupcevVrsta = getEjbProxy().getUtils().findEntity(NndatotekeKupcevVrsta.class, selectedNndatotekeKupcevVrsta.getSifra());
		view.showOwnerFileTypeFormView(nndatotekeKupcevVrsta);
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.OwnerFileTypeWriteToDBSuccessEvent event) {
		ownerFileTypeTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.OwnerFileTypeDeleteFromDBSuccessEvent event) {
		ownerFileTypeTablePresenter.goToFirstPageAndSearch();
		// The deleted row is gone, so the selection is cleared and edit is disabled.
		selectedNndatotekeKupcevVrsta = null;
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts a target class that is NndatotekeKupcevVrsta or one of its
		// supertypes; a null bean or any other class clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NndatotekeKupcevVrsta.class)) {
			selectedNndatotekeKupcevVrsta = (NndatotekeKupcevVrsta) event.getSelectedBean();
		} else {
			selectedNndatotekeKupcevVrsta = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row also opens its form.
		if(selectedNndatotekeKupcevVrsta != null) {
			showOwnerFileTypeFormViewFromSelectedObject();
		}
	}
}
