/*
 * Shows the user log in a paged table and, when a log row is left-clicked, opens either an owner
 * view or an owner-vessel view for that row. The constructor builds the view and fills the table
 * from getMarinaProxy().getUserLog(). The same query refills the table whenever an
 * UpdateUserLogEvent arrives.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.utils.data.UserLogData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class UserLogManagerPresenter extends BasePresenter {
	
	private UserLogManagerView view;
	/**
	 * Row from the latest left click; null when the click carried no bean or a bean whose target
	 * class does not accept UserLogData.
	 */
	private UserLogData selectedUserLog;

	public UserLogManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, UserLogManagerView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}

	/**
	 * initView must run before addOrRemoveComponents, because the view adds the table into a
	 * layout that initView creates.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("USER_LOG_NS"));
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
	}
	
	private void addOrRemoveComponents() {
		view.addUserLogTable(getProxy(), Config.DEFAULT_NUM_OF_TABLE_ROWS);
		view.updateUserLogTable(getMarinaProxy().getUserLog());
	}

	private void setFieldsEnabledOrDisabled() {
	
	}
	
	private void showOwnerViewFromSelectedObject() {
		view.showOwnerInfoView(selectedUserLog);
	}
	
	private void showOwnerVesselViewFromSelectedObject() {
		view.showOwnerVesselInfoView(selectedUserLog);
	}
	
	@Subscribe
	public void handleEvent(UserEvents.UpdateUserLogEvent event) {
		view.updateUserLogTable(getMarinaProxy().getUserLog());
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(UserLogData.class)) {
			selectedUserLog = (UserLogData) event.getSelectedBean();
		} else {
			selectedUserLog = null;
		}
		
		if(Objects.isNull(selectedUserLog)) {
			return;
		}
		
		// When getIdPlovila, passed through zeroIfNull, equals 0L, the owner view opens; any other
		// value opens the owner-vessel view.
		if(NumberUtils.zeroIfNull(selectedUserLog.getIdPlovila()).equals(0l)) {
			showOwnerViewFromSelectedObject();
		} else {
			showOwnerVesselViewFromSelectedObject();
		}
	}
	
}
