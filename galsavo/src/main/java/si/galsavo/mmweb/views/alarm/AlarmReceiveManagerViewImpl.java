/*
 * Vaadin screen for alarm management: it places confirm and insert buttons next to the table's
 * page navigation, adds a checkbox column and opens child windows through the proxy's view shower.
 * Each button and each window it opens is given this view's presenter event bus, which carries
 * their events to the presenter.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class AlarmReceiveManagerViewImpl extends AlarmReceiveSearchViewImpl implements AlarmReceiveManagerView {

	private ConfirmButton confirmAlarmsButton;
	private InsertButton insertAlarmDataButton;

	public AlarmReceiveManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// Registered in the constructor, so it is in place before the presenter calls initView.
		addContextClickListener();
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button gets the presenter bus and the event object that the presenter subscribes
		// to.
		confirmAlarmsButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), new AlarmEvents.ConfirmAlarmsEvent());
		insertAlarmDataButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new AlarmEvents.InsertAlarmDataEvent());
		buttonsLayout.addComponents(confirmAlarmsButton, insertAlarmDataButton);
		// The buttons sit before the navigation controls inside the table's page navigation
		// component.
		getAlarmReceiveTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VAlarmReceive> selectedObjectList) {
		CheckBoxColumnGenerator<VAlarmReceive> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getAlarmReceiveTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getAlarmReceiveTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setConfirmAlarmsButtonEnabled(boolean enabled) {
		confirmAlarmsButton.setEnabled(enabled);
	}

	@Override
	public void setInsertAlarmDataButtonEnabled(boolean enabled) {
		insertAlarmDataButton.setEnabled(enabled);
	}

	@Override
	public void showContextClickOptionsView() {
		// Every show method here hands the presenter event bus to the view shower, together with
		// its argument.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showAlarmDataFormView(AlarmData alarmData) {
		getProxy().getViewShower().showAlarmDataFormView(getPresenterEventBus(), alarmData);
	}

	@Override
	public void showAlarmShowFormView(VAlarmReceive alarmReceive) {
		getProxy().getViewShower().showAlarmShowFormView(getPresenterEventBus(), alarmReceive);
	}

	@Override
	public void showAlarmReceiveQuickOptionsView(VAlarmReceive alarmReceive) {
		getProxy().getViewShower().showAlarmReceiveQuickOptionsView(getPresenterEventBus(), alarmReceive);
	}
}
