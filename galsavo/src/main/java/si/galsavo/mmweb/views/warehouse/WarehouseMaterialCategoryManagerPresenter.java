/*
 * Extends the material category search window with insert and edit actions. It tracks the table
 * row that is currently selected and keeps the edit button enabled only while a category row is
 * selected. It opens the category form for either a new category or one reloaded by id. Guava's
 * EventBus sends each event to the handleEvent overload whose parameter type matches, so button
 * clicks, table clicks and the form's write and delete results all arrive here. After a write or a
 * delete, the table query runs again.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.SCategory;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WarehouseMaterialCategoryManagerPresenter extends WarehouseMaterialCategorySearchPresenter {
	
	private WarehouseMaterialCategoryManagerView view;
	/**
	 * Row chosen in the table, or null when nothing or a bean of another type is selected; it
	 * decides whether the edit button is enabled and which id is loaded for the form.
	 */
	private SCategory selectedSCategory;
	
	public WarehouseMaterialCategoryManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WarehouseMaterialCategoryManagerView view, SCategory sCategoryFilterData) {
		// The super constructor already builds the filter form and the table and runs the first
		// search, so the table view exists before initView below adds the buttons to its
		// navigation bar.
		super(globalEventBus, presenterEventBus, proxy, view, sCategoryFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertWarehouseMaterialCategoryButtonEnabled(true);
		view.setEditWarehouseMaterialCategoryButtonEnabled(Objects.nonNull(selectedSCategory));
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.InsertWarehouseMaterialCategoryEvent event) {
		view.showWarehouseMaterialCategoryFormView(new SCategory());
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.EditWarehouseMaterialCategoryEvent event) {
		showWarehouseMaterialCategoryFormViewFromSelectedObject();
	}
	
	private void showWarehouseMaterialCategoryFormViewFromSelectedObject() {
		// Fetches the category by its id through the EJB utilities rather than passing on the
		// table's row object.
		SCategory sCategory = getEjbProxy().getUtils().findEntity(SCategory.class, selectedSCategory.getIdCategory());
		view.showWarehouseMaterialCategoryFormView(sCategory);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseMaterialCategoryWriteToDBSuccessEvent event) {
		getWarehouseMaterialCategoryTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseMaterialCategoryDeleteFromDBSuccessEvent event) {
		// Selection is cleared first so the edit button is disabled before the table is queried
		// again.
		selectedSCategory = null;
		setFieldsEnabledOrDisabled();
		getWarehouseMaterialCategoryTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// isAssignableFrom holds when the target class is SCategory or a supertype of it; a null
		// bean or another bean type leaves the click unanswered.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(SCategory.class)) {
			view.showWarehouseMaterialCategoryQuickOptionsView((SCategory) event.getSelectedBean());
		}
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(SCategory.class)) {
			selectedSCategory = (SCategory) event.getSelectedBean();
		} else {
			selectedSCategory = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a category row opens the form at once, the same as pressing edit.
		if (Objects.nonNull(selectedSCategory)) {
			showWarehouseMaterialCategoryFormViewFromSelectedObject();
		}
	}

}
