/*
 * Shows a popover of actions for a clicked FbOrder detail, which at present holds one button that
 * opens note selection. The layout is built in the constructor, so noteButton exists before the
 * presenter calls setNoteButtonVisible. The button is built with the presenter's bus and a
 * ShowFbNoteSelectionViewEvent, and showFbNoteSelectionView opens the note screen through the view
 * shower on that same bus.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mm.entities.FbNote;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.fb.FbOrderDetailClickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webmobilecommon.enums.Const;

public class FbOrderDetailClickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements FbOrderDetailClickOptionsView {

	private InfoButton noteButton;

	public FbOrderDetailClickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The popover's width comes from Const.POPOVER_WIDTH.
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
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);

		noteButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_NOTE"), false, new FbEvents.ShowFbNoteSelectionViewEvent());
		// Makes the button fill the group's width, matching the group's 100 percent width.
		getProxy().getWebUtilityManager().setFullWidthToComponents(new Component[]{noteButton});
		contentGroup.addComponents(new Component[]{noteButton});

		getLayout().addComponent(contentGroup);
	}

	@Override
	public void closeView() {
		// Closes the popover itself rather than navigating back.
		close();
	}

	@Override
	public void setNoteButtonVisible(boolean visible) {
		noteButton.setVisible(visible);
	}

	@Override
	public void showFbNoteSelectionView(FbNote fbNoteFilterData) {
		getProxy().getViewShowerMobile().showFbNoteSelectionView(getPresenterEventBus(), fbNoteFilterData);
	}
}
