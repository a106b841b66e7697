/*
 * Defines the calls a presenter makes on a window that shows physical indicators. init is called
 * with the bound bean and its data sources, and refreshContainerData with a title and a name/value
 * list. Other calls toggle groups of components for contract, length, flag and type, set vessel
 * counts, manage an optional location field and a back button, and switch the vessel length bounds
 * to dual measure components.
 */
package si.galsavo.mmweb.views.statistics;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.utils.data.StatisticsBindData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PhysicalIndicatorsView extends BaseView {
	
	void init(StatisticsBindData statisticsBindData, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void refreshContainerData(String title, List<NameValueData> nameValueDataList);
	void setVisibleComponentsForContract(boolean visible);
	void setVisibleComponentsForLength(boolean visible);
	void setVisibleComponentsForFlag(boolean visible);
	void setVisibleComponentsForType(boolean visible);
	void setBackButtonVisible(boolean visible);
	boolean isBackButtonVisible();
	void setNumContractVesselsOnExitFieldValue(Integer numContractVesselsOnExit);
	void setNumTransitVesselsOnExitFieldValue(Integer numTransitVesselsOnExit);
	void setNumTotalVesselsFieldValue(Integer numTotalVessels);
	void addLocationField();
	boolean isLocationFieldInitialized();
	void setLocationFieldEnabled(boolean enabled);
	/**
	 * The boolean passed to both replace methods sets whether the secondary measure part of the
	 * new component is enabled.
	 */
	void replaceLowerBoundaryVesselLengthWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void replaceUpperBoundaryVesselLengthWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void showContextClickOptionsView();
	void showUserShortcutFormView(UserShortcut userShortcut);
	
}
