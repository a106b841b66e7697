/*
 * Extends the special pricing search presenter with insert and edit actions driven by table row
 * selection. A left click on the table stores the selected view row, or clears it, updates the
 * edit button's enabled state, and opens the edit form at once when a row is selected. Insert
 * opens the form for a new entity tied to the filter's price list, while edit reloads the full
 * entity by id before opening. A write-success event reruns the table search so the list shows the
 * saved change.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.FbPriceListSpecial;
import si.galsavo.mm.entities.VFbPriceListSpecial;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class FbPriceListSpecialManagerPresenter extends FbPriceListSpecialSearchPresenter {

	private FbPriceListSpecialManagerView view;
	/**
	 * Null when no row is selected; the edit button is disabled in that state.
	 */
	private VFbPriceListSpecial selectedFbPriceListSpecial;
	
	public FbPriceListSpecialManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FbPriceListSpecialManagerView view, VFbPriceListSpecial fbPriceListSpecialFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, fbPriceListSpecialFilterData);
		this.view = view;		
		// The view field is assigned after the superclass constructor, so init runs only once this
		// subclass has its view reference.
		init();
	}
	
	public void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertFbPriceListSpecialButtonEnabled(true);
		
		boolean existsSelectedFbPriceListSpecial = Objects.nonNull(selectedFbPriceListSpecial);
		view.setEditFbPriceListSpecialButtonEnabled(existsSelectedFbPriceListSpecial);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.InsertFbPriceListSpecialEvent event) {
		FbPriceListSpecial fbPriceListSpecial = new FbPriceListSpecial();
		// The new entry takes the price list id from the filter, so it belongs to the price list
		// currently shown.
		fbPriceListSpecial.setIdFbPriceList(getFbPriceListSpecialFilterData().getIdFbPriceList());		
		view.showFbPriceListSpecialFormView(fbPriceListSpecial);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.EditFbPriceListSpecialEvent event) {
		showFbPriceListSpecialFormViewFromSelectedFbPriceListSpecial();
	}
	
	private void showFbPriceListSpecialFormViewFromSelectedFbPriceListSpecial() {
		// The table row is a view object, so the editable entity is loaded by its id; this assumes
		// a selected row, which the edit button's enabled state follows.
		FbPriceListSpecial fbPriceListSpecial = getEjbProxy().getUtils().findEntity(FbPriceListSpecial.class, selectedFbPriceListSpecial.getIdFbPriceListSpecial());
		view.showFbPriceListSpecialFormView(fbPriceListSpecial);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbPriceListSpecialWriteToDBSuccessEvent event) {
		getFbPriceListSpecialTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// A click counts as a selection only with a bean and a target class of VFbPriceListSpecial
		// or one of its supertypes; any other click clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VFbPriceListSpecial.class)) {
			selectedFbPriceListSpecial = (VFbPriceListSpecial) event.getSelectedBean();
		} else {
			selectedFbPriceListSpecial = null;
		}
		doActionOnFbPriceListSpecialLeftClickSelection();
	}
	
	private void doActionOnFbPriceListSpecialLeftClickSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedFbPriceListSpecial)) {
			showFbPriceListSpecialFormViewFromSelectedFbPriceListSpecial();
		}
	}
	
}
