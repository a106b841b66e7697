/*
 * Vaadin window that implements the data export form. init creates a BeanFieldGroup over the given
 * NndataExport and a FieldCreator that builds each field by property id, taking choice lists from
 * the presenter's map. The fields are then laid out in a two-column grid. Search and delete links
 * post query and timer events on the presenter bus, tagged with the presenter's slot ids. The
 * setters look fields up in dataExportForm by the same property ids, so they can only run after
 * init.
 */
package si.galsavo.mmweb.views.dataexport;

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
import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.events.main.TimerDataEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class DataExportCodelistFormViewImpl extends BaseViewWindowImpl implements DataExportCodelistFormView {

	/**
	 * Null until init; every setter below reads its field from here by property id.
	 */
	private BeanFieldGroup<NndataExport> dataExportForm;
	private FieldCreator<NndataExport> dataExportFieldCreator;

	public DataExportCodelistFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NndataExport dataExport, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(dataExport, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NndataExport dataExport, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group must exist before the FieldCreator, which receives it and creates its
		// fields from it.
		dataExportForm = getProxy().getWebUtilityManager().createFormForBean(NndataExport.class, dataExport);

		dataExportFieldCreator = new FieldCreator<>(NndataExport.class, dataExportForm, dataSourceMap, getPresenterEventBus(), dataExport,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by ten rows. The layout below uses exactly ten: location/type, name/format,
		// description, file name/file-name query, delimiter/quote, date pattern/locale, number
		// pattern/locale, query/timer, file path and integration/active.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 10, getProxy().getStyleGenerator());

		Component nnlocationIdField = dataExportFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idTypeField = dataExportFieldCreator.createComponentByPropertyID("idType");
		Component idExportFormatField = dataExportFieldCreator.createComponentByPropertyID("idExportFormat");
		Component nameField = dataExportFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component descriptionField = dataExportFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component exportFileNameField = dataExportFieldCreator.createComponentByPropertyID("exportFileName");

		Component delimiterField = dataExportFieldCreator.createComponentByPropertyID("delimiter");
		Component quoteCharacterField = dataExportFieldCreator.createComponentByPropertyID("quoteCharacter");
		Component dateFormatPatternField = dataExportFieldCreator.createComponentByPropertyID("dateFormatPattern");
		Component dateFormatLocaleField = dataExportFieldCreator.createComponentByPropertyID("dateFormatLocale");
		Component numberFormatPatternField = dataExportFieldCreator.createComponentByPropertyID("numberFormatPattern");
		Component numberFormatLocaleField = dataExportFieldCreator.createComponentByPropertyID("numberFormatLocale");
		Component exportFilePathField = dataExportFieldCreator.createComponentByPropertyID("exportFilePath");
		exportFilePathField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component idIntegrationTypeField = dataExportFieldCreator.createComponentByPropertyID("idIntegrationType");
		Component activeField = dataExportFieldCreator.createComponentByPropertyID("active");

		// row advances only on the right-hand cell, so each pair shares one grid row.
		int row = 0;
		contentGrid.addComponent(nnlocationIdField, 0, row);
		contentGrid.addComponent(idTypeField, 1, row++);

		contentGrid.addComponent(nameField, 0, row);
		contentGrid.addComponent(idExportFormatField, 1, row++);

		// In addComponent(c, 0, row, 1, row++), the fifth argument is evaluated after the third
		// and uses the same row value before incrementing. The field therefore spans both columns
		// of a single row, and row moves on by one.
		contentGrid.addComponent(descriptionField, 0, row, 1, row++);

		contentGrid.addComponent(exportFileNameField, 0, row);
		contentGrid.addComponent(getQueryFileNameLayout(), 1, row++);

		contentGrid.addComponent(delimiterField, 0, row);
		contentGrid.addComponent(quoteCharacterField, 1, row++);

		contentGrid.addComponent(dateFormatPatternField, 0, row);
		contentGrid.addComponent(dateFormatLocaleField, 1, row++);

		contentGrid.addComponent(numberFormatPatternField, 0, row);
		contentGrid.addComponent(numberFormatLocaleField, 1, row++);

		contentGrid.addComponent(getQueryLayout(), 0, row);
		contentGrid.addComponent(getTimerLayout(), 1, row++);

		contentGrid.addComponent(exportFilePathField, 0, row, 1, row++);

		contentGrid.addComponent(idIntegrationTypeField, 0, row);
		contentGrid.addComponent(activeField, 1, row++);
		// Puts the active field at the bottom of its grid cell.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);

		// The buttons layout is given the presenter bus, where the presenter's confirm and cancel
		// handlers are subscribed.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	private HorizontalLayout getQueryFileNameLayout() {
		HorizontalLayout queryLayout = new HorizontalLayout();
		queryLayout.setSpacing(true);
		// A disabled field whose text is set only through setQueryNameFileNameFieldValue.
		Component queryNameFileNameField = dataExportFieldCreator.createDisabledComponentByPropertyID("queryNameFileName");
		queryNameFileNameField.setCaption(getProxy().getTranslation("FILE_NAME") + " - " + getProxy().getTranslation("QUERY_NS"));
		queryNameFileNameField.setWidth(90f, Sizeable.Unit.POINTS);
		queryLayout.addComponent(queryNameFileNameField);

		// The event is tagged with QUERY_FILE_NAME_ID, so the presenter records that the file-name
		// slot opened the picker.
		SearchButton queryFileNameSearchButton = getProxy().getWebUtilityManager()
				.createSearchButtonLink(getPresenterEventBus(), new QueryEvents.ShowQueryManagerViewEvent().setId(DataExportCodelistFormPresenter.QUERY_FILE_NAME_ID));
		queryLayout.addComponent(queryFileNameSearchButton);
		queryLayout.setComponentAlignment(queryFileNameSearchButton, Alignment.BOTTOM_LEFT);
		// The clear event carries the same tag, so the presenter nulls only the file-name query
		// id.
		DeleteButton queryFileNameDeleteButton = getProxy().getWebUtilityManager()
				.createDeleteButtonLink(getPresenterEventBus(), new QueryEvents.ClearQueryEvent().setId(DataExportCodelistFormPresenter.QUERY_FILE_NAME_ID));
		queryLayout.addComponent(queryFileNameDeleteButton);
		queryLayout.setComponentAlignment(queryFileNameDeleteButton, Alignment.BOTTOM_LEFT);

		return queryLayout;
	}

	private HorizontalLayout getQueryLayout() {
		HorizontalLayout queryLayout = new HorizontalLayout();
		queryLayout.setSpacing(true);
		Component queryNameField = dataExportFieldCreator.createDisabledComponentByPropertyID("queryName");
		queryNameField.setWidth(90f, Sizeable.Unit.POINTS);
		queryLayout.addComponent(queryNameField);

		// Tagged with QUERY_ID; the presenter sends any id other than QUERY_FILE_NAME_ID to the
		// main query slot.
		SearchButton querySearchButton = getProxy().getWebUtilityManager()
				.createSearchButtonLink(getPresenterEventBus(), new QueryEvents.ShowQueryManagerViewEvent().setId(DataExportCodelistFormPresenter.QUERY_ID));
		queryLayout.addComponent(querySearchButton);
		queryLayout.setComponentAlignment(querySearchButton, Alignment.BOTTOM_LEFT);
		DeleteButton queryDeleteButton = getProxy().getWebUtilityManager()
				.createDeleteButtonLink(getPresenterEventBus(), new QueryEvents.ClearQueryEvent().setId(DataExportCodelistFormPresenter.QUERY_ID));
		queryLayout.addComponent(queryDeleteButton);
		queryLayout.setComponentAlignment(queryDeleteButton, Alignment.BOTTOM_LEFT);

		return queryLayout;
	}

	private HorizontalLayout getTimerLayout() {
		HorizontalLayout timerLayout = new HorizontalLayout();
		timerLayout.setSpacing(true);
		// The timer row has a search link but no delete link, so the timer can be replaced but not
		// cleared from this form.
		Component timerNameField = dataExportFieldCreator.createDisabledComponentByPropertyID("timerName");
		timerNameField.setWidth(111f, Sizeable.Unit.POINTS);
		timerLayout.addComponent(timerNameField);

		SearchButton timerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(),
				new TimerDataEvents.ShowTimerDataManagerViewEvent());
		timerLayout.addComponent(timerSearchButton);
		timerLayout.setComponentAlignment(timerSearchButton, Alignment.BOTTOM_LEFT);

		return timerLayout;
	}

	@Override
	public void showWarning(String warning) {
		// The presenter bus is passed along with the warning.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		// Closes this window.
		close();
	}

	@Override
	public void setNameFieldInputRequired() {
		// Like the other setters, this looks the field up by property id in the form, so it needs
		// init to have run first.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(dataExportForm.getField("name"));
	}

	@Override
	public void setIdExportFormatFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(dataExportForm.getField("idExportFormat"));
	}

	@Override
	public void setQueryNameFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(dataExportForm.getField("queryName"));
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		dataExportForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		dataExportForm.getField("nnlocationId").setVisible(visible);
	}

	@Override
	public void setDelimiterFieldVisible(boolean visible) {
		dataExportForm.getField("delimiter").setVisible(visible);
	}

	@Override
	public void setQuoteCharacterFieldVisible(boolean visible) {
		dataExportForm.getField("quoteCharacter").setVisible(visible);
	}

	@Override
	public void setDateFormatPatternFieldVisible(boolean visible) {
		dataExportForm.getField("dateFormatPattern").setVisible(visible);
	}

	@Override
	public void setDateFormatLocaleFieldVisible(boolean visible) {
		dataExportForm.getField("dateFormatLocale").setVisible(visible);
	}

	@Override
	public void setNumberFormatPatternFieldVisible(boolean visible) {
		dataExportForm.getField("numberFormatPattern").setVisible(visible);
	}

	@Override
	public void setNumberFormatLocaleFieldVisible(boolean visible) {
		dataExportForm.getField("numberFormatLocale").setVisible(visible);
	}

	@Override
	public void setQueryNameFileNameFieldValue(String queryName) {
		((AbstractTextField) dataExportForm.getField("queryNameFileName")).setValue(queryName);
	}

	@Override
	public void setQueryNameFieldValue(String queryName) {
		((AbstractTextField) dataExportForm.getField("queryName")).setValue(queryName);
	}

	@Override
	public void setTimerNameFieldValue(String timerName) {
		((AbstractTextField) dataExportForm.getField("timerName")).setValue(timerName);
	}

	@Override
	public void showQueryManagerView(QueryDB queryFilterData) {
		// The picker gets this window's presenter bus, the bus whose events the presenter handles.
		getProxy().getViewShower().showQueryManagerView(getPresenterEventBus(), true, queryFilterData);
	}

	@Override
	public void showTimerDataManagerView(TimerData timerDataFilterData) {
		// The filter passed in restricts the picker to data export timers.
		getProxy().getViewShower().showTimerDataManagerView(getPresenterEventBus(), true, timerDataFilterData);
	}

}
