/*
 * Builds the Vaadin window for editing an SQL script. A bean field group bound to the script and a
 * field creator produce the fields, which go into a bordered two-column grid with the common
 * buttons layout below it. The query row pairs a disabled name field with search and clear links
 * that post query events to the presenter's bus. Presenter calls reach single fields through the
 * field group by property id, so init must run before any setter.
 */
package si.galsavo.mmweb.views.userqueries;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicTextArea;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class UserQueryFormViewImpl extends BaseViewWindowImpl implements UserQueryFormView {
	
	/**
	 * Created in init. Every field accessor below looks fields up here by property id.
	 */
	private BeanFieldGroup<SqlScripts> sqlScriptsForm;
	private FieldCreator<SqlScripts> sqlScriptsFieldCreator;

	public UserQueryFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SqlScripts sqlScripts, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sqlScripts, dataSourceMap);		
		initLayout();
	}

	/**
	 * The field creator gets the same field group and bean, and the later getField lookups depend
	 * on that.
	 */
	private void initFormsAndFieldCreators(SqlScripts sqlScripts, Map<String, ListDataSource<?>> dataSourceMap) {
		sqlScriptsForm = getProxy().getWebUtilityManager().createFormForBean(SqlScripts.class, sqlScripts);
		sqlScriptsFieldCreator = new FieldCreator<>(SqlScripts.class, sqlScriptsForm, dataSourceMap, getPresenterEventBus(), sqlScripts, getProxy().getFieldCreatorProxyData());
	}
	private void initLayout() {
		// A grid of 2 columns by 5 rows, one row for each entry placed below: sifra, naziv, the
		// query row, filename and the SQL text.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 5, getProxy().getStyleGenerator());
		
		Component sifraField = sqlScriptsFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = sqlScriptsFieldCreator.createComponentByPropertyID("naziv");
		Component fileNameField = sqlScriptsFieldCreator.createComponentByPropertyID("filename");
		Component sqlField = sqlScriptsFieldCreator.createComponentByPropertyID("sqlQuery");
		// The SQL area gets a fixed size of 1000 by 400 pixels and spans both grid columns.
		sqlField.setHeight(400, Sizeable.Unit.PIXELS);
		sqlField.setWidth(1000, Sizeable.Unit.PIXELS);
		
		int row = 0;
		// Only sifra takes a single cell. Each later row spans columns 0 to 1.
		contentGrid.addComponent(sifraField, 0, row);
		
		row++;
		contentGrid.addComponent(opisField, 0, row, 1, row);
		
		row++;
		contentGrid.addComponent(getQueryLayout(), 0, row, 1, row);
		
		row++;
		contentGrid.addComponent(fileNameField, 0, row, 1, row);
		
		row++;
		contentGrid.addComponent(sqlField, 0, row, 1, row);	
		
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	private HorizontalLayout getQueryLayout() {
		HorizontalLayout queryLayout = new HorizontalLayout();
		queryLayout.setSpacing(true);
		
		// Disabled, so the name changes only through the search and clear links. The presenter
		// answers those by updating the script's idQuery.
		Component queryNameField = sqlScriptsFieldCreator.createDisabledComponentByPropertyID("queryName");
		queryNameField.setWidth(90, Sizeable.Unit.POINTS);
		queryLayout.addComponent(queryNameField);
		
		// A click posts ShowQueryManagerViewEvent. The presenter answers by opening the query
		// picker, filtered by the current query name.
		SearchButton querySearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), 
				new QueryEvents.ShowQueryManagerViewEvent().setId("QUERY_ID"));
		queryLayout.addComponent(querySearchButton);
		queryLayout.setComponentAlignment(querySearchButton, Alignment.BOTTOM_LEFT);
		
		// A click posts ClearQueryEvent. The presenter then drops the linked query id and blanks
		// both query fields.
		DeleteButton queryDeleteButton = getProxy().getWebUtilityManager().createDeleteButtonLink(getPresenterEventBus(), 
				new QueryEvents.ClearQueryEvent().setId("QUERY_ID"));
		queryLayout.addComponent(queryDeleteButton);
		queryLayout.setComponentAlignment(queryDeleteButton, Alignment.BOTTOM_LEFT);		
		
		return queryLayout;
	}	
	
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}
	
	
	@Override
	public void setSifraFieldInputRequired() {
		// Needs init to have run first, because the field group is created there.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sqlScriptsForm.getField("sifra"));
	}
	
	@Override
	public void setNazivFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sqlScriptsForm.getField("naziv"));
	}
	
	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		sqlScriptsForm.getField("sifra").setEnabled(enabled);
	}

	@Override
	public void setSqlFieldEnabled(boolean enabled) {
		sqlScriptsForm.getField("sqlQuery").setEnabled(enabled);
	}
	
	/**
	 * Read-only keeps the SQL visible but not editable. The presenter fills it from the linked
	 * query instead.
	 */
	@Override
	public void setSqlFieldReadOnly(boolean readOnly) {
		sqlScriptsForm.getField("sqlQuery").setReadOnly(readOnly);
	}	
	
	/**
	 * Casts to a text field to set the value directly. A field of any other type would throw
	 * ClassCastException.
	 */
	@Override
	public void setQueryNameFieldValue(String value) {
		((AbstractTextField)sqlScriptsForm.getField("queryName")).setValue(value);
	}
	/**
	 * Like the name setter, this depends on the sqlQuery field being a BasicTextArea.
	 */
	@Override
	public void setSqlQueryFieldValue(String value) {
		((BasicTextArea)sqlScriptsForm.getField("sqlQuery")).setValue(value);
	}
	
	@Override
	public void showQueryManagerView(QueryDB queryFilterData) {
		// Opens the query picker on this form's presenter bus, where the form presenter listens
		// for QuerySelectionSuccessEvent.
		getProxy().getViewShower().showQueryManagerView(getPresenterEventBus(), true, queryFilterData);
	}	
	
	
}
