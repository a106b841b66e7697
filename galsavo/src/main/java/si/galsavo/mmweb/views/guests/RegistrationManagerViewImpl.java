/*
 * Adds insert, edit and checkout buttons to the registration search window and opens the
 * registration form through the proxy's view shower. Each button gets the presenter event bus and
 * its own GuestBookEvents event object. initView places the buttons in the registration table's
 * page navigation bar, so the table must already exist through addRegistrationTable. The enable
 * setters use the button fields, which stay null until initView has run.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Prijave;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class RegistrationManagerViewImpl extends RegistrationSearchViewImpl implements RegistrationManagerView {

	private InsertButton insertRegButton;
	private EditButton editRegButton;
	private EditButton checkoutButton;
	
	public RegistrationManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// The captions are looked up by translation key, so the button text follows the proxy's
		// language.
		insertRegButton = new InsertButton(getPresenterEventBus(), 
				getProxy().getTranslation("ADD_GUEST_REGISTRATION"),
				new GuestBookEvents.InsertRegistrationEvent());
		editRegButton = new EditButton(getPresenterEventBus(), 
				getProxy().getTranslation("EDIT_GUEST_REGISTRATION"),
				new GuestBookEvents.EditRegistrationEvent());
		// Checkout reuses the EditButton type and is told apart from edit only by the
		// CheckoutRegistrationEvent it carries.
		checkoutButton = new EditButton(getPresenterEventBus(), 
				getProxy().getTranslation("ADD_GUEST_CHECKOUT"),
				new GuestBookEvents.CheckoutRegistrationEvent());
		// Components in a HorizontalLayout show left to right in the order given: insert, edit,
		// checkout.
		buttonsLayout.addComponents(new Component[]{insertRegButton, editRegButton, checkoutButton});
		
		// getRegistrationTableView returns null until addRegistrationTable has been called, so
		// this line depends on that call having come first.
		getRegistrationTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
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
	public void showRegistrationFormView(Prijave prijava) {
		// The presenter event bus goes with the form, so the form shares the bus this window's
		// presenter listens on.
		getProxy().getViewShower().showRegistrationFormView(getPresenterEventBus(), prijava);
	}
	
}
