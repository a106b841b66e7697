/*
 * Voucher list window on top of the voucher search view. initView puts Insert and Edit buttons
 * into the table's page navigation bar, and they post Insert and Edit voucher events on the
 * presenter bus. The button setters need initView to have run first. Form, options and shortcut
 * views open through the proxy's view shower.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.Voucher;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VoucherManagerViewImpl extends VoucherSearchViewImpl implements VoucherManagerView {

	private InsertButton insertVoucherButton;
	private EditButton editVoucherButton;

	public VoucherManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// The context click listener is registered at construction, apart from initView.
		addContextClickListener();
	}

	@Override
	public void setViewCaption(String shortcutTranslationKey) {
		setCaption(shortcutTranslationKey);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		insertVoucherButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new VoucherEvents.InsertVoucherEvent());
		editVoucherButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new VoucherEvents.EditVoucherEvent());
		buttonsLayout.addComponents(new Component[]{insertVoucherButton, editVoucherButton});
		// The buttons are placed in front of the paging controls of the lazy table, not in a
		// separate toolbar.
		getVoucherTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void setInsertVoucherButtonEnabled(boolean enabled) {
		// insertVoucherButton is null until initView runs, so this and the other button setters
		// must come after it.
		insertVoucherButton.setEnabled(enabled);
	}

	@Override
	public void setEditVoucherButtonEnabled(boolean enabled) {
		editVoucherButton.setEnabled(enabled);
	}

	@Override
	public void setInsertVoucherButtonVisible(boolean visible) {
		insertVoucherButton.setVisible(visible);
	}

	@Override
	public void setEditVoucherButtonVisible(boolean visible) {
		editVoucherButton.setVisible(visible);
	}

	@Override
	public void showVoucherFormView(Voucher voucher) {
		getProxy().getViewShower().showVoucherFormView(getPresenterEventBus(), voucher);
	}

	@Override
	public void showVoucherClickOptionsView(VVoucher voucher) {
		getProxy().getViewShower().showVoucherClickOptionsView(getPresenterEventBus(), voucher);
	}

}
