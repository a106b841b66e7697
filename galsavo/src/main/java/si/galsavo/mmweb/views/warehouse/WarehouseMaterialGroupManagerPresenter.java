/*
 * Extends the material-group search screen with insert and edit actions. It tracks the group
 * selected in the table and enables the edit button only while one is selected. It opens the form
 * window for a new SGrupe on insert, or for a freshly loaded copy of the selected group on edit or
 * selection. After the form reports a save or delete, it re-runs the table search, and a
 * right-click on a group opens the quick options window.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WarehouseMaterialGroupManagerPresenter extends WarehouseMaterialGroupSearchPresenter {

	private WarehouseMaterialGroupManagerView view;
	
	/**
	 * Bean from the latest table selection event, or null when no SGrupe is selected.
	 */
	private SGrupe selectedSGrupe;
	
	public WarehouseMaterialGroupManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseMaterialGroupManagerView view, 
			SGrupe sGrupeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, sGrupeFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertWarehouseMaterialGroupButtonEnabled(true);
		// selectedSGrupe is still null at construction, so edit starts disabled.
		view.setEditWarehouseMaterialGroupButtonEnabled(Objects.nonNull(selectedSGrupe));
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.InsertWarehouseMaterialGroupEvent event) {
    	// A new, empty SGrupe has a blank id, which makes the form open in insert mode.
    	view.showWarehouseMaterialGroupFormView(new SGrupe());
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.EditWarehouseMaterialGroupEvent event) {
		showWarehouseMaterialGroupFormViewFromSelectedObject();
	}
	
	private void showWarehouseMaterialGroupFormViewFromSelectedObject() {
		// Reloads the group by its id instead of passing the table row. It expects selectedSGrupe
		// to be non-null, which the disabled edit button and the selection handler's check
		// provide.
		SGrupe sGrupe = getEjbProxy().getUtils().findEntity(SGrupe.class, selectedSGrupe.getIdGrupa());
		view.showWarehouseMaterialGroupFormView(sGrupe);
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseMaterialGroupWriteToDBSuccessEvent event) {
		getWarehouseMaterialGroupTablePresenter().search();
	}

    @Subscribe
    public void handleEvent(WarehouseEvents.WarehouseMaterialGroupDeleteFromDBSuccessEvent event) {
    	// The deleted group may still be the selection, so it is cleared and edit is disabled
    	// before the table reloads.
    	selectedSGrupe = null;
    	setFieldsEnabledOrDisabled();
    	getWarehouseMaterialGroupTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
    	// isAssignableFrom accepts a target class of SGrupe or any supertype of it.
    	if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(SGrupe.class)) {
    		view.showWarehouseMaterialGroupQuickOptionsView((SGrupe) event.getSelectedBean());
    	}
    }
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(SGrupe.class)) {
			selectedSGrupe = (SGrupe) event.getSelectedBean();
		} else {
			selectedSGrupe = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a group opens its edit form at once, the same as pressing edit.
		if(Objects.nonNull(selectedSGrupe)) {
			showWarehouseMaterialGroupFormViewFromSelectedObject();
		}
	}
}
