/*
 * Contract between the berth-picking panel presenter and its view: building the form and tables,
 * filling the selected-berths table, and showing or enabling parts of the panel.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthSelectionMainView extends BaseView {
	
	void init(Map<String, ListDataSource<?>> dataSourceMap, Nnprivez berthFilterData, String selectedBerthsPropertySetId);
	
	/**
	 * Builds the results table with its own presenter and returns that presenter so the caller can
	 * trigger searches.
	 */
	BerthWithVesselsTablePresenter addBerthWithVesselsTable(ProxyData proxyData, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData);
	
	void showWarning(String string);
	
	void updateSelectedBerthsTableData(List<Nnprivez> nnprivezList);
	
	void appendSelectedBerthsTableData(List<Nnprivez> nnprivezList);
	
	void setBerthFiltersVisible(boolean visible);
	
	void setBerthWithVesselsTableViewVisible(boolean visible);
	
	void addLocationField();
	
	/**
	 * Callers check this before setLocationFieldEnabled.
	 */
	boolean isLocationFieldInitialized();
	
	void setLocationFieldEnabled(boolean enabled);
}
