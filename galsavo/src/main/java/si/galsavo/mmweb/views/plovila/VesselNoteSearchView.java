/*
 * Declares what the vessel-note search presenter needs from its window. That covers one init call
 * with the filter bean and item lists per property, and type and subtype selection tables that are
 * added before they are filled. It also covers a results table whose presenter is returned, plus
 * switches for field visibility and the search button's Enter shortcut.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselNoteSearchView extends BaseView {
	
	void init(VPlovilabelezke plovilabelezkeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void addNplovilabelezkeTypeTable(String propertySetId);
	
	void updateNplovilabelezkeTypeTable(List<NplovilabelezkeType> nplovilabelezkeTypeList);
	
	void addNplovilabelezkeSubtypeTable(String propertySetId);
	
	void updateNplovilabelezkeSubtypeTable(List<NplovilabelezkeSubtype> nplovilabelezkeSubtypeList);
	
	/**
	 * Builds the results table and its presenter, and returns the presenter for the caller to
	 * keep.
	 */
	VesselNoteTablePresenter addVesselNoteTable(ProxyData proxy, Class<?> presenterCaller, VPlovilabelezke plovilabelezkeFilterData);

	void updateSubtypeField(List<NplovilabelezkeSubtype> subtypes);
	
	void setPlovilaImeFilterFieldVisible(boolean visible);

	void setOwnerFilterFieldVisible(boolean visible);

	void setKupciManagerFieldVisible(boolean visible);
	
	void setKupciVrstaFieldVisible(boolean visible);
	
	void setTypeFieldVisible(boolean visible);
	
	void setSubtypeFieldVisible(boolean visible);
	
	void clearAllFormFields();

	void showResultsOnSearch();
	
	void setSearchButtonEnterKeyClickShortcut();
	
	void removeSearchButtonClickShortcut();
}
