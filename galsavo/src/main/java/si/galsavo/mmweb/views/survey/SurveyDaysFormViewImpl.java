/*
 * Vaadin window implementing the SurveyDays edit form. init builds a bean field group over the
 * passed entity and a FieldCreator over that group. It then lays out the description, internal
 * description, day range and act fields in a bordered grid above the shared confirm/cancel
 * buttons. Messages go through the window manager, and closing the view closes the window.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SurveyDays;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SurveyDaysFormViewImpl extends BaseViewWindowImpl implements SurveyDaysFormView {
	
	/**
	 * Set only by init. setDescriptionFieldInputRequired reads it, so calling that method before
	 * init throws a NullPointerException.
	 */
	private BeanFieldGroup<SurveyDays> surveyDaysForm;
	private FieldCreator<SurveyDays> surveyDaysFieldCreator;
	
	public SurveyDaysFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(SurveyDays surveyDays, Map<String, ListDataSource<?>> dataSourceMap) {
		this.initFormsAndFieldCreators(surveyDays, dataSourceMap);
		this.initLayout();
	}
	
	private void initFormsAndFieldCreators(SurveyDays surveyDays, Map<String, ListDataSource<?>> dataSourceMap) {
		// Binds the entity the presenter holds. The dataSourceMap may be null, since the form
		// presenter passes null.
		surveyDaysForm = getProxy().getWebUtilityManager().createFormForBean(SurveyDays.class, surveyDays);
		surveyDaysFieldCreator = new FieldCreator<>(SurveyDays.class, surveyDaysForm, dataSourceMap, getPresenterEventBus(), 
				surveyDays, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Grid of 2 columns by 4 rows. Rows 0 and 1 span both columns for the two descriptions,
		// row 2 puts dayFrom and dayTo side by side, and row 3 holds act alone.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		Component descriptionField = surveyDaysFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(260f, Sizeable.Unit.POINTS);
		Component internalDescriptionField = surveyDaysFieldCreator.createComponentByPropertyID("internalDescription");
		internalDescriptionField.setWidth(260f, Sizeable.Unit.POINTS);
		Component dayFromField = surveyDaysFieldCreator.createComponentByPropertyID("dayFrom");
		Component dayToField = surveyDaysFieldCreator.createComponentByPropertyID("dayTo");
		Component activeField = surveyDaysFieldCreator.createComponentByPropertyID("act");
		
		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(internalDescriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(dayFromField, 0, row);
		contentGrid.addComponent(dayToField, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		// The buttons get the presenter event bus. The form presenter's handlers react to
		// ButtonConfirmClickedEvent and ButtonCancelClickedEvent.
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
		this.close();
	}

	@Override
	public void setDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(surveyDaysForm.getField("description"));
	}

}
