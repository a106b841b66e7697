/*
 * Lets the user choose a data import and manage which data categories belong to it. The
 * constructor builds the view, then loads two tables: the categories already assigned to the
 * chosen import, and every category. A left click on a row of the all-categories table adds that
 * category through the data-import service. A delete click on an assigned row removes it, and each
 * change reloads the assigned table. The dataImportCategory bean is handed to the view's form, and
 * dataImportCategoryFilterData carries its import id into every query.
 */
package si.galsavo.mmweb.views.dataimport;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.DataImportCategory;
import si.galsavo.mm.entities.NndataCategory;
import si.galsavo.mm.entities.NndataImport;
import si.galsavo.mm.entities.VDataImportCategory;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class DataImportCategoryPresenter extends BasePresenter {
	
	private DataImportCategoryView view;
	/**
	 * Bean the form edits; it is never null after construction, because a null argument is
	 * replaced by an empty instance.
	 */
	private DataImportCategory dataImportCategory;
	
	/**
	 * Query filter whose only field set here is the import id, copied from the bean at
	 * construction and again on each change of the idDataImport field.
	 */
	private VDataImportCategory dataImportCategoryFilterData;
	/**
	 * Last loaded assigned rows, also scanned by the duplicate check, so it has to be reloaded
	 * after every add or remove.
	 */
	private List<VDataImportCategory> dataImportCategoryList;
	
	/**
	 * Stays false while init runs, so field change events posted during form construction are
	 * dropped by the change handler.
	 */
	private boolean viewInitialized = false;
	
	public DataImportCategoryPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, DataImportCategoryView view,
			DataImportCategory dataImportCategory) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.dataImportCategory = dataImportCategory == null ? new DataImportCategory() : dataImportCategory;
		
		dataImportCategoryFilterData = new VDataImportCategory();
		dataImportCategoryFilterData.setIdDataImport(this.dataImportCategory.getIdDataImport());
		dataImportCategoryList = new ArrayList<>();
		viewInitialized = false;
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CATEGORY_NP"));
		view.init(dataImportCategory, getDataSourceMap());
		updateDataImportCategoryTableData();
		updateDataCategorySelectionData();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// NndataImport entries ordered by opis feed the idDataImport selector.
		dataSourceMap.put("idDataImport", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(NndataImport.class, "opis", true), NndataImport.class));
		return dataSourceMap;
	}

	private void updateDataImportCategoryTableData() {
		// With no import chosen the query is skipped, and the cached list and table keep what they
		// had (an empty list at first).
		if(dataImportCategoryFilterData.getIdDataImport() == null) {
			return;
		}
		// Passes -1 for start and count and a null sort state to the same filter query the lazy
		// table presenter pages with.
		dataImportCategoryList = getEjbProxy().getDataImport().getDataImportCategoryFilterResultList(getMarinaProxy(), -1, -1, dataImportCategoryFilterData, null);
		view.updateDataImportCategoryTableData(dataImportCategoryList);
	}
	
	private void updateDataCategorySelectionData() {
		List<NndataCategory> categoryList = getEjbProxy().getSifranti().getAllEntries(NndataCategory.class, "opis", true);
		view.updateDataCategorySelectionTableData(categoryList);
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Only the import selector matters here; the id is read back from the bean the form was
		// built on, then the assigned table is reloaded.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idDataImport")) {
			dataImportCategoryFilterData.setIdDataImport(dataImportCategory.getIdDataImport());
			updateDataImportCategoryTableData();
		}
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Only clicks carrying a bean whose target class fits NndataCategory are taken as a pick
		// from the all-categories table.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NndataCategory.class)) {
			NndataCategory selectedDataImportCategory = (NndataCategory) event.getSelectedBean();
			doActionOnDataImportCategorySelection(selectedDataImportCategory);
		}
	}
	
	private void doActionOnDataImportCategorySelection(NndataCategory selectedDataImportCategory) {
		// Nothing is added if the category is already listed or no import is chosen; e.g. with
		// categories 3 and 7 listed, clicking 7 does nothing, while clicking 5 adds it and
		// reloads.
		if(!isDataCategoryAlreadyInDataImport(selectedDataImportCategory) && dataImportCategory.getIdDataImport() != null) {
			getEjbProxy().getDataImport().addDataImportCategoryToDataImport(getMarinaProxy(), dataImportCategory.getIdDataImport(), selectedDataImportCategory.getId());
			updateDataImportCategoryTableData();
		}
	}

	private boolean isDataCategoryAlreadyInDataImport(NndataCategory selectedDataImportCategory) {
		// Linear scan by category id over the cached list; an empty list gives false.
		for(VDataImportCategory dataImportCategoryItem : dataImportCategoryList) {
			if(NumberUtils.isEqualTo(dataImportCategoryItem.getIdDataCategory(), selectedDataImportCategory.getId())) {
				return true;
			}
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		if(event.getBean() != null && event.getBean().getClass().isAssignableFrom(VDataImportCategory.class)) {
			doActionOnDataImportCategoryDeleteClick((VDataImportCategory) event.getBean());
		} 
	}
	
	/**
	 * The parameter shadows the field: both ids passed to the service come from the clicked row,
	 * while the guard below tests the filter's import id.
	 */
	private void doActionOnDataImportCategoryDeleteClick(VDataImportCategory dataImportCategory) {
		if(dataImportCategoryFilterData.getIdDataImport() == null) {
			return;
		}
		getEjbProxy().getDataImport().removeDataImportCategoryFromDataImport(getMarinaProxy(), dataImportCategory.getIdDataImport(), dataImportCategory.getIdDataCategory());
		// Reloading keeps the cached list in step for the duplicate check before the confirmation
		// is shown.
		updateDataImportCategoryTableData();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
}
