/*
 * Lazy-loading table presenter for maintenance tasks. Its overrides of getNumberOfResults and
 * getResultList both query the maintenance service with the filter bean held by reference, so
 * changes the search form makes to that object show up on the next search. At construction it sets
 * up the table, registers one CSS rule per active status color pair, and shows the asset and
 * checklist columns according to the filter's main type.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class MaintenanceTaskTablePresenter extends LazyPresenter<VMaintenanceTask> {
	
	private MaintenanceTaskTableView view;
	private VMaintenanceTask maintenanceTaskFilterData;
	
	public MaintenanceTaskTablePresenter(EventBus mainEventBus, EventBus viewEventBus, ProxyData proxy, MaintenanceTaskTableView view, VMaintenanceTask maintenanceTaskFilterData) {
		super(mainEventBus, viewEventBus, proxy, view, VMaintenanceTask.class);
		this.view = view;
		this.maintenanceTaskFilterData = maintenanceTaskFilterData;
		init();
	}

	private void init() {
		// idMaintenanceTask is the item id property; the row count comes from Config, and
		// "default" names the table property set.
		view.initView(VMaintenanceTask.class, "idMaintenanceTask", getNumberOrRows(), getTablePropertySetId());
		addDynamicCustomColors();
		view.addCellStyleGenerator(getProxy());
		setColumnsVisibility();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	private void addDynamicCustomColors() {
		List<ColorRGBData> colorDataList = getColorRBGDataListForMaintenanceTasks();
		for (ColorRGBData color : colorDataList) {
			// One rule per active status; two statuses with the same colors yield two identical
			// rules.
			view.addCssStyle(getTableCssStyleForColorData(color));
		}
	}

	private List<ColorRGBData> getColorRBGDataListForMaintenanceTasks() {
		List<ColorRGBData> colorList = new ArrayList<>();

		List<MaintenanceStatus> maintenanceStatuses = getEjbProxy().getSifranti().getAllActiveEntries(MaintenanceStatus.class, "active", YesNoKey.YES.engVal());
		for (MaintenanceStatus maintenanceStatus : maintenanceStatuses) {
			colorList.add(new ColorRGBData(maintenanceStatus.getColor(), maintenanceStatus.getTextColor()));
		}
		return colorList;
	}
	
	/**
	 * For a background CSV of "255,0,0" and a blank foreground, this emits ".v-table
	 * .v-table-cell-content-" plus the suffix, then "{font-weight: bold;background-color:
	 * rgb(255,0,0);}". A blank color contributes no declaration.
	 */
	private String getTableCssStyleForColorData(ColorRGBData color) {
		StringBuilder cssBuilder = new StringBuilder();
		cssBuilder.append(".v-table .v-table-cell-content-");
		cssBuilder.append(getTableRowCssAppendixFromCSVColors(color.getBackgroundColorCSV(), color.getForegroundColorCSV()));
		cssBuilder.append("{");
		cssBuilder.append("font-weight: bold;");
		
		if(StringUtils.isNotBlank(color.getBackgroundColorCSV())){
			cssBuilder.append("background-color: rgb(" + color.getBackgroundColorCSV() + ");");
		}
		if(StringUtils.isNotBlank(color.getForegroundColorCSV())){
			cssBuilder.append("color: rgb(" + color.getForegroundColorCSV() + ");");
		}
		cssBuilder.append("}");
		return cssBuilder.toString();
	}

	/**
	 * The suffix is "color-" followed by the dashed background and then the dashed foreground,
	 * with nothing between them; with both blank it is just "color-".
	 */
	public static String getTableRowCssAppendixFromCSVColors(String backgroundColorCSV, String foregroundColorCSV) {
		String cssAppendix = "color-";
		if(StringUtils.isNotBlank(backgroundColorCSV)){
			cssAppendix += StringUtils.replaceCSVStringWithDashes(backgroundColorCSV);
		}
		if(StringUtils.isNotBlank(foregroundColorCSV)){
			cssAppendix += StringUtils.replaceCSVStringWithDashes(foregroundColorCSV);
		}
		return cssAppendix;
	}
	
	private void setColumnsVisibility() {
		// getMainType() must be non-null, as in the search presenter.
		view.setColumnVisible("assetName", maintenanceTaskFilterData.getMainType().isAsset());
		view.setColumnVisible("checklistName", maintenanceTaskFilterData.getMainType().isChecklist());
	}
	
	@Override
	public Long getNumberOfResults() {
		// The count uses the same filter bean as the page query, so paging totals match the rows
		// shown.
		return getProxy().getEjbProxy().getMaintenance().getMaintenanceTaskFilterResultsCount(getMarinaProxy(), maintenanceTaskFilterData);
	}
	
	@Override
	public List<VMaintenanceTask> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count come from the lazy base class for the page shown, and
		// userPropSortStates keeps the user's sort order by property.
		return getProxy().getEjbProxy().getMaintenance().getMaintenanceTaskFilterResultList(getMarinaProxy(), startIndex, count, maintenanceTaskFilterData, userPropSortStates);
	}
}
