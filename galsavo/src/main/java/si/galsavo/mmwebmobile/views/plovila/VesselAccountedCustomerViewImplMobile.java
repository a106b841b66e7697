/*
 * Mobile navigation view that shows Kupci records in a table, with insert and delete buttons in
 * the navigation bar's right slot. A presenter drives it through the VesselAccountedCustomerView
 * methods. It pushes rows with updatePlovilaObracunTable, toggles the delete button, raises
 * dialogs and notifications, and opens the owner manager view. The buttons and the table are all
 * built on the same presenter event bus the presenter uses.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import java.util.List;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselAccountedCustomerView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VesselAccountedCustomerViewImplMobile extends BaseViewNavigationImplMobile implements VesselAccountedCustomerView {

	private CustomTable<Kupci> plovilaObracunTable;
	private DeleteButton deleteButton;

	public VesselAccountedCustomerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The layout is built here, so deleteButton and the table already exist when the presenter
		// first calls setDeleteButtonEnabled or updatePlovilaObracunTable.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponent(new InsertButton(getPresenterEventBus(), ""));
		deleteButton = new DeleteButton(getPresenterEventBus(), "");
		buttonsLayout.addComponent(deleteButton);
		setRightComponent(buttonsLayout);

		plovilaObracunTable = new CustomTable<Kupci>(getPresenterEventBus(), getProxy().getTableProxyData(), Kupci.class, "id");
		getLayout().addComponent(plovilaObracunTable);
	}

	@Override
	public void updatePlovilaObracunTable(List<Kupci> settlementPersonsList) {
		// Rows go through the table's helper object rather than the table itself; the whole list
		// is handed over in one call.
		plovilaObracunTable.getTcHelper().updateData(settlementPersonsList);
	}

	@Override
	public void showQuestion(String message) {
		// The yes/no dialog receives the presenter event bus and this method returns nothing, so
		// no answer comes back through this call.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void closeView() {
		// Leaves this view by going back one level on the navigation stack.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		deleteButton.setEnabled(enabled);
	}

	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		// The trailing false, null, null fill the slots that VesselContactPersonFormViewImplMobile
		// fills with false, idWebCall and parentOwnerId, so no web call id or parent owner is
		// passed from here.
		return getProxy().getViewShowerMobile().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert,
				false, null, null);
	}

}
