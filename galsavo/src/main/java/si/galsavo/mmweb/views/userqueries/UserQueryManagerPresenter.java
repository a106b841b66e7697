/*
 * Extends the user query search presenter with management. It tracks the script selected in the
 * table, enables the edit button only while one is selected, and opens forms for it. A plain
 * selection opens the report form for the chosen script. A right click or the edit button opens
 * the edit form, and the insert button opens the edit form with a new empty script. When a
 * UserQueryWriteToDBSuccessEvent arrives, the table search runs again.
 */
package si.galsavo.mmweb.views.userqueries;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.UserQueryEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class UserQueryManagerPresenter extends UserQuerySearchPresenter {

	private UserQueryManagerView view;
	
	/**
	 * Null when no SqlScripts row is selected. It always matches the edit button's enabled state.
	 */
	private SqlScripts selectedSqlScripts;

	public UserQueryManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			UserQueryManagerView view, SqlScripts sqlScriptsFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, sqlScriptsFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	private void setFieldsEnabledOrDisabled() {
		view.setEditUserQueryButtonEnabled(selectedSqlScripts != null);
	}
	
	
	@Subscribe
	public void handleEvent(UserQueryEvents.EditUserQueryEvent event) {
		showUserQueryFormViewFromSelectedObject();
	}
	
	
	@Subscribe
	public void handleEvent(UserQueryEvents.InsertUserQueryEvent event) {
		SqlScripts sqlScripts = new SqlScripts();
		view.showUserQueryFormView(sqlScripts);
	}
	private void showUserQueryFormViewFromSelectedObject() {
		// Reloads the script by its sifra instead of using the table bean, so the form works on
		// the stored entity.
		SqlScripts sqlScripts = getEjbProxy().getUtils().findEntity(SqlScripts.class, selectedSqlScripts.getSifra());
		view.showUserQueryFormView(sqlScripts);		
	}	
	
	private void showUserQueryReportFormViewFromSelectedObject() {
		SqlScripts sqlScripts = getEjbProxy().getUtils().findEntity(SqlScripts.class, selectedSqlScripts.getSifra());
		view.showUserQueryReportFormView(sqlScripts);		
	}	
	
	@Subscribe
	public void handleEvent(UserQueryEvents.UserQueryWriteToDBSuccessEvent event) {
		getUserQueryTablePresenter().search();
	}
	
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// An empty selection, or one of another class, clears the choice, which disables edit.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(SqlScripts.class)) {
			selectedSqlScripts = (SqlScripts)event.getSelectedBean();
		} else {
			selectedSqlScripts = null;
		}
		
		setFieldsEnabledOrDisabled();
		if(selectedSqlScripts != null) {
			showUserQueryReportFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(SqlScripts.class)) {
			selectedSqlScripts = (SqlScripts)event.getSelectedBean();
		} else {
			selectedSqlScripts = null;
		}
		
		setFieldsEnabledOrDisabled();
		if(selectedSqlScripts != null) {
			showUserQueryFormViewFromSelectedObject();
		}
	}
	
	
}
