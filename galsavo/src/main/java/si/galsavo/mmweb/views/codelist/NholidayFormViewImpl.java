/*
 * Holiday edit window: init binds the bean into a BeanFieldGroup, builds each field through a
 * FieldCreator on the presenter bus and lays them out with a common button bar. Messages go
 * through the window manager, and setDescriptionFieldInputRequired reads the bound form, so it
 * must follow init.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nholiday;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class NholidayFormViewImpl extends BaseViewWindowImpl implements NholidayFormView {
	
	private BeanFieldGroup<Nholiday> nholidayForm;
	private FieldCreator<Nholiday> nholidayFieldCreator;
	
	public NholidayFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nholiday nholiday, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nholiday, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nholiday nholiday, Map<String, ListDataSource<?>> dataSourceMap) {
		nholidayForm = getProxy().getWebUtilityManager().createFormForBean(Nholiday.class, nholiday);
		nholidayFieldCreator = new FieldCreator<>(Nholiday.class, nholidayForm, dataSourceMap, 
				getPresenterEventBus(), nholiday, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Three columns and five rows: description and internalDescription each span columns 0 to
		// 2 in rows 0 and 1, day, month and year share row 2, and holidayDate and active take
		// column 0 of rows 3 and 4.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 5, getProxy().getStyleGenerator());
		
		Component descriptionField = nholidayFieldCreator.createComponentByPropertyID("description");
		// Text fields stretch to the grid width, while the short day, month, year, date and active
		// fields are fixed at 90 points.
		descriptionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component internalDescriptionField = nholidayFieldCreator.createComponentByPropertyID("internalDescription");
		internalDescriptionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component dayField = nholidayFieldCreator.createComponentByPropertyID("day");
		dayField.setWidth(90, Sizeable.Unit.POINTS);
		Component monthField = nholidayFieldCreator.createComponentByPropertyID("month");
		monthField.setWidth(90, Sizeable.Unit.POINTS);
		Component yearField = nholidayFieldCreator.createComponentByPropertyID("year");
		yearField.setWidth(90, Sizeable.Unit.POINTS);
		Component holidayDateField = nholidayFieldCreator.createComponentByPropertyID("holidayDate");
		holidayDateField.setWidth(90, Sizeable.Unit.POINTS);
		Component activeField = nholidayFieldCreator.createComponentByPropertyID("active");
		activeField.setWidth(90, Sizeable.Unit.POINTS);
		
		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row, 2, row);
		row++;
		contentGrid.addComponent(internalDescriptionField, 0, row, 2, row);
		row++;
		contentGrid.addComponent(dayField, 0, row);
		contentGrid.addComponent(monthField, 1, row);
		contentGrid.addComponent(yearField, 2, row);
		row++;
		contentGrid.addComponent(holidayDateField, 0, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		// The button bar is built with no button types listed, unlike the motor type form; the
		// presenter subscribes to cancel and confirm click events.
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
		// Unlike the motor type form, notifications go through the window manager rather than
		// Vaadin directly.
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setDescriptionFieldInputRequired() {
		// nholidayForm is null until init, so this must follow it.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nholidayForm.getField("description"));
	}
	
}
