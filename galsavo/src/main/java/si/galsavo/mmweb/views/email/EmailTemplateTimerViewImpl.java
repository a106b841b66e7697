/*
 * Window view that lists TimerData rows in a paged table, with insert and delete buttons below it,
 * and has no logic of its own. A presenter calls back the setters here to fill the table, set
 * captions and switch the buttons, while the buttons are handed the presenter event bus and an
 * event object to report clicks. The table and buttons are created only in init, so every setter
 * that touches them needs init to have run first. The timer data manager window it opens is
 * remembered so its visibility can be queried.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Window;

import java.util.List;

import si.galsavo.mm.entities.TimerData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.EmailTemplateTimerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class EmailTemplateTimerViewImpl extends BaseViewWindowImpl implements EmailTemplateTimerView {

	private HorizontalLayout buttonsLayout;
	private InsertButton insertEmailTemplateTimerButton;
	private DeleteButton deleteEmailTemplateTimerButton;
	private CustomTable<TimerData> timerDataTable;
	private Window timerDataManagerView;
	
	
	public EmailTemplateTimerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 600);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
 
	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		// The table is typed to TimerData and takes its table settings from the proxy; the last
		// argument names the TimerData property "idTimerData".
		timerDataTable = new CustomTable<TimerData>(getPresenterEventBus(), getProxy().getTableProxyData(), TimerData.class, "idTimerData");
		// Vaadin shows 15 rows at a time; longer lists scroll.
		timerDataTable.setPageLength(15);
		
		buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each caption joins two translated keys with " - ", and each button gets its own event
		// instance to post on the presenter bus.
		insertEmailTemplateTimerButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_V") + " - "
				+ getProxy().getTranslation("TIMER_NS"), new EmailTemplateTimerEvents.TnsertEmailTemplateTimerEvent());
		deleteEmailTemplateTimerButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V") + " - "
				+ getProxy().getTranslation("TIMER_NS"), new EmailTemplateTimerEvents.DeleteEmailTemplateTimerEvent());
		buttonsLayout.addComponents(insertEmailTemplateTimerButton, deleteEmailTemplateTimerButton);
		
		// The table goes above the button row because components are added in this order.
		getLayout().addComponents(timerDataTable, buttonsLayout);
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
		// Unlike warnings and errors, which go through the window manager, notifications use a
		// Vaadin tray notification directly.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setTimerDataTableCaption(String caption) {
		timerDataTable.setCaption(caption);
	}

	@Override
	public void updateTimerDataTable(List<TimerData> timerDataList) {
		// Table contents are replaced through the table's helper, not by adding rows one at a
		// time.
		timerDataTable.getTcHelper().updateData(timerDataList);
	}

	@Override
	public void setInsertEmailTemplateTimerButtonEnabled(boolean enabled) {
		insertEmailTemplateTimerButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteEmailTemplateTimerButtonEnabled(boolean enabled) {
		deleteEmailTemplateTimerButton.setEnabled(enabled);
	}

	@Override
	public void showTimerDataManagerView(boolean showConfirmSelectionOption, TimerData timerDataFilterData) {
		// The returned window is kept so isTimerDataManagerViewVisible can check it; each call
		// overwrites the previous reference.
		timerDataManagerView = getProxy().getViewShower().showTimerDataManagerView(getPresenterEventBus(),
				showConfirmSelectionOption, timerDataFilterData);
	}

	@Override
	public boolean isTimerDataManagerViewVisible() {
		// Stays false until showTimerDataManagerView has stored a window, which avoids a null
		// dereference.
		if(timerDataManagerView != null && timerDataManagerView.isVisible()) {
			return true;
		}
		return false;
	}
}
