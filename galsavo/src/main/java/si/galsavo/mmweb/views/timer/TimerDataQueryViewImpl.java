/*
 * Window implementation of the timer-query view. init builds a paged table of VTimerDataQuery rows
 * and a button row with insert and delete, then adds both to the window layout. The buttons are
 * bound to the presenter event bus together with the insert and delete timer events the presenter
 * subscribes to. The table and button setters use fields that only init assigns, so they need init
 * to have run first. Warnings and errors go through the proxy's window manager, while plain
 * notifications appear as tray notifications.
 */
package si.galsavo.mmweb.views.timer;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import java.util.List;

import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.VTimerDataQuery;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.TimerDataEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class TimerDataQueryViewImpl extends BaseViewWindowImpl implements TimerDataQueryView {
	
	private HorizontalLayout buttonsLayout;
	private InsertButton insertTimerDataQueryButton;
	private DeleteButton deleteTimerDataQueryButton;
	private CustomTable<VTimerDataQuery> timerDataQueryTable;
	
	public TimerDataQueryViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		// Rows are identified by their "id" property, and each page shows 15 rows.
		timerDataQueryTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VTimerDataQuery.class, "id");
		timerDataQueryTable.setPageLength(15);
		
		buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each label joins a translated verb and a translated noun with " - ". If INSERT_V and
		// QUERY_NS translate to "Insert" and "query", the label is "Insert - query".
		insertTimerDataQueryButton = new InsertButton(getPresenterEventBus(), new StringBuilder(String.valueOf(getProxy().getTranslation("INSERT_V"))).append(" - ").append(getProxy().getTranslation("QUERY_NS")).toString(), new TimerDataEvents.InsertTimerDataQueryEvent());
		deleteTimerDataQueryButton = new DeleteButton(getPresenterEventBus(), new StringBuilder(String.valueOf(getProxy().getTranslation("DELETE_V"))).append(" - ").append(getProxy().getTranslation("QUERY_NS")).toString(), new TimerDataEvents.DeleteTimerDataQueryEvent());
		
		buttonsLayout.addComponents(new Component[]{insertTimerDataQueryButton, deleteTimerDataQueryButton});
		
		// The table is added before the buttons, so the buttons appear below it.
		getLayout().addComponents(new Component[]{timerDataQueryTable, buttonsLayout});
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String caption) {
		Notification.show(caption, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setTimerDataQueryTableCaption(String caption) {
		timerDataQueryTable.setCaption(caption);
	}
	
	@Override
	public void updateTimerDataQueryTable(List<VTimerDataQuery> timerDataQueryList) {
		// The whole table content is replaced with the given list through the table's helper,
		// rather than rows being added one by one.
		timerDataQueryTable.getTcHelper().updateData(timerDataQueryList);
	}
	
	@Override
	public void setInsertTimerDataQueryButtonEnabled(boolean enabled) {
		insertTimerDataQueryButton.setEnabled(enabled);
	}
	
	@Override
	public void setDeleteTimerDataQueryButtonEnabled(boolean enabled) {
		deleteTimerDataQueryButton.setEnabled(enabled);
	}
	
	@Override
	public void showQueryManagerView(boolean showConfirmSelectionOption, QueryDB queryFilterData) {
		getProxy().getViewShower().showQueryManagerView(getPresenterEventBus(), showConfirmSelectionOption, queryFilterData);
	}
}
