/*
 * Backs a window where the user picks a department, sees the material groups already linked to it,
 * and adds or removes links. A second table lists groups filtered by name. Construction runs init,
 * which builds the view and loads both tables. After that, Guava EventBus handlers react to events
 * from the view, call the warehouse backend, and reload the affected table. The department bean
 * and the name filter bean are bound into the view's forms, so the handlers read the user's
 * current choices directly from them.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.DepartmentMaterialGroup;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class DepartmentMaterialGroupPresenter extends BasePresenter{

	private DepartmentMaterialGroupView view;
	/**
	 * Bound into the view's department form, so its department code always holds the current
	 * selection; a null argument is replaced by an empty bean.
	 */
	private DepartmentMaterialGroup departmentMaterialGroup;
	/**
	 * Bound into the view's filter form; only its naziv is set here, from text-change events,
	 * before each filtered reload.
	 */
	private SGrupe materialGroupFilterData;

	/**
	 * Null until a department is first chosen, and kept unchanged while the code is blank; the
	 * duplicate check reads it.
	 */
	private List<SGrupe> materialGroupsInDepartmentList;

	/**
	 * Stays false while init runs, so any form-change event fired while the view is being built
	 * does not trigger a department reload.
	 */
	private boolean viewInitialized = false;

	public DepartmentMaterialGroupPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			DepartmentMaterialGroupView view, DepartmentMaterialGroup departmentMaterialGroup) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.departmentMaterialGroup = departmentMaterialGroup == null ? new DepartmentMaterialGroup() : departmentMaterialGroup;
		this.materialGroupFilterData = new SGrupe();
		this.viewInitialized = false;
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("DEPARTMENTS_AND_MATERIAL_GROUPS"));
		view.init(departmentMaterialGroup, materialGroupFilterData, getDataSourceMap());
		updateMaterialGroupsInDepartmentData();
		updateMaterialGroupsFilteredData();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("departmentCode", new ListDataSource(getEjbProxy().getSifranti().getAllEntries(Ndepartment.class, "opis", true), Ndepartment.class));
		return dataSourceMap;
	}

	/**
	 * Skips the backend call while no department is chosen, so the table keeps its previous rows.
	 */
	private void updateMaterialGroupsInDepartmentData() {
		if(StringUtils.isBlank(departmentMaterialGroup.getDepartmentCode())){
			return;
		}
		materialGroupsInDepartmentList = getEjbProxy().getWarehouseMaterialGroup().getMaterialGroupsForDepartment(departmentMaterialGroup.getDepartmentCode());
		view.updateMaterialGroupsInDepartmentTableData(materialGroupsInDepartmentList);
	}

	/**
	 * Reloads the lower table from the backend using the shared filter bean as the criteria.
	 */
	private void updateMaterialGroupsFilteredData() {
		List<SGrupe> materialGroupsFilteredList = getEjbProxy().getWarehouseMaterialGroup().getSGrupeFilterResultList(getMarinaProxy(), 0, 100, materialGroupFilterData, null);
		view.updateMaterialGroupsFilteredTableData(materialGroupsFilteredList);
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized){
			return;
		}
		// Only a change of the department field reloads the upper table; changes to other bound
		// fields are ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "departmentCode")){
			updateMaterialGroupsInDepartmentData();
		}
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// The target-class check passes when that class is SGrupe or a supertype of it. Both
		// tables hold SGrupe rows, so a click in either table reaches the add path.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(SGrupe.class)){
			SGrupe selectedMaterialGroup = (SGrupe) event.getSelectedBean();
			doActionOnMaterialGroupSelection(selectedMaterialGroup);
		}
	}
	
	private void doActionOnMaterialGroupSelection(SGrupe selectedMaterialGroup) {
		// A click on a row of the upper table is a no-op, because that group is already in the
		// department list.
		if(StringUtils.isBlank(departmentMaterialGroup.getDepartmentCode()) || isMaterialGroupAlreadyInDepartment(selectedMaterialGroup)){
			return;
		}
		getEjbProxy().getWarehouseMaterialGroup().addMaterialGroupToDepartment(getMarinaProxy(), departmentMaterialGroup.getDepartmentCode(), selectedMaterialGroup.getIdGrupa());
		updateMaterialGroupsInDepartmentData();
	}

	/**
	 * Matches on trimmed idGrupa, so an id that differs only in surrounding spaces counts as the
	 * same group.
	 */
	private boolean isMaterialGroupAlreadyInDepartment(SGrupe selectedMaterialGroup) {
		for(SGrupe materialGroup : materialGroupsInDepartmentList){
			if(StringUtils.areTrimmedStrEql(materialGroup.getIdGrupa(), selectedMaterialGroup.getIdGrupa())){
				return true;
			}
		}
		return false;
	}

	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		if(event.getBean() != null && event.getBean().getClass().isAssignableFrom(SGrupe.class)){
			doActionOnMaterialGroupDeleteClick((SGrupe) event.getBean());
		}
	}

	private void doActionOnMaterialGroupDeleteClick(SGrupe materialGroup) {
		// Reloads from the backend after the removal rather than editing the cached list, so the
		// table shows what was actually stored.
		getEjbProxy().getWarehouseMaterialGroup().removeMaterialGroupFromDepartment(getMarinaProxy(), departmentMaterialGroup.getDepartmentCode(), materialGroup.getIdGrupa());
		updateMaterialGroupsInDepartmentData();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));		
	}

	@Subscribe
	public void handleEvent(TextValueChangeEvent event) {
		// The view posts the filter text under the property id "naziv"; the comparison ignores
		// surrounding spaces.
		if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "naziv")){
			doActionOnMaterialGroupFilterChange(event.getValue());
		}
	}

	private void doActionOnMaterialGroupFilterChange(String filter) {
		materialGroupFilterData.setNaziv(filter);
		updateMaterialGroupsFilteredData();		
	}
}
