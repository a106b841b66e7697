/*
 * Shows a pop-up form for editing one PlsReading. init builds a bean-bound form and a FieldCreator
 * over the reading, then lays out the fields in a two-column grid above a shared button bar. The
 * presenter then adjusts the fields by property id: it marks them required, focuses them, enables
 * them, adds unit captions and sets the consumption value. All of these calls read the readingForm
 * field, which is assigned only in init, so init must run before any of them.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PlsReading;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ReadingFormViewImpl extends BaseViewWindowImpl implements ReadingFormView {
	
	/**
	 * The form is bound to the reading passed to init, and each per-field call below looks its
	 * field up here by property id.
	 */
	private BeanFieldGroup<PlsReading> readingForm;
	/**
	 * Creates each field widget through the same readingForm, so widgets made here are the ones
	 * the form returns from getField.
	 */
	private FieldCreator<PlsReading> readingFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public ReadingFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The window width is fixed in EM units, so it scales with the font size rather than with
		// the browser window.
		super(presenterEventBus, proxy, true, -1);
		setWidth(35, Sizeable.Unit.EM);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(PlsReading reading, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(reading, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(PlsReading reading, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before the FieldCreator, because the creator is given it as a
		// constructor argument.
		readingForm = getProxy().getWebUtilityManager().createFormForBean(PlsReading.class, reading);
		readingFieldCreator = new FieldCreator<>(PlsReading.class, readingForm, dataSourceMap, getPresenterEventBus(), reading, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid has two columns and seven rows, and the layout below fills exactly rows 0 to 6:
		// meter name, locked, status, start pair, end pair, consumption, idPrivez.
		GridLayout contentLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 7, getProxy().getStyleGenerator());
		contentLayout.setSizeFull();
		
		// The row counter starts at -1 and is incremented before each use, so the first component
		// lands in row 0.
		int row = -1;
		Component meterNameField = readingFieldCreator.createComponentByPropertyID("meterName");
		Component statusField = readingFieldCreator.createComponentByPropertyID("status");
		Component lockedField = readingFieldCreator.createComponentByPropertyID("locked");
		Component dtReadStartField = readingFieldCreator.createComponentByPropertyID("dtReadStart");
		Component initialStateStartField = readingFieldCreator.createComponentByPropertyID("initialStateStart");
		Component dtReadEndField = readingFieldCreator.createComponentByPropertyID("dtReadEnd");
		Component initialStateEndField = readingFieldCreator.createComponentByPropertyID("initialStateEnd");
		Component consumptionField = readingFieldCreator.createComponentByPropertyID("consumption");
		Component idPrivezField = readingFieldCreator.createComponentByPropertyID("idPrivez");
		
		row++;
		// The four-argument addComponent spans columns 0 to 1 of the row, and setting the width to
		// 100% makes the field fill that whole span.
		contentLayout.addComponent(meterNameField, 0, row, 1, row);
		meterNameField.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		row++;
		// The locked field sits only in column 0, leaving column 1 of this row empty.
		contentLayout.addComponent(lockedField, 0, row);
		row++;
		contentLayout.addComponent(statusField, 0, row, 1, row);
		statusField.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		row++;
		// The start and end rows pair a read date in column 0 with its meter state in column 1.
		contentLayout.addComponent(dtReadStartField, 0, row);
		contentLayout.addComponent(initialStateStartField, 1, row);
		row++;
		contentLayout.addComponent(dtReadEndField, 0, row);
		contentLayout.addComponent(initialStateEndField, 1, row);
		row++;
		contentLayout.addComponent(consumptionField, 0, row);
		row++;
		contentLayout.addComponent(idPrivezField, 0, row, 1, row);
		idPrivezField.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		
		// The button bar is built with the presenter's event bus, so its clicks are handled by the
		// presenter, not by this view.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// The grid is added before the buttons, so the buttons show below the fields.
		getLayout().addComponents(contentLayout, commonButtonsLayout);
	}
	
	@Override
	public void showError(String errorMsg) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorMsg);
	}

	@Override
	public void showWarning(String warningMsg) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMsg);
	}

	@Override
	public void showNotification(String notification) {
		// A Vaadin tray notification is shown directly here, while errors, warnings and questions
		// go through the window manager with the presenter's event bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFieldInputRequired(String propertyId) {
		// The field is looked up from readingForm by id, so the id must be one the FieldCreator
		// built in initLayout.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(readingForm.getField(propertyId));
	}

	@Override
	public void focusByPropertyId(String propertyId) {
		readingForm.getField(propertyId).focus();
	}

	@Override
	public void sendEventWithDelay(Object object, int eventDelayInMilis) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), object, eventDelayInMilis);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void setFieldEnabled(String propertyId, boolean enabled) {
		readingForm.getField(propertyId).setEnabled(enabled);
	}

	/**
	 * Each call appends " (unit)" to the current caption of the three quantity fields, so a second
	 * call appends the unit again; for example, a caption "Consumption" with "kWh" becomes
	 * "Consumption (kWh)".
	 */
	@Override
	public void setMesUnit(String mesUnits) {
		readingForm.getField("initialStateStart").setCaption(
				readingForm.getField("initialStateStart").getCaption()+" ("+mesUnits+")");
		readingForm.getField("initialStateEnd").setCaption(
				readingForm.getField("initialStateEnd").getCaption()+" ("+mesUnits+")");
		readingForm.getField("consumption").setCaption(
				readingForm.getField("consumption").getCaption()+" ("+mesUnits+")");
	}

	/**
	 * The consumption field is cast to TextField so that setConvertedValue can run the field's
	 * converter, turning the BigDecimal into the text the field shows.
	 */
	@Override
	public void setConsumptionFieldValue(BigDecimal value) {
		((TextField) readingForm.getField("consumption")).setConvertedValue(value);
	}
}
