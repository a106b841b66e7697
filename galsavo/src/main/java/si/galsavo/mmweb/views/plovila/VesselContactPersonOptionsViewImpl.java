/*
 * Options window with three buttons stacked in its layout, each posting a fixed event to the
 * presenter bus. There, the options presenter closes this window and forwards the event to the
 * global bus. The buttons are built in the constructor, once the base window is set up.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselContactPersonEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;

public class VesselContactPersonOptionsViewImpl extends BaseViewWindowImpl implements VesselContactPersonOptionsView {
	
	private InfoButton showVesselOwnerInfoButton;
	private InfoButton showOwnerInfoButton;
	private EditButton editOwnerRelationshipButton;
	
	public VesselContactPersonOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// initLayout runs after super, so getProxy, getPresenterEventBus and getLayout are already
		// available to it.
		initLayout();
	}

	@Override
	public void setViewCaption(String captionProperty) {
		setCaption(captionProperty);
	}
	
	private void initLayout() {
		showVesselOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_VESSEL_INFORMATION"), 
				new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		// The fixed 200-point width gives all three buttons the same size, so their left-aligned
		// icons and captions line up in one column.
		showVesselOwnerInfoButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselOwnerInfoButton, getProxy().getStyleGenerator());
		
		showOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_INFORMATION"), 
				new OwnerEvents.ShowOwnerInfoViewEvent());
		showOwnerInfoButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerInfoButton, getProxy().getStyleGenerator());
		
		// This posts the same EditVesselContactPersonEvent that the manager window's edit button
		// posts, so both routes reach the same edit handling.
		editOwnerRelationshipButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_RELATIONSHIP"), 
				new VesselContactPersonEvents.EditVesselContactPersonEvent());
		editOwnerRelationshipButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editOwnerRelationshipButton, getProxy().getStyleGenerator());
		
		getLayout().addComponents(showVesselOwnerInfoButton, showOwnerInfoButton, editOwnerRelationshipButton);
	}
	
	@Override
	public void closeView() {
		close();
	}
}
