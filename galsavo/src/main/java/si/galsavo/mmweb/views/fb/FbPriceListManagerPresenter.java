/*
 * Extends the price-list search screen with selection and editing. A left click on a VFbPriceList
 * row records it, updates the button states and opens the form, while the edit event opens the
 * same form for the remembered row. The form always receives a full FbPriceList, either fetched by
 * id or newly created for insert. A save reported by the form re-runs the table search.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.FbPriceList;
import si.galsavo.mm.entities.VFbPriceList;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class FbPriceListManagerPresenter extends FbPriceListSearchPresenter {
	
	private FbPriceListManagerView view;
	/**
	 * Row from the last left click; null when that click hit no VFbPriceList row.
	 */
	private VFbPriceList selectedFbPriceList;

	public FbPriceListManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbPriceListManagerView view, VFbPriceList fbPriceListFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, fbPriceListFilterData);
		this.view = view;
		init();
	}
	
	public void init() {
		view.initView();		
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertFbPriceListButtonEnabled(true);
		// Insert is always available; edit only while a row is selected.
		view.setEditFbPriceListButtonEnabled(Objects.nonNull(selectedFbPriceList));
	}
	
	@Subscribe
	public void handleEvent(FbEvents.InsertFbPriceListEvent event) {
		view.showFbPriceListFormView(new FbPriceList());
	}
	
	@Subscribe
	public void handleEvent(FbEvents.EditFbPriceListEvent event) {
		showFbPriceListFormViewFromSelectedFbPriceList();
	}
	
	private void showFbPriceListFormViewFromSelectedFbPriceList() {
		// Reloads the full entity by the view row's id, so a row must be selected.
		FbPriceList fbPriceList = getEjbProxy().getUtils().findEntity(FbPriceList.class, selectedFbPriceList.getIdFbPriceList());
		view.showFbPriceListFormView(fbPriceList);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbPriceListWriteToDBSuccessEvent event) {
		getFbPriceListTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// A right-click only opens quick options and leaves the selection unchanged.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VFbPriceList.class)) {
			doActionOnFbPriceListRightClickSelection((VFbPriceList) event.getSelectedBean());
		}
	}
	
	private void doActionOnFbPriceListRightClickSelection(VFbPriceList fbPriceList) {
		view.showFbPriceListQuickOptionsView(fbPriceList);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Any left click that is not on a VFbPriceList row clears the selection and disables edit.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VFbPriceList.class)) {
			selectedFbPriceList = (VFbPriceList) event.getSelectedBean();
		} else {
			selectedFbPriceList = null;
		}
		doActionOnFbPriceListLeftClickSelection();
	}
	
	private void doActionOnFbPriceListLeftClickSelection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedFbPriceList)) {
			showFbPriceListFormViewFromSelectedFbPriceList();
		}
	}

}
