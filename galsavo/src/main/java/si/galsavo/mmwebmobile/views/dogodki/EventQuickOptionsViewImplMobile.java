/*
 * Shows a popover that holds one delete button for an event, which carries an event-deactivation
 * event for the presenter bus. The constructor builds the layout, so setDeleteButtonEnabled can be
 * called as soon as the view exists, and closeView simply closes the popover.
 */
package si.galsavo.mmwebmobile.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.EventEvents;
import si.galsavo.mmweb.views.dogodki.EventQuickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webmobilecommon.enums.Const;

public class EventQuickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements EventQuickOptionsView {

	private DeleteButton deleteEventButton;
	
	public EventQuickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The popover is created with the shared popover width from Const; the true flag is handed
		// on unchanged to the base popover.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		deleteEventButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V"),
				false, new EventEvents.EventDeactivationEvent());
		// The proxy's utility manager stretches the button to the full width of the group.
		getProxy().getWebUtilityManager().setFullWidthToComponents(deleteEventButton);
		contentGroup.addComponents(deleteEventButton);
		getLayout().addComponent(contentGroup);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		deleteEventButton.setEnabled(enabled);
	}
}
