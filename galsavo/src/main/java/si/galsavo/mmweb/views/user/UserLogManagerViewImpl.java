/*
 * Vaadin window for the user log. initView stacks a header row and a table column in the window
 * layout. addUserLogTable puts an editable CustomTable of UserLogData into that column. The show
 * methods hand ids from one log row to the view shower.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

import si.galsavo.mm.utils.data.UserLogData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;

public class UserLogManagerViewImpl extends BaseViewWindowImpl implements UserLogManagerView {

	private HorizontalLayout headerLayout;
	private VerticalLayout tableLayout;
	private CustomTable<UserLogData> userLogTable;
	
	public UserLogManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		headerLayout = new HorizontalLayout();
		headerLayout.setSpacing(true);
		getLayout().addComponent(headerLayout);
		
		tableLayout = new VerticalLayout();
		tableLayout.setSpacing(true);
		getLayout().addComponent(tableLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	/**
	 * Needs initView first, because the table is added to tableLayout. The page length sets how
	 * many rows show at once; the presenter passes Config.DEFAULT_NUM_OF_TABLE_ROWS.
	 */
	@Override
	public void addUserLogTable(ProxyData proxyData, int numOfTableRows) {
		userLogTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), 
				UserLogData.class, "id", "default");
		userLogTable.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		userLogTable.setPageLength(numOfTableRows);
		userLogTable.setTableFieldFactory(new CustomTableFieldFactory(
				UserLogData.class, null, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), 
				userLogTable.getTcHelper()));
		userLogTable.setEditable(true);
		tableLayout.addComponent(userLogTable);
	}
	
	@Override
	public void updateUserLogTable(List<UserLogData> userLogList) {
		// Replaces the rows through the table's helper; addUserLogTable must have run first, since
		// userLogTable is null until then.
		userLogTable.getTcHelper().updateData(userLogList);
	}

	@Override
	public void showOwnerVesselInfoView(UserLogData userLog) {
		// Opens the owner-vessel view by the row's getIdPlovila; showOwnerInfoView below uses
		// getIdLastnika instead.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), userLog.getIdPlovila());
	}

	@Override
	public void showOwnerInfoView(UserLogData userLog) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), userLog.getIdLastnika());
	}

}
