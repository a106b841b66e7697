/*
 * Lists what the owner activity search presenter calls on its view: init with filter data and
 * lookup lists comes first, the owner filter methods follow only for an unknown owner, and
 * addOwnerActivityTable then returns the table presenter used for every later search.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerActivitySearchView extends BaseView {

	void init(VKupciActivity kupciActivityFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	void addKupciIdMemberFilter();

	void addKupciPriimekFilter();

	void addKupciImeFilter();

	void addKupciManagerFilter();

	void addKupciVrstaFilter();

	void addKupciNdrzavaFilter();

	void addKupciKodaJezikaFilter();

	OwnerActivityTablePresenter addOwnerActivityTable(ProxyData proxy, Class<?> callerClass, VKupciActivity kupciActivityFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
	
	void setSearchButtonEnterKeyClickShortcut();
	
	void removeSearchButtonClickShortcut();

	void setKupciActivityFilterDataSource(VKupciActivity kupciActivityFilterData);

}
