/*
 * Builds a Vaadin window for editing one TimerData. init binds the entity to a form, creates a
 * field per edited property and places the fields in a bordered two-column grid, above the common
 * buttons, which receive the presenter event bus. The required-field setters look fields up in
 * that form, so they must be called after init, as the presenter does. Warnings and errors go
 * through the window manager on the presenter event bus, and notifications use Vaadin's tray
 * notification.
 */
package si.galsavo.mmweb.views.timer;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class TimerDataFormViewImpl extends BaseViewWindowImpl implements TimerDataFormView {

	private BeanFieldGroup<TimerData> timerDataForm;
	private FieldCreator<TimerData> timerDataFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public TimerDataFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(TimerData timerData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(timerData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(TimerData timerData, Map<String, ListDataSource<?>> dataSourceMap) {
		timerDataForm = getProxy().getWebUtilityManager().createFormForBean(TimerData.class, timerData);
		timerDataFieldCreator = new FieldCreator<>(TimerData.class, timerDataForm, dataSourceMap, getPresenterEventBus(), timerData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid is 2 columns by 7 rows, matching the placement below. Row 0 holds the timer id
		// across both columns, rows 1–5 hold field pairs, and row 6 holds act. Adding a row of
		// fields requires enlarging the grid.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 7, getProxy().getStyleGenerator());

		Component timerIdField = timerDataFieldCreator.createComponentByPropertyID("timerId");
		// Full size lets the timer id fill the two columns it spans.
		timerIdField.setSizeFull();
		Component descriptionField = timerDataFieldCreator.createComponentByPropertyID("description");
		Component internalDescriptionField = timerDataFieldCreator.createComponentByPropertyID("internalDescription");
		Component secondField = timerDataFieldCreator.createComponentByPropertyID("second");
		Component minuteField = timerDataFieldCreator.createComponentByPropertyID("minute");
		Component hourField = timerDataFieldCreator.createComponentByPropertyID("hour");
		Component dayOfWeekField = timerDataFieldCreator.createComponentByPropertyID("dayOfWeek");
		Component dayOfMonthField = timerDataFieldCreator.createComponentByPropertyID("dayOfMonth");
		Component monthField = timerDataFieldCreator.createComponentByPropertyID("month");
		Component yearField = timerDataFieldCreator.createComponentByPropertyID("year");
		Component idTypeField = timerDataFieldCreator.createComponentByPropertyID("idType");
		Component actField = timerDataFieldCreator.createComponentByPropertyID("act");

		int row = 0;
		// Spans columns 0 through 1 of row 0.
		basicDataGL.addComponent(timerIdField, 0, row, 1, row);
		row++;
		basicDataGL.addComponent(descriptionField, 0, row);
		basicDataGL.addComponent(internalDescriptionField, 1, row);
		row++;
		basicDataGL.addComponent(secondField, 0, row);
		basicDataGL.addComponent(minuteField, 1, row);
		row++;
		basicDataGL.addComponent(hourField, 0, row);
		basicDataGL.addComponent(dayOfWeekField, 1, row);
		row++;
		basicDataGL.addComponent(dayOfMonthField, 0, row);
		basicDataGL.addComponent(monthField, 1, row);
		row++;
		basicDataGL.addComponent(yearField, 0, row);
		basicDataGL.addComponent(idTypeField, 1, row);
		row++;
		basicDataGL.addComponent(actField, 0, row);
		// Act sits alone in the last row, pinned to the bottom-left of its cell.
		basicDataGL.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);

		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		// Added in this order, so the buttons sit below the grid.
		getLayout().addComponents(basicDataGL, commonButtonsLayout);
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
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setTimerIdFieldInputRequired() {
		// This marker goes through the field creator, while description and idType are marked
		// through the web utility manager.
		timerDataFieldCreator.setInputRequiredForField(timerDataForm.getField("timerId"));
	}

	@Override
	public void setIdTypeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(timerDataForm.getField("idType"));
	}

	@Override
	public void setDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(timerDataForm.getField("description"));
	}
}
