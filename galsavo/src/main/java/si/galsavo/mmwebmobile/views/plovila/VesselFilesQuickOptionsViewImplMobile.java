/*
 * Shows a popover holding a full-width group of two buttons, one to show a vessel file and one to
 * edit it. Each button is built with the presenter event bus and its own event object:
 * ShowFileShowViewEvent for show, EditVesselFileEvent for edit. The presenter then drives the
 * popover only through the interface methods: it sets the caption, shows or hides each button, and
 * closes it.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.views.plovila.VesselFilesQuickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

public class VesselFilesQuickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements VesselFilesQuickOptionsView {
	
	private NormalButton showVesselFileButton;
	private NormalButton editVesselFileButton;
	
	public VesselFilesQuickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The base popover gets the presenter bus, the proxy, a true flag and the shared popover
		// width; the buttons are built right after, so they exist before any setter can be called.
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
		
		// Button captions come from the proxy translations, so their text follows the user's
		// language.
		showVesselFileButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_V"), new VesselFileEvents.ShowFileShowViewEvent());
		showVesselFileButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		editVesselFileButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new VesselFileEvents.EditVesselFileEvent());
		editVesselFileButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		contentGroup.addComponents(showVesselFileButton, editVesselFileButton);
		// getLayout is the popover's content layout from the base class, and the group fills its
		// width.
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setShowVesselFileButtonVisible(boolean visible) {
		// Safe to call at any time after construction, because initLayout runs in the constructor
		// and assigns both button fields.
		showVesselFileButton.setVisible(visible);
	}

	@Override
	public void setEditVesselFileButtonVisible(boolean visible) {
		editVesselFileButton.setVisible(visible);
	}

}
