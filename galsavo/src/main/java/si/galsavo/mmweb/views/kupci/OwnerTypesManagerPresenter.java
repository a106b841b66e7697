/*
 * Manages the owner types of one customer: adds a VKupciVrsta table filtered by the given bean,
 * runs the first search, and enables only the insert button. Insert opens the form with a new
 * KupciVrsta carrying the filter's customer id. Edit, or simply selecting a row, reloads that
 * entry by id and opens the form. After the form saves or deletes, the table is searched again
 * from the first page and the event is passed on to the global bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.KupciVrsta;
import si.galsavo.mm.entities.VKupciVrsta;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerTypesManagerPresenter extends BasePresenter {

	private OwnerTypesManagerView view;
	private VKupciVrsta kupciVrstaFilterData;
	
	private OwnerTypesTablePresenter ownerTypesTablePresenter;
	
	/**
	 * Tracks the current table row; null when nothing matching VKupciVrsta is selected.
	 */
	private VKupciVrsta selectedKupciVrsta;
	
	public OwnerTypesManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			OwnerTypesManagerView view, VKupciVrsta kupciVrstaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciVrstaFilterData = kupciVrstaFilterData;
		init(kupciVrstaFilterData);
	}
	
	private void init(VKupciVrsta kupciVrstaFilterData) {
		view.setViewCaption(getProxy().getTranslation("TYPE_NP"));
		ownerTypesTablePresenter = view.addOwnerTypesTable(getProxy(), kupciVrstaFilterData);
		// The table is searched before the buttons are added, so it shows results as soon as the
		// window opens.
		ownerTypesTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertOwnerTypesButtonEnabled(true);
		// Edit stays disabled until a row is selected.
		view.setEditOwnerTypesButtonEnabled(false);
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.InsertOwnerTypesEvent event) {
		KupciVrsta kupciVrsta = new KupciVrsta();
		kupciVrsta.setIdKupca(kupciVrstaFilterData.getIdKupca());
		view.showOwnerTypesFormView(kupciVrsta);
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.EditOwnerTypesEvent event) {
		showOwnerTypesFormViewFromSelectedKupciVrsta();
	}
	
	private void showOwnerTypesFormViewFromSelectedKupciVrsta() {
		// The table row is a VKupciVrsta, so the editable KupciVrsta is fetched by the row's id.
		KupciVrsta kupciVrsta = getEjbProxy().getUtils().findEntity(KupciVrsta.class, selectedKupciVrsta.getIdKupciVrsta());
		view.showOwnerTypesFormView(kupciVrsta);
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.OwnerTypesWriteToDBSuccessEvent event) {
		// Returning to the first page ensures a new or removed entry is reflected even if the
		// current page had shifted.
		ownerTypesTablePresenter.goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.OwnerTypesDeleteFromDBSuccessEvent event) {
		ownerTypesTablePresenter.goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only when the bean is non-null and the event's target class accepts
		// VKupciVrsta; anything else clears it and disables edit.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupciVrsta.class)) {
			selectedKupciVrsta = (VKupciVrsta) event.getSelectedBean();
		} else {
			selectedKupciVrsta = null;
		}
		view.setEditOwnerTypesButtonEnabled(selectedKupciVrsta != null);
		if (selectedKupciVrsta != null) {
			// Selecting a row opens the form directly, the same as pressing edit.
			showOwnerTypesFormViewFromSelectedKupciVrsta();
		}
	}
}
