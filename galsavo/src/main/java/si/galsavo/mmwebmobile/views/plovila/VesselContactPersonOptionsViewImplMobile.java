/*
 * Mobile popover offering three actions for a selected vessel contact person: show vessel owner
 * information, show owner information and edit the relationship. Each button is built with the
 * presenter event bus and the event it posts. The edit action uses the same
 * EditVesselContactPersonEvent type as the edit button in
 * VesselContactPersonManagerViewImplMobile. Apart from its caption, the presenter can only close
 * this popover; it has no setters for the buttons.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselContactPersonEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.plovila.VesselContactPersonOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webmobilecommon.enums.Const;

public class VesselContactPersonOptionsViewImplMobile extends BaseViewPopoverImplMobile implements VesselContactPersonOptionsView {
	
	private InfoButton showVesselOwnerInfoButton;
	private InfoButton showOwnerInfoButton;
	private EditButton editOwnerRelationshipButton;
	
	public VesselContactPersonOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The layout is built in the constructor, so the popover is complete as soon as it is
		// created.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		getNavigationView().setCaption(caption);
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		showVesselOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_VESSEL_INFORMATION"), false, 
				new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		showVesselOwnerInfoButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		showOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_INFORMATION"), false, 
				new OwnerEvents.ShowOwnerInfoViewEvent());
		showOwnerInfoButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		editOwnerRelationshipButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_RELATIONSHIP"), false,
				new VesselContactPersonEvents.EditVesselContactPersonEvent());
		editOwnerRelationshipButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The buttons are stacked in this order, and each one spans the group's full width.
		contentGroup.addComponents(new Component[] { showVesselOwnerInfoButton, showOwnerInfoButton, editOwnerRelationshipButton });
		
		getLayout().addComponent(contentGroup);		
	}
	
	@Override
	public void closeView() {
		close();
	}	

}
