/*
 * Shows a popover with two full-width buttons, one for editing an owner note and one for showing
 * owner information. Each button gets the presenter event bus and its own event object. The
 * presenter sets the caption, chooses which buttons are visible, and calls back into the show
 * methods or closeView. The show methods hand off to the mobile view shower, passing the same
 * presenter bus.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.views.kupci.OwnerNotesQuickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

public class OwnerNotesQuickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements OwnerNotesQuickOptionsView {
	
	private NormalButton showOwnerNotesFormButton;
	private NormalButton showOwnerInfoButton;

	public OwnerNotesQuickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The true flag and Const.POPOVER_WIDTH go to the popover base class. initLayout runs only
		// after super returns, because it needs the presenter bus, the proxy and the layout that
		// the base constructor sets up.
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
		
		// Captions are looked up in the proxy translations by key. Each button is built with the
		// presenter bus and a new event instance.
		showOwnerNotesFormButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new OwnerNoteEvents.EditOwnerNoteEvent());
		showOwnerNotesFormButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		showOwnerInfoButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_INFORMATION"),
				new OwnerEvents.ShowOwnerInfoViewEvent());
		showOwnerInfoButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		contentGroup.addComponents(showOwnerNotesFormButton, showOwnerInfoButton);
		// Both buttons sit in one full-width group, so hiding one through the visibility setters
		// leaves the other stretched to the popover width.
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setShowOwnerNotesFormButtonVisible(boolean visible) {
		showOwnerNotesFormButton.setVisible(visible);
	}

	@Override
	public void setShowOwnerInfoButtonVisible(boolean visible) {
		showOwnerInfoButton.setVisible(visible);
	}

	@Override
	public void showOwnerNotesFormView(Kupcibelezke kupcibelezke) {
		// Passes the note entity and the presenter bus to the mobile view shower; this view keeps
		// no state of its own about what was shown.
		getProxy().getViewShowerMobile().showOwnerNotesFormView(getPresenterEventBus(), kupcibelezke);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
}
