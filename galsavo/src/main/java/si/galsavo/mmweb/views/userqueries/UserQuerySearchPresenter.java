/*
 * Drives the window listing saved query scripts. The constructor sets the translated caption and
 * initialises the view. It then asks the view to create the query table, which returns the table's
 * presenter, and runs the first search. Search clicks rerun the search from the first page and
 * tell the view to show results, while clear clicks empty the form fields.
 */
package si.galsavo.mmweb.views.userqueries;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class UserQuerySearchPresenter extends BasePresenter  {

    private UserQuerySearchView view;
    private UserQueryTablePresenter userQueryTablePresenter;
    private SqlScripts sqlScriptsFilterData;
    
    public UserQuerySearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
    		UserQuerySearchView view, SqlScripts sqlScriptsFilterData) {
        super(globalEventBus, presenterEventBus, proxy, view);
        this.view = view;
        this.sqlScriptsFilterData = sqlScriptsFilterData;
        
        view.setViewCaption(proxy.getTranslation("QUERY_REPORTS"));
        setDefaultFilterValues(sqlScriptsFilterData);
        view.init(sqlScriptsFilterData, null);
		// Must run before the first search, because the view creates and returns the presenter
		// that performs it.
		userQueryTablePresenter = view.addUserQueryTable(getProxy(), sqlScriptsFilterData);
		
		userQueryTablePresenter.goToFirstPageAndSearch();
    }
    
    private void setDefaultFilterValues(SqlScripts sqlScriptsFilterData) {
	}

    @Subscribe
    public void handleEvent(ButtonSearchClickedEvent event) {
    	// Paging is reset to the first page before every search. The view is then told to show the
    	// results.
    	userQueryTablePresenter.goToFirstPageAndSearch();
    	view.showResultsOnSearch();
    }

    @Subscribe
    public void handleEvent(ButtonClearClickedEvent event) {
    	view.clearAllFormFields();
    }
    
    public UserQueryTablePresenter getUserQueryTablePresenter() {
    	return userQueryTablePresenter;
	}
    
    public SqlScripts getSqlScriptsFilterData() {
    	return sqlScriptsFilterData;
    }
    
}
