/*
 * Adds an edit workflow to the translation search screen. It tracks the table's selected row and
 * enables the edit button only while a row is selected. It opens the entry form for that row on
 * selection or on an edit click. After a successful save it re-runs the search from page one. A
 * reload button asks the backend to reload translations and confirms with a notification.
 */
package si.galsavo.mmweb.views.translation;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.PrevodData;
import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TranslationEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PrevodDataManagerPresenter extends PrevodDataSearchPresenter{

	private PrevodDataManagerView view;
	
	/**
	 * Null when nothing is selected or the selection is not a VPrevodData row.
	 */
	private VPrevodData selectedPrevodData;
	
	public PrevodDataManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PrevodDataManagerView view, VPrevodData prevodDataFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, prevodDataFilterData);
		this.view = view;
		// The superclass constructor has already built the table and run the first search, so the
		// table exists when this setup runs.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setEditPrevodDataButtonEnabled(selectedPrevodData != null);
	}
	
	@Subscribe
	public void handleEvent(TranslationEvents.EditPrevodDataEvent event) {
		showPrevodDataFormViewFromSelectedObject();
	}
	
	private void showPrevodDataFormViewFromSelectedObject() {
		// The table holds view rows, so the full entity is fetched by id. This needs a non-null
		// selection, which the edit button's enabled state tracks.
		PrevodData prevodData = getEjbProxy().getUtils().findEntity(PrevodData.class, selectedPrevodData.getIdPrevodData());
		view.showPrevodDataFormView(prevodData);
	}
	
	@Subscribe
	public void handleEvent(TranslationEvents.PrevodDataWriteToDBSuccessEvent event) {
		// Returning to the first page shows results that include the saved change.
		getPrevodDataTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Passes when the event's target class is VPrevodData or one of its supertypes. Any other
		// selection clears the tracked row.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPrevodData.class)) {
			selectedPrevodData = (VPrevodData) event.getSelectedBean();
		} else {
			selectedPrevodData = null;
		}
		
		setFieldsEnabledOrDisabled();
		
		if(selectedPrevodData != null) {
			// Selecting a row opens the form at once, so the edit button is a second way to reach
			// the same form.
			showPrevodDataFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(TranslationEvents.ReloadTranslationsEvent event) {
		getProxy().getEjbProxy().getTranslation().checkAndLoadTranslations();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
}
