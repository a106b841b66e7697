/*
 * Lists owner activity mail records in a mobile navigation view with insert and edit buttons, and
 * opens the mail form for a chosen record. addOwnerActivitiesMailTable wires a table view and its
 * presenter to a new local EventBus and to the presenter bus. It then adds the table component to
 * the layout and returns the presenter. addButtons must run before the enable setters, because
 * those setters use the buttons it creates.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.ActivitiesMail;
import si.galsavo.mm.entities.VActivitiesMail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.views.kupci.OwnerActivitiesMailManagerView;
import si.galsavo.mmweb.views.kupci.OwnerActivitiesMailTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerActivitiesMailManagerViewImplMobile extends BaseViewNavigationImplMobile implements OwnerActivitiesMailManagerView {

	private InsertButton insertOwnerActivitiesMailButton;
	private EditButton editOwnerActivitiesMailButton;
	/**
	 * Set by addOwnerActivitiesMailTable; null before that call.
	 */
	private OwnerActivitiesMailTableViewImplMobile ownerActivitiesMailTableViewImpl;
	
	public OwnerActivitiesMailManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public OwnerActivitiesMailTablePresenter addOwnerActivitiesMailTable(ProxyData proxyData,
			VActivitiesMail activitiesMailFilterData) {
		// A separate bus for the table view's own events; the presenter receives both buses.
		EventBus localEventBus = new EventBus();
		ownerActivitiesMailTableViewImpl = new OwnerActivitiesMailTableViewImplMobile(localEventBus, getProxy());
		// Unlike the owner account manager, this presenter constructor takes an extra argument,
		// 15, after the filter data.
		OwnerActivitiesMailTablePresenter ownerContactPersonTablePresenter = new OwnerActivitiesMailTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, ownerActivitiesMailTableViewImpl, activitiesMailFilterData, 15);
		// Only the lazy table component is shown; the table view object is not added.
		getLayout().addComponent(ownerActivitiesMailTableViewImpl.getLazyCustomTable());
		return ownerContactPersonTablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Both buttons get an empty caption, the presenter bus and a new event instance of their
		// own type.
		insertOwnerActivitiesMailButton = new InsertButton(getPresenterEventBus(), "", new OwnerActivityEvents.InsertOwnerActivitiesMailEvent());
		editOwnerActivitiesMailButton = new EditButton(getPresenterEventBus(), "", new OwnerActivityEvents.EditOwnerActivitiesMailEvent());
		buttonsLayout.addComponents(insertOwnerActivitiesMailButton, editOwnerActivitiesMailButton);
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();		
	}

	@Override
	public void setInsertActivitiesMailButtonEnabled(boolean enabled) {
		// Requires addButtons to have run, because the button is created there.
		insertOwnerActivitiesMailButton.setEnabled(enabled);	
	}

	@Override
	public void setEditActivitiesMailButtonEnabled(boolean enabled) {
		editOwnerActivitiesMailButton.setEnabled(enabled);
	}

	@Override
	public void showOwnerActivitiesMailFormView(ActivitiesMail activitiesMail) {
		// Hands the bean and the presenter bus to the view shower, which opens the mail form.
		getProxy().getViewShowerMobile().showOwnerActivitiesMailFormView(getPresenterEventBus(), activitiesMail);
	}
}
