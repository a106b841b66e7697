/*
 * Window that edits a SurveyServices bean through a BeanFieldGroup. A bordered two-by-two grid
 * holds the survey-days and service selectors, one per row, with the common buttons below. init
 * creates the form and field creator first and then the layout. setDescriptionFieldInputRequired
 * reads that form, so it may only be called after init. The buttons get the presenter bus, and
 * messages go through the window manager.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SurveyServices;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SurveyServicesFormViewImpl extends BaseViewWindowImpl implements SurveyServicesFormView {

	private BeanFieldGroup<SurveyServices> surveyServicesForm;
	private FieldCreator<SurveyServices> surveyServicesFieldCreator;
	
	public SurveyServicesFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(SurveyServices surveyServices, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(surveyServices, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(SurveyServices surveyServices, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the same bean the presenter later saves.
		surveyServicesForm = getProxy().getWebUtilityManager().createFormForBean(SurveyServices.class, surveyServices);
		surveyServicesFieldCreator = new FieldCreator<>(SurveyServices.class, surveyServicesForm, dataSourceMap, getPresenterEventBus(), surveyServices,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		Component surveyDaysIdField = surveyServicesFieldCreator.createComponentByPropertyID("surveyDaysId");		
		// Both selectors get the same fixed width of 260 points, so they line up in the grid.
		surveyDaysIdField.setWidth(260, Sizeable.Unit.POINTS);
		Component serviceField = surveyServicesFieldCreator.createComponentByPropertyID("service");
		serviceField.setWidth(260, Sizeable.Unit.POINTS);
		
		int row = 0;
		// Each field spans columns 0 to 1 of its own row, filling the full width of the two-column
		// grid.
		contentGrid.addComponent(surveyDaysIdField, 0, row, 1, row);
		row += 1;
		contentGrid.addComponent(serviceField, 0, row, 1, row);
		
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
	public void setDescriptionFieldInputRequired() {
		// Marks both form fields, survey-days and service, as required. This needs the form built
		// in init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(surveyServicesForm.getField("surveyDaysId"));
		getProxy().getWebUtilityManager().markInputRequiredForComponent(surveyServicesForm.getField("service"));
	}

	
}
