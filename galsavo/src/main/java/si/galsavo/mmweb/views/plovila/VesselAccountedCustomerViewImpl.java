/*
 * Vaadin window that shows a vessel's accounted customers as a row of Insert and Delete buttons
 * with a Kupci table keyed by id. The buttons, the table, the dialogs and the owner manager all
 * get the presenter event bus. Questions and warnings go through the proxy's window manager.
 * Success notices use a Vaadin tray notification instead.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import java.util.List;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;

public class VesselAccountedCustomerViewImpl extends BaseViewWindowImpl implements VesselAccountedCustomerView {
	
	private CustomTable<Kupci> plovilaObracunTable;
	private CommonButtonsLayout actionButtonsLayout;
	
	public VesselAccountedCustomerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 600);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// The button array order puts Insert before Delete.
		actionButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), Alignment.MIDDLE_LEFT, new CommonButtonType[]{CommonButtonType.INSERT, CommonButtonType.DELETE});
		plovilaObracunTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Kupci.class, "id");
		
		// Adds the buttons first and the table second, in that order.
		getLayout().addComponents(new Component[]{actionButtonsLayout, plovilaObracunTable});
	}
	
	@Override
	public void updatePlovilaObracunTable(List<Kupci> settlementPersonsList) {
		// Hands the whole list to the table's helper on every reload.
		plovilaObracunTable.getTcHelper().updateData(settlementPersonsList);
	}
	
	@Override
	public void showQuestion(String message) {
		// Yes/no question dialog on the presenter bus; the presenter deletes only when the answer
		// is YES.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message);
	}
	
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// Finds the Delete button made in initLayout by its type.
		actionButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		// The owner manager gets this window's presenter bus; the last three arguments are fixed
		// as false, null and null.
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert,
				false, null, null);
	}
	
}
