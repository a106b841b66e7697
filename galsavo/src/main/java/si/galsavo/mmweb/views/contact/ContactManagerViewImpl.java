/*
 * Adds the insert and edit contact buttons in front of the results table's page navigation. It
 * opens the main contact form through the view shower, using this view's presenter bus so the
 * form's events reach the same presenter.
 */
package si.galsavo.mmweb.views.contact;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ContactEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ContactManagerViewImpl extends ContactSearchViewImpl implements ContactManagerView {
	
	private InsertButton insertContactButton;
	private EditButton editContactButton;

	public ContactManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertContactButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ContactEvents.InsertContactEvent());
		editContactButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ContactEvents.EditContactEvent());
		
		buttonsLayout.addComponents(insertContactButton, editContactButton);
		// The buttons sit in the table's page navigation bar, ahead of the navigation controls.
		getContactTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);		
	}

	@Override
	public void closeView() {
		super.close();		
	}

	@Override
	public void setInsertContactButtonEnabled(boolean enabled) {
		insertContactButton.setEnabled(enabled);		
	}

	@Override
	public void setEditContactButtonEnabled(boolean enabled) {
		editContactButton.setEnabled(enabled);		
	}

	@Override
	public void showContactMainFormView() {
		// Opens the form without an id, for inserting a new contact; the overload below opens an
		// existing one.
		getProxy().getViewShower().showContactMainFormView(getPresenterEventBus());
	}
	
	@Override
	public void showContactMainFormView(Long idContact) {
		getProxy().getViewShower().showContactMainFormView(getPresenterEventBus(), idContact);
	}

}
