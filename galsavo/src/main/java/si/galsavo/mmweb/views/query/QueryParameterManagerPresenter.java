/*
 * Extends the parameter search presenter with insert and edit actions for the parameters of one
 * query. The superclass constructor builds the filter form and table and runs the first search.
 * Only after that does this constructor store the view and query id and set up the insert and edit
 * buttons, so initView runs once the table already exists. Table selection events load the chosen
 * entity, toggle the edit button and open the form. A successful database write reloads the table
 * from its first page.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.QueryParameter;
import si.galsavo.mm.utils.data.QueryParameterViewData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class QueryParameterManagerPresenter extends QueryParameterSearchPresenter {
	
	private QueryParameterManagerView view;
	
	/**
	 * Set only by table selection changes. It is null until a row is selected and again after the
	 * selection is cleared.
	 */
	private QueryParameter selectedQueryParameter;
	private Long idQuery;
	
	public QueryParameterManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, QueryParameterManagerView view, Long idQuery, QueryParameter queryParameterFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, idQuery, queryParameterFilterData);
		this.view = view;
		this.idQuery = idQuery;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertQueryParameterButtonEnabled(true);
		view.setEditQueryParameterButtonEnabled(false);
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.InsertQueryParameterEvent event) {
		view.showQueryParameterFormView(idQuery);
	}

	@Subscribe
	public void handleEvent(QueryEvents.EditQueryParameterEvent event) {
		// The edit button is enabled only while selectedQueryParameter is non-null, which is what
		// lets this handler dereference it.
		view.showQueryParameterFormView(idQuery, selectedQueryParameter.getIdQueryParameter());
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.QueryParameterWriteToDBSuccessEvent event) {
		getQueryParameterTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Accepts the event only when a bean is selected and the target class is
		// QueryParameterViewData or one of its supertypes. Any other selection clears the stored
		// parameter.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(QueryParameterViewData.class)) {			
			QueryParameterViewData queryParameterViewData = (QueryParameterViewData) event.getSelectedBean();
			// The row holds only view data, so the full entity is read again by its id through the
			// entity manager.
			selectedQueryParameter = getProxy().getEjbProxy().getEntityManager().find(QueryParameter.class, queryParameterViewData.getIdQueryParameter());
		} else {
			selectedQueryParameter = null;
		}
		view.setEditQueryParameterButtonEnabled(selectedQueryParameter != null);
		if(selectedQueryParameter != null) {
			// Selecting a row also opens the edit form right away, the same as pressing edit.
			view.showQueryParameterFormView(idQuery, selectedQueryParameter.getIdQueryParameter());
		}
	}
}
