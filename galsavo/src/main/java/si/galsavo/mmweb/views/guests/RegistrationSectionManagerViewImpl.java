/*
 * Builds the guest registration section: a lazily paged registration table plus insert, edit and
 * checkout buttons with F8, F3 and F9 shortcuts. addRegistrationTable must run before addButtons,
 * because addButtons puts the buttons into the table's page navigation bar. Buttons and shortcuts
 * post the same GuestBookEvents to the presenter event bus. The presenter drives the buttons'
 * enabled state through the setters, and each shortcut reads that state before posting. Form views
 * open through the proxy's view shower, which gets the presenter bus so the forms can post back.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Prijave;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class RegistrationSectionManagerViewImpl extends BaseViewVerticalLayoutImpl implements RegistrationSectionManagerView {
	
	/**
	 * Passed to the table presenter, which hands it to the table view's initView as the number of
	 * records to show.
	 */
	private static final int REGISTRATION_TABLE_RECORDS_TO_SHOW = 12;
	
	private RegistrationTableViewImpl regTableViewImpl;
	private InsertButton insertRegButton;
	private EditButton editRegButton;
	private EditButton checkoutButton;
	
	public RegistrationSectionManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public RegistrationTablePresenter addRegistrationTable(ProxyData proxyData, VPrijave regFilterData) {
		// Each table gets its own bus, which only the new view and presenter share, so table
		// events stay apart from the section's presenter bus; the presenter also gets the section
		// bus to reach it.
		EventBus localEventBus = new EventBus();
		regTableViewImpl = new RegistrationTableViewImpl(localEventBus, getProxy());
		RegistrationTablePresenter regTablePresenter = new RegistrationTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, regTableViewImpl, regFilterData, REGISTRATION_TABLE_RECORDS_TO_SHOW);
		regTableViewImpl.getLazyCustomTable().setCaption(getProxy().getTranslation("GUEST_REGISTRATION"));
		// Margin is turned off so the table fills the section.
		getLayout().setMargin(false);
		getLayout().addComponent(regTableViewImpl.getLazyCustomTable());
		return regTablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertRegButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_GUEST_REGISTRATION"),
				new GuestBookEvents.InsertRegistrationEvent());
		// F8 replaces the default F2 insert shortcut
		insertRegButton.removeF2ShortcutListener();
		insertRegButton.addShortcutListener(f8ShortcutListener);
		editRegButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_GUEST_REGISTRATION"),
				new GuestBookEvents.EditRegistrationEvent());
		editRegButton.addShortcutListener(f3ShortcutListener);
		checkoutButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("ADD_GUEST_CHECKOUT"),
				new GuestBookEvents.CheckoutRegistrationEvent());
		checkoutButton.addShortcutListener(f9ShortcutListener);
		buttonsLayout.addComponents(insertRegButton, editRegButton, checkoutButton);
		
		// Throws NullPointerException if addRegistrationTable has not been called yet.
		regTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void deselectCurrentSelection() {
		// Selecting null clears the current table selection.
		regTableViewImpl.getLazyCustomTable().getCustomTable().select(null);
	}
	
	@Override
	public void selectRegistrationById(Long recordId) {
		// The id must match the table's item id for the record, or nothing is selected.
		regTableViewImpl.getLazyCustomTable().getCustomTable().select(recordId);
	}

	@Override
	public void setInsertRegistrationButtonEnabled(boolean enabled) {
		insertRegButton.setEnabled(enabled);
	}

	@Override
	public void setEditRegistrationButtonEnabled(boolean enabled) {
		editRegButton.setEnabled(enabled);
	}
	
	@Override
	public void setCheckoutRegistrationButtonEnabled(boolean enabled) {
		checkoutButton.setEnabled(enabled);
	}

	@Override
	public void showRegistrationFormView(Prijave registration) {
		getProxy().getViewShower().showRegistrationFormView(getPresenterEventBus(), registration);
	}

	@Override
	public void showCheckoutFormView(Prijave registration) {
		getProxy().getViewShower().showCheckoutFormView(getPresenterEventBus(), registration);
	}
	
	/**
	 * The shortcut listener fields are set before any constructor body code after super runs, so
	 * they exist when addButtons attaches them.
	 */
	private ShortcutListener f8ShortcutListener = new ShortcutListener("F8", KeyCode.F8, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			// The key path checks the button's enabled state, so the shortcut posts an event only
			// when a click on the button would.
			if(insertRegButton.isEnabled()) {
				getPresenterEventBus().post(new GuestBookEvents.InsertRegistrationEvent());
			}
		}
	};
	
	private ShortcutListener f3ShortcutListener = new ShortcutListener("F3", KeyCode.F3, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			if(editRegButton.isEnabled()) {
				getPresenterEventBus().post(new GuestBookEvents.EditRegistrationEvent());
			}
		}
	};
	
	private ShortcutListener f9ShortcutListener = new ShortcutListener("F9", KeyCode.F9, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			if(checkoutButton.isEnabled()) {
				getPresenterEventBus().post(new GuestBookEvents.CheckoutRegistrationEvent());
			}
		}
	};

}
