/*
 * Extends the web resource search with selection, insert and edit. The superclass constructor has
 * already run the first search by the time init creates the buttons and sets their state. Table
 * selection events store the selected row, which enables confirm and edit. That stored row feeds
 * both the selection event posted on the global bus and the edit form, which reloads the full
 * entity by key. When the filter data is not in confirm-selection mode, selecting a row opens the
 * edit form at once; a successful write reloads the table.
 */
package si.galsavo.mmweb.views.resource;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mm.entities.WebResource;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WebResourceEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WebResourceManagerPresenter extends WebResourceSearchPresenter {

	private WebResourceManagerView view;

	/**
	 * A row of the table's view entity; null when nothing is selected, which keeps confirm and
	 * edit disabled.
	 */
	private VWebResource selectedWebResource;

	public WebResourceManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WebResourceManagerView view,
			VWebResource webResourceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, webResourceFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setConfirmSelectionButtonEnabled(selectedWebResource != null);
		view.setInsertWebResourceButtonEnabled(true);
		view.setEditWebResourceButtonEnabled(selectedWebResource != null);
	}

	private void setFieldsVisibility() {
		view.setConfirmSelectionButtonVisible(getWebResourceFilterData().isConfirmSelection());
	}

	@Subscribe
	public void handleEvent(WebResourceEvents.ConfirmWebResourceSelectionEvent event) {
		getGlobalEventBus().post(new WebResourceEvents.WebResourceSelectionSuccessEvent().setEntity(selectedWebResource));
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(WebResourceEvents.InsertWebResourceEvent event) {
		// The new entity carries the filter's portal flag, which the form presenter uses to decide
		// whether type gets a default and is required.
		WebResource webResource = new WebResource();
		webResource.setPortal(getWebResourceFilterData().getPortal());
		view.showWebResourceFormView(webResource);
	}
	
	@Subscribe
	public void handleEvent(WebResourceEvents.EditWebResourceEvent event) {
		showWebResourceFormViewFromSelectedObject();
	}

	private void showWebResourceFormViewFromSelectedObject() {
		// The selected row is a VWebResource view entity; the form edits the WebResource loaded by
		// that row's key.
		WebResource webResource = getEjbProxy().getUtils().findEntity(WebResource.class, selectedWebResource.getIdWebResource());
		view.showWebResourceFormView(webResource);
	}
	
	@Subscribe
	public void handleEvent(WebResourceEvents.WebResourceWriteToDBSuccessEvent event) {
		getWebResourceTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection is kept only when there is a bean and the event's target class is
		// VWebResource or one of its supertypes; any other event clears it.
		if(event.getSelectedBean()!=null && event.getTargetClass().isAssignableFrom(VWebResource.class)) {
			selectedWebResource = (VWebResource) event.getSelectedBean();
		} else {
			selectedWebResource = null;
		}
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedWebResource)) {
			// In selection mode a selected row only enables confirm; otherwise selecting it opens
			// the edit form directly.
			if(getWebResourceFilterData().isConfirmSelection() == false) {
				showWebResourceFormViewFromSelectedObject();
			}
		}
	}
	
}
