/*
 * A mobile screen that lists contact persons in a lazy table, with insert and edit buttons in the
 * header. init does nothing. The presenter adds the table and the buttons through separate calls,
 * and the button setters use fields that only addButtons assigns. The show methods hand the
 * presenter bus to the mobile view shower, so events from the opened views reach the same
 * presenter.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonManagerView;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerContactPersonManagerViewImplMobile extends BaseViewNavigationImplMobile implements OwnerContactPersonManagerView {

	private InsertButton insertOwnerContactPersonButton;
	private EditButton editOwnerContactPersonButton;
	private OwnerContactPersonTableViewImplMobile ownerContactPersonTableViewImpl;

	public OwnerContactPersonManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VKontOsbLastnik kontOsbLastnikFilterData) {
		// Left empty because the table and buttons are built by addOwnerContactPersonTable and
		// addButtons.
		;
	}

	@Override
	public OwnerContactPersonTablePresenter addOwnerContactPersonTable(ProxyData proxyData,
			VKontOsbLastnik kontOsbLastnikFilterData) {
		// A separate bus for table-internal events. The table presenter gets both this bus and the
		// presenter bus, so table traffic stays off the main bus.
		EventBus localEventBus = new EventBus();
		ownerContactPersonTableViewImpl = new OwnerContactPersonTableViewImplMobile(localEventBus, getProxy());
		// The table presenter is wired to this view's table implementation and the filter record,
		// with 15 passed as its last argument.
		OwnerContactPersonTablePresenter ownerContactPersonTablePresenter = new OwnerContactPersonTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, ownerContactPersonTableViewImpl, kontOsbLastnikFilterData, 15);
		// Only the lazy table component goes into the layout; the table view object itself stays
		// in the field.
		getLayout().addComponent(ownerContactPersonTableViewImpl.getLazyCustomTable());
		return ownerContactPersonTablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Both buttons have empty captions and post their events on the presenter bus when used.
		insertOwnerContactPersonButton = new InsertButton(getPresenterEventBus(), "",
				new OwnerContactPersonEvents.InsertOwnerContactPersonEvent());
		editOwnerContactPersonButton = new EditButton(getPresenterEventBus(), "", new OwnerContactPersonEvents.EditOwnerContactPersonEvent());
		buttonsLayout.addComponents(insertOwnerContactPersonButton, editOwnerContactPersonButton);
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setInsertOwnerContactPersonButtonEnabled(boolean enabled) {
		// This and the other button setters throw NullPointerException if called before
		// addButtons.
		insertOwnerContactPersonButton.setEnabled(enabled);
	}

	@Override
	public void setEditOwnerContactPersonButtonEnabled(boolean enabled) {
		editOwnerContactPersonButton.setEnabled(enabled);
	}

	@Override
	public void setInsertOwnerContactPersonButtonVisible(boolean visible) {
		insertOwnerContactPersonButton.setVisible(visible);
	}

	@Override
	public void setEditOwnerContactPersonButtonVisible(boolean visible) {
		editOwnerContactPersonButton.setVisible(visible);
	}

	@Override
	public void showOwnerContactPersonOptionsView(VKontOsbLastnik kontOsbLastnik) {
		getProxy().getViewShowerMobile().showOwnerContactPersonOptionsView(getPresenterEventBus(), kontOsbLastnik);
	}

	@Override
	public void showOwnerContactPersonFormView(KontOsbLastnik kontOsbLastnik) {
		getProxy().getViewShowerMobile().showOwnerContactPersonFormView(getPresenterEventBus(), kontOsbLastnik);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

}
