/*
 * Fills a quick-selection panel with one button per material group and passes the chosen group on
 * to the rest of the application. The constructor runs init, which sets the caption only outside
 * the PC version, fills defaults on the passed filter, builds the view and then loads the groups,
 * so view.init must come before any button is added. A click in the view arrives here as a
 * selection success event; the presenter closes the view and reposts the same event on the global
 * bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class WarehouseMaterialGroupQuickSelectionPresenter extends BasePresenter {

	private WarehouseMaterialGroupQuickSelectionView view;
	
	private SGrupe materialGroupFilterData;
	private List<SGrupe> materialGroups;
	
	public WarehouseMaterialGroupQuickSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WarehouseMaterialGroupQuickSelectionView view, SGrupe materialGroupFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.materialGroupFilterData = materialGroupFilterData;
		init();
	}
	
	private void init() {
		if(!getProxy().isPcVersion()) {
			view.setViewCaption(getProxy().getTranslation("GROUP_NP"));
		}
		setDefaultFilterValues();
		view.init();
		addMaterialGroupQuickSelections();
	}
	
	private void setDefaultFilterValues() {
		// Blank or null values get defaults: quick selection YES, the current warehouse, and an
		// empty warehouse allowed. The location defaults apply only when the marina locations
		// module is on.
		if(StringUtils.isBlank(materialGroupFilterData.getQuickSelection())) {
			materialGroupFilterData.setQuickSelection(YesNoKey.YES.engVal());
		}
		if(StringUtils.isBlank(materialGroupFilterData.getIdLokacije())) {
			materialGroupFilterData.setIdLokacije(getProxy().getWarehouseId());
		}
		if(Objects.isNull(materialGroupFilterData.getWarehouseCanBeEmpty())) {
			materialGroupFilterData.setWarehouseCanBeEmpty(true);
		}
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			if(Objects.isNull(materialGroupFilterData.getNnlocationId())) {
				materialGroupFilterData.setNnlocationId(getProxy().getLocationId());
			}
			if(Objects.isNull(materialGroupFilterData.getLocationCanBeEmpty())) {
				materialGroupFilterData.setLocationCanBeEmpty(true);
			}
		}
	}
	
	private void addMaterialGroupQuickSelections() {
		materialGroups = getMaterialGroupsForQuickSelection();
		for(SGrupe materialGroup : materialGroups) {
			view.addGroupSelectionButton(materialGroup);
		}
	}
	
	/**
	 * At most two queries are run: the first is limited to the user's departments, and if it
	 * returns null or an empty list, a second runs without that limit. For example, a user whose
	 * departments match no quick-selection group still gets every group the second query returns.
	 */
	private List<SGrupe> getMaterialGroupsForQuickSelection() {
		// The query uses a freshly built filter, not the object passed to the constructor.
		SGrupe materialGroupFilterData = getMaterialGroupFilterData();
		materialGroupFilterData.setFilterByUserDepartments(true);
		List<SGrupe> materialGroups = getEjbProxy().getWarehouseMaterialGroup().getAllSGrupeFilterResultList(getProxy().getMarinaProxy(), materialGroupFilterData);
		if(Utils.isNotNullOrEmpty(materialGroups)) {
			return materialGroups;
		} else {
			materialGroupFilterData.setFilterByUserDepartments(false);
			return getEjbProxy().getWarehouseMaterialGroup().getAllSGrupeFilterResultList(getProxy().getMarinaProxy(), materialGroupFilterData);
		}
	}
	
	private SGrupe getMaterialGroupFilterData() {
		SGrupe filterData = new SGrupe();
		filterData.setQuickSelection(YesNoKey.YES.engVal());
		filterData.setIdLokacije(getProxy().getWarehouseId());
		filterData.setWarehouseCanBeEmpty(true);
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)){
			filterData.setNnlocationId(getProxy().getLocationId());
			filterData.setLocationCanBeEmpty(true);
		}
		return filterData;
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseMaterialGroupSelectionSuccessEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	public WarehouseMaterialGroupQuickSelectionView getView() {
		return view;
	}
}
