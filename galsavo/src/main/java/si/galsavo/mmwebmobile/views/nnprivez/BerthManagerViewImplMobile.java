/*
 * Adds a toolbar with confirm, insert and edit buttons to the berth search view. Each button posts
 * its own BerthEvents event on the presenter event bus when clicked. The presenter shows or
 * enables these buttons through the setters and opens related berth views through the mobile view
 * shower. initView creates the buttons, so every button setter needs it to have run first.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.views.nnprivez.BerthManagerView;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class BerthManagerViewImplMobile extends BerthSearchViewImplMobile implements BerthManagerView {

	private ConfirmButton confirmSelectionButton;
	private InsertButton insertBerthButton;
	private EditButton editBerthButton;

	public BerthManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Each button has an empty caption and its own fresh event instance, and the event type
		// tells the presenter which action was taken.
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), "", new BerthEvents.ConfirmBerthSelectionEvent());
		insertBerthButton = new InsertButton(getPresenterEventBus(), "", new BerthEvents.InsertBerthEvent());
		editBerthButton = new EditButton(getPresenterEventBus(), "", new BerthEvents.EditBerthEvent());

		// The three buttons sit side by side in a spaced horizontal layout that becomes the
		// navigation bar's right component.
		buttonsLayout.addComponents(new Component[]{confirmSelectionButton, insertBerthButton, editBerthButton});
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {
		confirmSelectionButton.setVisible(visible);
	}

	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
		confirmSelectionButton.setEnabled(enabled);
	}

	@Override
	public void setInsertBerthButtonEnabled(boolean enabled) {
		insertBerthButton.setEnabled(enabled);
	}

	@Override
	public void setEditBerthButtonEnabled(boolean enabled) {
		editBerthButton.setEnabled(enabled);
	}

	@Override
	public void showBerthClickOptionsView(Class<?> callerClass, Nnprivez nnprivez) {
		// Forwards the caller class, the berth and the presenter event bus to the view shower,
		// which opens the options view.
		getProxy().getViewShowerMobile().showBerthClickOptionsView(getPresenterEventBus(), callerClass, nnprivez);
	}

	@Override
	public void showBerthFormView(Nnprivez nnprivez) {
		getProxy().getViewShowerMobile().showBerthFormView(getPresenterEventBus(), nnprivez);
	}

	@Override
	public void showBerthInfoView(Long idPrivez) {
		getProxy().getViewShowerMobile().showBerthInfoView(getPresenterEventBus(), idPrivez);
	}

}
