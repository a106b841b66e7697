/*
 * Lists what OwnerEmailSearchPresenter needs from its search window. init must come first, because
 * the add filter methods and clearing depend on what it builds. addOwnerEmailTable returns the
 * table's presenter so the search presenter can start searches.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerEmailSearchView extends BaseView {

	public void init(VKupciEmail kupciEmailFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void addKupciIdMemberFilter();
	
	public void addKupciPriimekFilter();
	
	public void addKupciImeFilter();

	public void addKupciManagerFilter();

	public void addKupciVrstaFilter();

	public OwnerEmailTablePresenter addOwnerEmailTable(ProxyData proxyData, Class<?> callerClass, VKupciEmail kupciEmailFilterData);

	public void clearAllFormFields();
	
	public void showResultsOnSearch();

	public void setSearchButtonEnterKeyClickShortcut();

	public void removeSearchButtonClickShortcut();
}
