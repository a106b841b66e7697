/*
 * Reacts to table clicks and data-send success for the import links search. A right-click on a
 * VImportLinks row opens the quick options view, but only for a marina master. A successful data
 * send reruns the search so the table shows fresh data.
 */
package si.galsavo.mmweb.views.importlinks;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.VImportLinks;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DataImportEvents;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class ImportLinksManagerPresenter extends ImportLinksSearchPresenter {

	private ImportLinksManagerView view;

	public ImportLinksManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ImportLinksManagerView view,
			VImportLinks importFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, importFilterData);
		this.view = view;
		init();
	}

	private void init() {

	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// isAssignableFrom passes when the event's target class is VImportLinks or a supertype of
		// it, so a table typed to a supertype also matches.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VImportLinks.class)) {
			doActionOnImportLinksSelection((VImportLinks) event.getSelectedBean());
		}
	}
	private void doActionOnImportLinksSelection(VImportLinks importLinksSelected) {
		
		
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VImportLinks.class)) {
			VImportLinks importLinksSelected = (VImportLinks) event.getSelectedBean();
			// Users who are not marina master get no quick options; the click is ignored.
			if (getProxy().isMarinaMaster()) {
				view.showImportLinksQuickOptionsView(importLinksSelected);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(DataImportEvents.SuccesDataSendEvent event) {
		// Reruns the search with the current filter so the import links list is refreshed after a
		// send.
		performSearch();
	}
}
