/*
 * Search view for service codes that adds insert and edit buttons in front of the result table's
 * page navigation, and opens follow-up views. Each show method hands the presenter event bus to
 * the view shower, so the windows it opens share the bus of this view's presenter. The constructor
 * only wires the inherited search UI; the buttons exist only after initView runs.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ServiceCodeManagerViewImpl extends ServiceCodeSearchViewImpl implements ServiceCodeManagerView {

	private InsertButton insertServiceCodeButton;
	private EditButton editServiceCodeButton;
	
	public ServiceCodeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// Registered once per instance, after the superclass has built the search form and table.
		addContextClickListener();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button gets the presenter bus and its own event instance, so the presenter
		// subscribed to that bus reacts to the click.
		insertServiceCodeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ServiceEvents.InsertServiceCodeEvent());
		editServiceCodeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ServiceEvents.EditServiceCodeEvent());
		buttonsLayout.addComponents(new Component[]{insertServiceCodeButton, editServiceCodeButton});
		
		// The button row goes into the paging bar of the inherited table, so the table view must
		// already exist when initView is called.
		getServiceCodeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);		
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertServiceCodeButtonEnabled(boolean enabled) {
		// Both button fields stay null until initView runs, so this setter and the next two throw
		// NullPointerException if they are called before it.
		insertServiceCodeButton.setEnabled(enabled);
	}

	@Override
	public void setEditServiceCodeButtonEnabled(boolean enabled) {
		editServiceCodeButton.setEnabled(enabled);
	}

	@Override
	public void setInsertServiceCodeButtonVisible(boolean visible) {
		insertServiceCodeButton.setVisible(visible);
	}

	@Override
	public void showContextClickOptionsView() {
		// Passing the presenter bus lets the opened options window send its events back to the
		// presenter of this view.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}
	
	@Override
	public void showServiceCodeQuickOptionsView(VMNnstomar serviceCode) {
		getProxy().getViewShower().showServiceCodeQuickOptionsView(getPresenterEventBus(), serviceCode);
	}
	
	@Override
	public void showServiceCodeFormView(MNnstomar serviceCode) {
		getProxy().getViewShower().showServiceCodeFormView(getPresenterEventBus(), serviceCode);
	}
}
