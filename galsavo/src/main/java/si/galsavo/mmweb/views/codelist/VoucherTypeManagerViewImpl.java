/*
 * Vaadin window that adds insert and edit buttons to the voucher type search window and opens the
 * voucher type form on request.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VoucherTypeManagerViewImpl extends VoucherTypeSearchViewImpl implements VoucherTypeManagerView {

	private InsertButton insertVoucherTypeButton;
	private EditButton editVoucherTypeButton;

	public VoucherTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Each button posts its fixed event on the presenter bus, which the manager presenter
		// subscribes to.
		insertVoucherTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(),
				new VoucherEvents.InsertVoucherTypeEvent());

		editVoucherTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(),
				new VoucherEvents.EditVoucherTypeEvent());

		buttonsLayout.addComponents(new Component[]{insertVoucherTypeButton, editVoucherTypeButton});
		// Puts the buttons into the table's page navigation bar, so the table must already exist;
		// the two enable setters below also need this method to have run first, since they use the
		// buttons created here.
		getVoucherTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertVoucherTypeButtonEnabled(boolean isEnabled) {
		insertVoucherTypeButton.setEnabled(isEnabled);
	}

	@Override
	public void setEditVoucherTypeButtonEnabled(boolean isEnabled) {
		editVoucherTypeButton.setEnabled(isEnabled);
	}

	@Override
	public void showVoucherTypeFormView(VoucherType voucherType) {
		// Passes this window's presenter bus, so that events the form posts there can reach the
		// manager presenter, such as the save success it reacts to.
		getProxy().getViewShower().showVoucherTypeFormView(getPresenterEventBus(), voucherType);
	}
}
