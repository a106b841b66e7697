/*
 * Extends the mobile correspondence search view with insert and edit buttons placed in the
 * navigation bar's right slot. Each button posts its own event onto the presenter event bus, and
 * the presenter reacts by toggling the buttons, opening the correspondence form through the mobile
 * view shower, or closing the view by navigating back.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerCorrespondenceEvents;
import si.galsavo.mmweb.views.kupci.OwnerCorrespondenceManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerCorrespondenceManagerViewImplMobile extends OwnerCorrespondenceSearchViewImplMobile implements OwnerCorrespondenceManagerView {

	private InsertButton insertOwnerCorrespondenceButton;
	private EditButton editOwnerCorrespondenceButton;

	public OwnerCorrespondenceManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		// The button fields are only assigned here, so the enable setters below throw a
		// NullPointerException if they are called before initView.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// An empty caption leaves the button to show only what InsertButton itself renders; the
		// event instance is what the presenter bus receives on a click.
		insertOwnerCorrespondenceButton = new InsertButton(getPresenterEventBus(), "", new OwnerCorrespondenceEvents.InsertOwnerCorrespondenceEvent());
		editOwnerCorrespondenceButton = new EditButton(getPresenterEventBus(), "", new OwnerCorrespondenceEvents.EditOwnerCorrespondenceEvent());

		buttonsLayout.addComponents(new Component[]{insertOwnerCorrespondenceButton, editOwnerCorrespondenceButton});
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setInsertOwnerCorrespondenceButtonEnabled(boolean enabled) {
		insertOwnerCorrespondenceButton.setEnabled(enabled);
	}

	@Override
	public void setEditOwnerCorrespondenceButtonEnabled(boolean enabled) {
		editOwnerCorrespondenceButton.setEnabled(enabled);
	}

	@Override
	public void showOwnerCorrespondenceFormView(KupciCorrespondence kupciCorrespondence) {
		// The view shower receives this view's presenter bus, so the form view can reach the same
		// presenter.
		getProxy().getViewShowerMobile().showOwnerCorrespondenceFormView(getPresenterEventBus(), kupciCorrespondence);
	}

}
