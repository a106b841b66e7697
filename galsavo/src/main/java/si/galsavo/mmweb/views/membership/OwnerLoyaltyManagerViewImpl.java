package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;

/**
 * Builds the manager view on top of the search view. initView appends a full-width row that holds
 * the shared buttons, aligned bottom right. The remaining methods forward to the window manager,
 * the view shower or the table inside the owner table view. Dialogs and sub-views get the
 * presenter event bus, so their replies reach the presenter as events.
 */
public class OwnerLoyaltyManagerViewImpl extends OwnerLoyaltySearchViewImpl implements OwnerLoyaltyManagerView {

	private CommonButtonsLayout commonButtonsLayout;

	public OwnerLoyaltyManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		addContextClickListener();
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonsLayout.setSpacing(true);

		// Built with the presenter bus and locale, so these buttons publish on the bus the
		// presenter subscribes to.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		buttonsLayout.addComponents(new Component[] { commonButtonsLayout });
		buttonsLayout.setComponentAlignment(commonButtonsLayout, Alignment.BOTTOM_RIGHT);

		// Because the presenter calls initView only after the search form and owner table exist,
		// this button row is placed below them.
		getLayout().addComponent(buttonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		// Unlike the warning, info and question dialogs, the notification is shown without the
		// event bus.
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// The caption is set on the underlying table wrapped by the lazy table, under the column's
		// property id.
		getOwnerTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void refreshTable() {
		// Redraws the cached rows so that flags changed directly on the beans, such as selected,
		// show up.
		getOwnerTableView().getLazyCustomTable().getCustomTable().refreshRowCache();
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
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
}
