/*
 * Adds insert and edit actions to the order status search by tracking the row selected in the
 * table and opening the status form for it. Choosing a row opens the form at once, and the edit
 * button is enabled only while a row is selected. After a successful save it reloads the table
 * from page one and forwards the save event to the global bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FbOrderStatusManagerPresenter extends FbOrderStatusSearchPresenter {

	private FbOrderStatusManagerView view;
	
	/**
	 * The row currently selected in the table, or null when nothing valid is selected; it drives
	 * the edit button.
	 */
	private FbOrderStatus selectedFbOrderStatus;
	
	public FbOrderStatusManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbOrderStatusManagerView view, FbOrderStatus fbOrderStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, fbOrderStatusFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertFbOrderStatusButtonEnabled(true);
		// Edit is enabled only while a row is selected.
		view.setEditFbOrderStatusButtonEnabled(Objects.nonNull(selectedFbOrderStatus));
	}
	
	private void setFieldsVisibility() {
		// The insert button is enabled above but hidden here, so it stays unusable from this
		// screen.
		view.setInsertFbOrderStatusButtonVisible(false);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.InsertFbOrderStatusEvent event) {
		view.showFbOrderStatusFormView(new FbOrderStatus());
	}
	
	@Subscribe
	public void handleEvent(FbEvents.EditFbOrderStatusEvent event) {
		showFbOrderStatusFormViewFromSelectedObject();
	}
	
	/**
	 * Loads the entity again by its ID, so the form edits a fresh copy rather than the bean shown
	 * in the table.
	 */
	private void showFbOrderStatusFormViewFromSelectedObject() {
		FbOrderStatus fbOrderStatus = getEjbProxy().getUtils().findEntity(FbOrderStatus.class, selectedFbOrderStatus.getIdFbOrderStatus());
		view.showFbOrderStatusFormView(fbOrderStatus);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbOrderStatusWriteToDBSuccessEvent event) {
		getFbOrderStatusTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only when a bean is present and the target class accepts
		// FbOrderStatus; anything else clears it, and the edit button is disabled again.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(FbOrderStatus.class)) {
			selectedFbOrderStatus = (FbOrderStatus) event.getSelectedBean();
		}else {
			selectedFbOrderStatus = null;
		}
		doActionOnFbOrderStatusSelection();
	}
	
	private void doActionOnFbOrderStatusSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedFbOrderStatus)) {
			showFbOrderStatusFormViewFromSelectedObject();
		}
	}
}
