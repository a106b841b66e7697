/*
 * Implements the event-situation form as a window. init binds the entity to a field group, builds
 * six fields from its property IDs, and stacks them in a bordered single-column grid above the
 * common confirm and cancel buttons. Button clicks go out on the presenter bus for the presenter
 * to handle. init must come before the required-field setters, which look fields up in the form it
 * creates. Warnings and errors go through the window manager with the presenter bus, while plain
 * notifications go without it.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class EventSituationFormViewImpl extends BaseViewWindowImpl implements EventSituationFormView {

	/**
	 * Field group for the entity passed to init; it is null until then.
	 */
	private BeanFieldGroup<EventSituation> eventSituationForm;
	/**
	 * Builds each component by property ID, using the lookup lists from the presenter for the
	 * event and situation fields.
	 */
	private FieldCreator<EventSituation> eventSituationFieldCreator;
	
	/**
	 * Common confirm and cancel buttons, given the presenter bus.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public EventSituationFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(EventSituation eventSituation, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(eventSituation, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(EventSituation eventSituation, Map<String, ListDataSource<?>> dataSourceMap) {
		eventSituationForm = getProxy().getWebUtilityManager().createFormForBean(EventSituation.class, eventSituation);
		eventSituationFieldCreator = new FieldCreator<>(EventSituation.class, eventSituationForm,
				dataSourceMap, getPresenterEventBus(), eventSituation, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One column and six rows, one row for each field placed below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 6, getProxy().getStyleGenerator());
		
		Component eventField = eventSituationFieldCreator.createComponentByPropertyID("event");
		Component situationField = eventSituationFieldCreator.createComponentByPropertyID("situation");
		Component alarmField = eventSituationFieldCreator.createComponentByPropertyID("alarm");
		Component blockExecutionField = eventSituationFieldCreator.createComponentByPropertyID("blockExecution");
		// The two execution fields get a fixed width of 200 points instead of the creator's
		// default.
		blockExecutionField.setWidth(200, Sizeable.Unit.POINTS);
		Component preventExecutionField = eventSituationFieldCreator.createComponentByPropertyID("preventExecution");
		preventExecutionField.setWidth(200, Sizeable.Unit.POINTS);
		Component actField = eventSituationFieldCreator.createComponentByPropertyID("act");
		
		// The row counter places fields top to bottom; adding a field means raising the grid's row
		// count of 6 as well.
		int row = 0;
		contentGrid.addComponent(eventField, 0, row);
		row++;
		contentGrid.addComponent(situationField, 0, row);
		row++;
		contentGrid.addComponent(alarmField, 0, row);
		row++;
		contentGrid.addComponent(blockExecutionField, 0, row);
		row++;
		contentGrid.addComponent(preventExecutionField, 0, row);
		row++;
		contentGrid.addComponent(actField, 0, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors are given the presenter bus, unlike showNotification.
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
	public void setEventFieldInputRequired() {
		// Looks up the bound "event" field and marks it required.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(eventSituationForm.getField("event"));
	}
	
	@Override
	public void setSituationFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(eventSituationForm.getField("situation"));
	}
	
}
