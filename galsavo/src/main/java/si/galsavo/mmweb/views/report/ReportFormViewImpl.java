/*
 * Builds and drives a Vaadin window that edits one Porocila bean. init binds the bean into a
 * BeanFieldGroup, builds each input through a FieldCreator and lays the inputs out in a two-column
 * bordered grid, with a common buttons bar after it. The presenter then controls the form through
 * the ReportFormView methods, each of which looks a field up by property id in that same group to
 * enable it, mark it required or set its value. init must run first, because the form and field
 * creator are only assigned there.
 */
package si.galsavo.mmweb.views.report;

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
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ReportFormViewImpl extends BaseViewWindowImpl implements ReportFormView {
	
	/**
	 * Shared by the field creator, which gets it at construction, and by the setters below, which
	 * fetch fields from it by property id.
	 */
	private BeanFieldGroup<Porocila> porocilaForm;
	private FieldCreator<Porocila> porocilaFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public ReportFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String windowCaption) {
		setCaption(windowCaption);
	}

	@Override
	public void init(Porocila porocila, Map<String, ListDataSource<?>> unboundDataContainersMap) {
		// The field creator must exist before initLayout, which builds every component through it.
		initFormsAndFieldCreators(porocila, unboundDataContainersMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Porocila porocila, Map<String, ListDataSource<?>> unboundDataContainersMap) {
		porocilaForm = getProxy().getWebUtilityManager().createFormForBean(Porocila.class, porocila);
		porocilaFieldCreator = new FieldCreator<>(Porocila.class, porocilaForm, unboundDataContainersMap, 
				getPresenterEventBus(), porocila, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Ten rows, 0 to 9, are filled below across two columns.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 10, getProxy().getStyleGenerator());
		Component idKategorijaField = porocilaFieldCreator.createComponentByPropertyID("idKategorija");
		Component stevilkaPorField = porocilaFieldCreator.createComponentByPropertyID("stevilkaPor");
		
		Component naslovPorField = porocilaFieldCreator.createComponentByPropertyID("naslovPor");
		// Fields placed across both columns are stretched to full width so they fill the spanned
		// cells.
		naslovPorField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component opisPorocilaField = porocilaFieldCreator.createComponentByPropertyID("opisPorocila");
		opisPorocilaField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component interniOpisField = porocilaFieldCreator.createComponentByPropertyID("interniOpis");
		interniOpisField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component datotekaPorField = porocilaFieldCreator.createComponentByPropertyID("datotekaPor");
		datotekaPorField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component pdfDirectRptTypeField = porocilaFieldCreator.createComponentByPropertyID("pdfDirectRptType");
		pdfDirectRptTypeField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component idEmailTemplateField = porocilaFieldCreator.createComponentByPropertyID("idEmailTemplate");
		Component idTimerDataField = porocilaFieldCreator.createComponentByPropertyID("idTimerData");
		
		Component reportFilterField = porocilaFieldCreator.createComponentByPropertyID("reportFilterField");
		Component generatedDocumentFilePath = porocilaFieldCreator.createComponentByPropertyID("generatedDocumentFilePath");
		generatedDocumentFilePath.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component documentExportTypeField = porocilaFieldCreator.createComponentByPropertyID("documentExportType");
		// The caption comes from the FILE_FORMAT_NS translation, replacing whatever caption the
		// field creator gave it.
		documentExportTypeField.setCaption(getProxy().getTranslation("FILE_FORMAT_NS"));
		Component activeField = porocilaFieldCreator.createComponentByPropertyID("active");
		
		// Paired fields go one per column. Single fields use the four-argument addComponent,
		// spanning columns 0 to 1 of the current row. For example, row 1 holds naslovPor from
		// column 0 to column 1.
		int row = 0;
		contentGrid.addComponent(idKategorijaField, 0, row);
		contentGrid.addComponent(stevilkaPorField, 1, row);
		row++;
		contentGrid.addComponent(naslovPorField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(opisPorocilaField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(interniOpisField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(datotekaPorField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(pdfDirectRptTypeField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(idEmailTemplateField, 0, row);
		contentGrid.addComponent(idTimerDataField, 1, row);
		row++;
		contentGrid.addComponent(reportFilterField, 0, row);
		// In row 7, column 1 holds a composite of the query name plus search and clear links, not
		// a single bound field.
		contentGrid.addComponent(getQueryFileNameLayout(), 1, row);
		row++;
		contentGrid.addComponent(generatedDocumentFilePath, 0, row, 1, row);
		row++;
		contentGrid.addComponent(documentExportTypeField, 0, row);
		contentGrid.addComponent(activeField, 1, row);
		// Aligns the active field to the bottom of its cell in the last row.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		// The buttons layout posts its events on the presenter bus. It is added after the grid.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		activeField.setEnabled(true);
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	private HorizontalLayout getQueryFileNameLayout() {
		HorizontalLayout queryLayout = new HorizontalLayout();
		queryLayout.setSpacing(true);
		
		// The query name is created disabled, so its value changes only through
		// setQueryNameFieldValue, after the presenter handles a query choice or clear.
		Component queryNameFileNameField = porocilaFieldCreator.createDisabledComponentByPropertyID("queryName");
		queryNameFileNameField.setCaption(getProxy().getTranslation("QUERY_NS"));
		queryNameFileNameField.setWidth(90f, Sizeable.Unit.POINTS);
		queryLayout.addComponent(queryNameFileNameField);
		
		// Both links tag their events with the same id, QUERY_FILE_NAME_ID. This lets presenter
		// handlers match the show and clear events to this field.
		SearchButton queryFileNameSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), 
				new QueryEvents.ShowQueryManagerViewEvent().setId("QUERY_FILE_NAME_ID"));
		queryLayout.addComponent(queryFileNameSearchButton);
		queryLayout.setComponentAlignment(queryFileNameSearchButton, Alignment.BOTTOM_LEFT);
		
		DeleteButton queryFileNameDeleteButton = getProxy().getWebUtilityManager().createDeleteButtonLink(getPresenterEventBus(), 
				new QueryEvents.ClearQueryEvent().setId("QUERY_FILE_NAME_ID"));
		queryLayout.addComponent(queryFileNameDeleteButton);
		queryLayout.setComponentAlignment(queryFileNameDeleteButton, Alignment.BOTTOM_LEFT);
		return queryLayout;
	}
	
	@Override
	public void showWarning(String warningMessage) {
		// Warnings and errors go through the window manager with the presenter bus, but plain
		// notifications go without it.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMessage);
	}
	
	@Override
	public void showError(String errorMessage) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorMessage);		
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setIdKategorijaFieldInputRequired() {
		// Marks the component bound to idKategorija through the web utility manager. The presenter
		// decides when this is needed.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(porocilaForm.getField("idKategorija"));
	}
	
	@Override
	public void setNaslovPorFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(porocilaForm.getField("naslovPor"));
	}

	@Override
	public void setStevilkaPorFieldEnabled(boolean enabled) {
		// Acts on the bound field itself, so it has an effect only after init has created it.
		porocilaForm.getField("stevilkaPor").setEnabled(enabled);		
	}
	
	/**
	 * The cast requires the queryName field to be an AbstractTextField; any other field type
	 * throws ClassCastException.
	 */
	@Override
	public void setQueryNameFieldValue(String queryName) {
		((AbstractTextField)porocilaForm.getField("queryName")).setValue(queryName);
	}
	
	@Override
	public void showQueryManagerView(QueryDB queryFilterData) {
		// Opens the query manager with the current query data so it can show that selection.
		getProxy().getViewShower().showQueryManagerView(getPresenterEventBus(), true, queryFilterData);
	}
	
	@Override
	public void setDatotekaPorFieldEnabled(boolean enabled) {
		porocilaForm.getField("datotekaPor").setEnabled(enabled);		
	}
	
	/**
	 * The same text-field cast rule holds for datotekaPor.
	 */
	@Override
	public void setDatotekaPorFieldValue(String datotekaPor) {
		((AbstractTextField)porocilaForm.getField("datotekaPor")).setValue(datotekaPor);
	}
	
	/**
	 * Selects the combo box entry by its id, not by its display value, so exportType must be one
	 * of the ids the combo box holds.
	 */
	@Override
	public void setExportTypeFieldValue(String exportType) {
		((BasicComboBox)porocilaForm.getField("documentExportType")).selectValueById(exportType);
	}
	
	@Override
	public void setExportTypeFieldEnabled(boolean enabled) {
		porocilaForm.getField("documentExportType").setEnabled(enabled);
	}
	
	/**
	 * Requires pdfDirectRptType to be bound as an AbstractTextField, like the other value setters.
	 */
	@Override
	public void setPdfDirectRptTypeFieldValue(String value) {
		((AbstractTextField)porocilaForm.getField("pdfDirectRptType")).setValue(value);		
	}
	
}
