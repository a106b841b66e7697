/*
 * The owner manager screen for mobile. It keeps the owner search view it extends and adds
 * owner-level actions, opening the insert, edit and info views through the proxy's view shower on
 * the same presenter bus.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerView;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerManagerViewImplMobile extends OwnerSearchViewImplMobile implements OwnerManagerView {

	public OwnerManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public boolean isViewVisible() {
		// This is true only when this view is the component the navigation manager currently
		// shows, so any view pushed over it makes it false.
		return getProxy().getNavigationViewManager().getCurrentComponent().equals(this);
	}

	@Override
	public void addInsertButton() {
		// The button has an empty caption and replaces whatever was on the right of the navigation
		// bar.
		InsertButton addNewOwnerButton = new InsertButton(getPresenterEventBus(), "");
		setRightComponent(addNewOwnerButton);
	}

	@Override
	public void showQuestion(String question, String senderId) {
		// Unlike the yes/no dialogs in the insert form, this question also offers a cancel choice.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO_CANCEL, Severity.QUESTION, question, true, senderId);
	}

	@Override
	public void setUriFragment(String uriFragment) {

	}

	@Override
	public void showContextClickOptionsView() {

	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {

	}

	@Override
	public void showOwnerInsertFormView(Kupci kupci) {
		getProxy().getViewShowerMobile().showOwnerInsertFormView(getPresenterEventBus(), kupci);
	}

	@Override
	public OwnerFormPresenter showOwnerFormView(Kupci kupci) {
		// Returns the presenter of the opened form, so the caller can keep working with it.
		return getProxy().getViewShowerMobile().showOwnerFormView(getPresenterEventBus(), kupci);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

}
