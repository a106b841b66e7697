/*
 * Builds the owner mailing list window. It first creates a table and its presenter and puts the
 * table into the base layout, then attaches the buttons to the table's paging bar. The presenter
 * controls the window through the caption, enable, close and form-showing methods. The button and
 * table fields stay null until their add methods run, so the enable setters work only after
 * addButtons.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.ActivitiesMail;
import si.galsavo.mm.entities.VActivitiesMail;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

/**
 * Window for the owner mailing list, with insert and edit buttons placed beside the table's page
 * navigation.
 */
public class OwnerActivitiesMailManagerViewImpl extends BaseViewWindowImpl implements OwnerActivitiesMailManagerView{

	private InsertButton insertOwnerActivitiesMailButton;
	private EditButton editOwnerActivitiesMailButton;

	private OwnerActivitiesMailTableViewImpl ownerActivitiesMailTableViewImpl;
	
	public OwnerActivitiesMailManagerViewImpl(EventBus presenterEventBus,
			ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public OwnerActivitiesMailTablePresenter addOwnerActivitiesMailTable(ProxyData proxy,
			VActivitiesMail activitiesMailFilterData) {
		// The table gets its own local bus, so its internal events stay apart from the manager's
		// bus.
		EventBus localEventBus = new EventBus();
		ownerActivitiesMailTableViewImpl = new OwnerActivitiesMailTableViewImpl(localEventBus, getProxy());
		// The presenter gets both buses and the default row count from Config, and it is returned
		// so the caller keeps a reference to it.
		OwnerActivitiesMailTablePresenter ownerActivitiesMailTablePresenter = new OwnerActivitiesMailTablePresenter(getPresenterEventBus(),
				localEventBus, proxy, ownerActivitiesMailTableViewImpl, activitiesMailFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Only the table's lazy component goes into the layout, not the view object that wraps it.
		getLayout().addComponent(ownerActivitiesMailTableViewImpl.getLazyCustomTable());
		return ownerActivitiesMailTablePresenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button is given the presenter bus, a fresh event instance and the proxy's locale.
		insertOwnerActivitiesMailButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new OwnerActivityEvents.InsertOwnerActivitiesMailEvent());
		editOwnerActivitiesMailButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
				new OwnerActivityEvents.EditOwnerActivitiesMailEvent());

		buttonsLayout.addComponents(insertOwnerActivitiesMailButton, editOwnerActivitiesMailButton);
		// This call needs the table, so addOwnerActivitiesMailTable must run first.
		ownerActivitiesMailTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertActivitiesMailButtonEnabled(boolean enabled) {
		// Fails with a NullPointerException if it is called before addButtons.
		insertOwnerActivitiesMailButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditActivitiesMailButtonEnabled(boolean enabled) {
		editOwnerActivitiesMailButton.setEnabled(enabled);
	}
	
	@Override
	public void showOwnerActivitiesMailFormView(ActivitiesMail activitiesMail) {
		// The form is given this window's presenter bus, so its events go to the same listeners as
		// this window's events.
		getProxy().getViewShower().showOwnerActivitiesMailFormView(getPresenterEventBus(), activitiesMail);
	}
}
