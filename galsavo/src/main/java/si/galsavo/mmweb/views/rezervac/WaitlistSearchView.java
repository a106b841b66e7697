/*
 * Contract the search presenter drives. It sets up the form from a filter object and named option
 * lists, adds the result table and returns that table's presenter. It changes single fields by the
 * same property ids that key the option map, and reloads the area and berth lists.
 */
package si.galsavo.mmweb.views.rezervac;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WaitlistSearchView extends BaseView {
	
	void init(VWaitlist waitlistFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	void closeView();
	
	WaitlistTablePresenter addWaitlistTable(ProxyData proxy, VWaitlist waitlistFilterData);
	void showResultsOnSearch();
	void clearFieldValueById(String propertyId);
	void setFieldEnabledById(String propertyId, boolean enabled);
	void setFieldVisibleById(String propertyId, boolean visible);
	
	void updateAreaField(List<Nnobjekt> areaList);
	void updateIdPrivezField(List<Nnprivez> berthList);
	
}
