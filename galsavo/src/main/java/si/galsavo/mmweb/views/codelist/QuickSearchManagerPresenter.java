/*
 * Adds an edit action to the quick search window. It tracks the selected table row and enables the
 * edit button only while a row is selected. It opens the form for that row and refreshes the table
 * after the form saves.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QuickSearchEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class QuickSearchManagerPresenter extends QuickSearchSearchPresenter {

	private QuickSearchManagerView view;
	private Nniskanje selectedNniskanje;
	
	public QuickSearchManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			QuickSearchManagerView view, Nniskanje nniskanjeFilterData) {
		// The superclass constructor already inits the view and adds the table that initView
		// needs, so init must run after it.
		super(globalEventBus, presenterEventBus, proxy, view, nniskanjeFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setEditQuickSearchButtonEnabled(selectedNniskanje != null);
	}
	
	@Subscribe
	public void handleEvent(QuickSearchEvents.EditQuickSearchEvent event) {
		showQuickSearchFormViewFromSelectedObject();
	}
	
	private void showQuickSearchFormViewFromSelectedObject() {
		// Loads the entity again by its sifra instead of handing the table's bean to the form;
		// needs a non-null selection, which the disabled edit button ensures.
		Nniskanje nniskanje = getEjbProxy().getUtils().findEntity(Nniskanje.class, selectedNniskanje.getSifra());
		view.showQuickSearchFormView(nniskanje);
	}
	
	@Subscribe
	public void handleEvent(QuickSearchEvents.QuickSearchWriteToDBSuccessEvent event) {
		getQuickSearchTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A missing bean, or a target class that is neither Nniskanje nor a supertype of it,
		// clears the selection; a valid selection also opens the form at once.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nniskanje.class)) {
			selectedNniskanje = (Nniskanje) event.getSelectedBean();
		} else {
			selectedNniskanje = null;
		}
		setFieldsEnabledOrDisabled();
		if (selectedNniskanje != null) {
			showQuickSearchFormViewFromSelectedObject();
		}
	}

}
