/*
 * Adds insert and edit to the price list search. selectedMPriceList is reloaded from the database
 * on each table selection, and the edit button is enabled only while it is non-null. Insert opens
 * the form with a new MPriceList. Edit, and any non-null selection, opens the form with a freshly
 * loaded copy. After a successful save it sends the table back to the first page and reposts the
 * event on the global bus.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MPriceListEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class MPriceListManagerPresenter extends MPriceListSearchPresenter {

	private MPriceListManagerView view;
	private MPriceList selectedMPriceList;
	
	public MPriceListManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MPriceListManagerView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// super's init has already added the table through view.addMPriceListTable, so initView
		// can attach buttons to that table's navigation.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertMPriceListButtonEnabled(true);
		// With no selection yet at construction, edit starts disabled.
		view.setEditMPriceListButtonEnabled(Objects.nonNull(selectedMPriceList));
	}
	
	@Subscribe
	public void handleEvent(MPriceListEvents.InsertMPriceListEvent event) {
		MPriceList mPriceList = new MPriceList();
		view.showMPriceListFormView(mPriceList);
	}
	
	@Subscribe
	public void handleEvent(MPriceListEvents.EditMPriceListEvent event) {
		showMPriceListFormViewFromSelectedObject();
	}
	
	private void showMPriceListFormViewFromSelectedObject() {
		// Needs a selection; the edit button is enabled only while selectedMPriceList is non-null.
		MPriceList mPriceList = getEjbProxy().getUtils().findEntity(MPriceList.class, selectedMPriceList.getIdPricelist());
		view.showMPriceListFormView(mPriceList);
	}
	
	@Subscribe
	public void handleEvent(MPriceListEvents.MPriceListWriteToDBSuccessEvent event) {
		getMPriceListTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any selection event that is not for MPriceList, or has no bean, clears the selection and
		// disables edit.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(MPriceList.class)) {
			MPriceList mPriceList = (MPriceList) event.getSelectedBean();
			selectedMPriceList = getEjbProxy().getUtils().findEntity(MPriceList.class, mPriceList.getIdPricelist());
		} else {
			selectedMPriceList = null;
		}
		doActionOnMPriceListSelection();
	}

	private void doActionOnMPriceListSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedMPriceList)) {
			// Selecting a row opens the edit form at once, without pressing edit.
			showMPriceListFormViewFromSelectedObject();
		}
	}

}
