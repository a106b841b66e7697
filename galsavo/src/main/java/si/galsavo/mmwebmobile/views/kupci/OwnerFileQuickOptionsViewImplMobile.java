/*
 * Builds a popover with two full-width buttons, show and edit, labelled from the proxy
 * translations and tied to ShowFileShowViewEvent and EditOwnerFileEvent. The presenter sets the
 * caption, changes which buttons are visible and closes the popover, and it learns the user's
 * choice through the posted events.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.views.kupci.OwnerFileQuickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

/**
 * Popover with show and edit actions for one owner file. Each button posts its own event on the
 * presenter bus.
 */
public class OwnerFileQuickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements OwnerFileQuickOptionsView {

	private NormalButton showOwnerFileButton;
	private NormalButton editOwnerFileButton;
	
	public OwnerFileQuickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// Built in the constructor, so the visibility setters can be called right after
		// construction.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		// The caption goes on the popover's navigation view, not on the popover component itself.
		getNavigationView().setCaption(caption);
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// SHOW_V and EDIT_V are translation keys looked up through the proxy, and each event
		// object is created here once.
		showOwnerFileButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_V"), new OwnerFileEvents.ShowFileShowViewEvent());
		showOwnerFileButton.setWidth(100, Unit.PERCENTAGE);
		editOwnerFileButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new OwnerFileEvents.EditOwnerFileEvent());
		editOwnerFileButton.setWidth(100, Unit.PERCENTAGE);
		
		// Add order puts show above edit.
		contentGroup.addComponents(showOwnerFileButton, editOwnerFileButton);
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setShowOwnerFileButtonVisible(boolean visible) {
		// Hiding a button keeps it and its event, so it can be shown again with true.
		showOwnerFileButton.setVisible(visible);
	}

	@Override
	public void setEditOwnerFileButtonVisible(boolean visible) {
		editOwnerFileButton.setVisible(visible);
	}
}
