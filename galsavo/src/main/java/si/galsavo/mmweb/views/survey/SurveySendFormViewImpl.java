/*
 * Vaadin window showing a bound form for one SurveySend. init must come first: it binds the bean
 * into a BeanFieldGroup and hands that group, the dropdown sources and the presenter event bus to
 * a FieldCreator. It then lays out three fields in a bordered grid, followed by a common button
 * bar. setDescriptionFieldInputRequired reads fields from that group, so it works only after init.
 * Warnings and errors go through the proxy's window manager, and closing closes the window itself.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SurveySend;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SurveySendFormViewImpl extends BaseViewWindowImpl implements SurveySendFormView {
	
	/**
	 * Null until init; it binds the edited SurveySend, and required fields are later looked up in
	 * it by property ID.
	 */
	private BeanFieldGroup<SurveySend> surveySendForm;
	
	/**
	 * Builds each field component from the bean property ID, using the dropdown source registered
	 * under the same key.
	 */
	private FieldCreator<SurveySend> surveySendFieldCreator;
	
	public SurveySendFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SurveySend surveySend, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(surveySend, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SurveySend surveySend, Map<String, ListDataSource<?>> dataSourceMap) {
		surveySendForm = getProxy().getWebUtilityManager().createFormForBean(SurveySend.class, surveySend);
		surveySendFieldCreator = new FieldCreator<>(SurveySend.class, surveySendForm, 
				dataSourceMap, getPresenterEventBus(), surveySend, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by three rows: the two dropdowns span columns 0 to 1 on rows 0 and 1, and
		// sendOnDay fills only column 0 of row 2.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		Component surveyDaysIdField = surveySendFieldCreator.createComponentByPropertyID("surveyDaysId");
		surveyDaysIdField.setWidth(260f, Sizeable.Unit.POINTS);
		Component surveyTypeField = surveySendFieldCreator.createComponentByPropertyID("surveyType");
		surveyTypeField.setWidth(260f, Sizeable.Unit.POINTS);
		Component sendOnDayField = surveySendFieldCreator.createComponentByPropertyID("sendOnDay");
		int row = 0;
		contentGrid.addComponent(surveyDaysIdField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(surveyTypeField, 0, row, 1, row);
		row++;
		// The three-index addComponent places the field in a single cell, unlike the five-argument
		// calls above, which span from column 0 to column 1.
		contentGrid.addComponent(sendOnDayField, 0, row);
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
		// Unlike warnings and errors, a notification is shown without the presenter event bus.
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setDescriptionFieldInputRequired() {
		// Marks all three laid-out fields as input required, not just one. Calling this before
		// init fails because surveySendForm is still null.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(surveySendForm.getField("surveyDaysId"));
		getProxy().getWebUtilityManager().markInputRequiredForComponent(surveySendForm.getField("sendOnDay"));
		getProxy().getWebUtilityManager().markInputRequiredForComponent(surveySendForm.getField("surveyType"));
	}
	
}
