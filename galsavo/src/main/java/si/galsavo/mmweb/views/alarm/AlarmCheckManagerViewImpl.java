/*
 * Extends the search view with insert and edit buttons placed before the table's page navigation.
 * Each button is built with the presenter bus and the event that the manager presenter handles to
 * open the form through the view shower.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AlarmCheckManagerViewImpl extends AlarmCheckSearchViewImpl implements AlarmCheckManagerView {
	
	private InsertButton insertAlarmCheckButton;
	private EditButton editAlarmCheckButton;

	public AlarmCheckManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertAlarmCheckButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new AlarmEvents.InsertAlarmCheckEvent());
		editAlarmCheckButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new AlarmEvents.EditAlarmCheckEvent());
		buttonsLayout.addComponents(insertAlarmCheckButton, editAlarmCheckButton);
		
		getAlarmCheckTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertAlarmCheckButtonEnabled(boolean b) {
		insertAlarmCheckButton.setEnabled(b);
	}
	
	@Override
	public void setEditAlarmCheckButtonEnabled(boolean b) {
		editAlarmCheckButton.setEnabled(b);
	}
	
	@Override
	public void showAlarmCheckFormView(AlarmCheck alarmCheck) {
		// Passes the presenter bus along with the entity to the view shower.
		getProxy().getViewShower().showAlarmCheckFormView(getPresenterEventBus(), alarmCheck);	
	}

}
