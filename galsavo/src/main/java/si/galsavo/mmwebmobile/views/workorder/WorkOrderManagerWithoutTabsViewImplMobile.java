/*
 * A reduced work order manager for the search view without tabs. It puts only insert and edit
 * buttons in the navigation bar's right slot and offers no template insert. Besides the work order
 * form, it opens vessel owner and owner information views through the proxy's mobile view shower,
 * passing on the ids it receives. The context click, user shortcut and offer quick option requests
 * have no body here and change nothing on screen. initView has to run before any button setter,
 * because the setters dereference the fields it assigns.
 */
package si.galsavo.mmwebmobile.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerWithoutTabsView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WorkOrderManagerWithoutTabsViewImplMobile extends WorkOrderSearchWithoutTabsViewImplMobile implements WorkOrderManagerWithoutTabsView {

	private InsertButton insertWorkOrderButton;
	private EditButton editWorkOrderButton;
	
	public WorkOrderManagerWithoutTabsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		// Spacing separates the two buttons, whose captions are empty strings.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertWorkOrderButton = new InsertButton(getPresenterEventBus(), "", new WorkOrderEvents.InsertWorkOrderEvent());
		editWorkOrderButton = new EditButton(getPresenterEventBus(), "", new WorkOrderEvents.EditWorkOrderEvent());
		
		buttonsLayout.addComponents(insertWorkOrderButton, editWorkOrderButton);
		setRightComponent(buttonsLayout);
		
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}	

	@Override
	public void setInsertWorkOrderButtonEnabled(boolean enabled) {
		insertWorkOrderButton.setEnabled(enabled);
	}

	@Override
	public void setEditWorkOrderButtonEnabled(boolean enabled) {
		editWorkOrderButton.setEnabled(enabled);
	}

	@Override
	public void setInsertWorkOrderButtonVisible(boolean visible) {
		insertWorkOrderButton.setVisible(visible);
	}

	@Override
	public void showContextClickOptionsView() {
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
	}
	
	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		getProxy().getViewShowerMobile().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}
	
	@Override
	public void showOfferQuickOptionsView(MDeNa offer) {
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// The vessel id is forwarded unchanged, together with the presenter bus.
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
}
