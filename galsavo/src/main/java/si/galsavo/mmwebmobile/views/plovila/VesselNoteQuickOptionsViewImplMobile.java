/*
 * Shows a popover with two full-width actions for a vessel note: edit the note, and show
 * information about the vessel's owner. Each button is built with the presenter event bus and one
 * fixed event instance. The layout is built in the constructor, so the visibility setters can be
 * used as soon as the object exists. The presenter calls showVesselNoteFormView or
 * showVesselOwnerInfoView to open the next screen through the proxy's mobile view shower, and
 * closeView to dismiss the popover.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.plovila.VesselNoteQuickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

public class VesselNoteQuickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements VesselNoteQuickOptionsView {

	private NormalButton showVesselNoteFormButton;
	private NormalButton showVesselOwnerInfoButton;
	
	public VesselNoteQuickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The layout is built right after the base popover is set up with the shared popover width
		// constant, so both button fields are set before any other method can run.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		// The caption goes on the popover's inner navigation view, not on the popover itself.
		getNavigationView().setCaption(caption);
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		// At full width, the group lets both buttons stretch across the popover.
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Button captions are looked up through the proxy's translation keys.
		showVesselNoteFormButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), 
				new VesselNoteEvents.EditVesselNoteEvent());
		showVesselNoteFormButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		showVesselOwnerInfoButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_VESSEL_INFORMATION"), 
				new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		showVesselOwnerInfoButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		contentGroup.addComponents(showVesselNoteFormButton, showVesselOwnerInfoButton);
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void closeView() {
		// Closes the popover itself, unlike the manager view, which navigates back.
		close();
	}

	@Override
	public void setShowVesselNoteFormButtonVisible(boolean visible) {
		showVesselNoteFormButton.setVisible(visible);
	}

	@Override
	public void setShowVesselOwnerInfoButtonVisible(boolean visible) {
		showVesselOwnerInfoButton.setVisible(visible);
	}
	
	@Override
	public void showVesselNoteFormView(Plovilabelezke plovilaBelezke) {
		getProxy().getViewShowerMobile().showVesselNoteFormView(getPresenterEventBus(), plovilaBelezke);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// Only the vessel id is passed on, not the note entity.
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
}
