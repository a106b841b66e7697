/*
 * Drives the edit form for one stored SQL script. The constructor chooses insert or edit by
 * whether the script already has a sifra, then sets the caption and fills the view. Query
 * selection, query clearing and the confirm and cancel buttons arrive as bus events. Selecting or
 * clearing a query rewrites the script's idQuery and refreshes the linked query's name and SQL in
 * the form. Confirm sends the script and the insert flag to the user query service, and on success
 * closes the form and announces the saved script on the global bus.
 */
package si.galsavo.mmweb.views.userqueries;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.events.main.UserQueryEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class UserQueryFormPresenter extends BasePresenter {
	
	private UserQueryFormView view;
	private SqlScripts sqlScripts;
	
	/**
	 * Fixed at construction. A script with no sifra counts as new, and only then is the sifra
	 * field editable.
	 */
	private boolean insertOperation;

	public UserQueryFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			UserQueryFormView view, SqlScripts sqlScripts) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sqlScripts = sqlScripts;
		this.insertOperation = sqlScripts.getSifra() == null;
		view.setViewCaption(getViewCaption());
		init();
	}
	private String getViewCaption() {
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("QUERY_REPORTS"))).append(" - ").toString();
		if(insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}	
	private void init() {
		view.init(sqlScripts, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		// A new script has no linked query to look up yet, so the name and SQL fields are filled
		// only when editing.
		if(!insertOperation) {
			setQueryName();
		}
	}
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setNazivFieldInputRequired();
	}
	private void setFieldsEnabledOrDisabled() {
		view.setSifraFieldEnabled(insertOperation);
		view.setSqlFieldReadOnly(true);
	}
	private void setQueryName() {
		// Both displayed fields are cleared to null when there is no linked query id or when the
		// lookup finds nothing.
		if(Objects.nonNull(sqlScripts.getIdQuery())) {
			QueryDB query = getEjbProxy().getUtils().findEntity(QueryDB.class, sqlScripts.getIdQuery());
			view.setQueryNameFieldValue(Objects.nonNull(query) ? query.getName() : null);
			view.setSqlQueryFieldValue(Objects.nonNull(query) ? query.getSql() : null);
		} else {
			view.setQueryNameFieldValue(null);
			view.setSqlQueryFieldValue(null);
		}
	}	
	
	
	@Subscribe
	public void handleEvent(QueryEvents.ShowQueryManagerViewEvent event) {
		view.showQueryManagerView(getQueryFilterData());
	}
	/**
	 * Presets the query picker's filter with the query name already stored on the script.
	 */
	private QueryDB getQueryFilterData() {
		QueryDB queryFilterData = new QueryDB();
		queryFilterData.setName(sqlScripts.getQueryName());
		return queryFilterData;
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.QuerySelectionSuccessEvent event) {
		doActionOnQuerySelection(event.getEntity().getIdQuery());
	}	
	private void doActionOnQuerySelection(Long idQuery) {
		sqlScripts.setIdQuery(idQuery);
		setQueryName();
	}	
	
	@Subscribe
	public void handleEvent(QueryEvents.ClearQueryEvent event) {
		sqlScripts.setIdQuery(null);
		setQueryName();
	}	
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	private void doActionOnButtonConfirmClick() {
		try {
			// The service both checks and writes. A CheckException keeps the form open and shows
			// its message, so the user can correct the input and confirm again.
			getEjbProxy().getUserQuery().checkAndInsertOrUpdateSqlScripts(getMarinaProxy(), sqlScripts, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new UserQueryEvents.UserQueryWriteToDBSuccessEvent().setEntity(sqlScripts));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	
}
