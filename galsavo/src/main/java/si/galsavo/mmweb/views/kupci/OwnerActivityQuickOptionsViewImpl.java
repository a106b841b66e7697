/*
 * Builds the quick options popup as a window holding two buttons, one to edit the activity and one
 * to show owner information, each posting its event on the presenter bus for the presenter to
 * handle. The layout is built inside the constructor, so both buttons exist before the presenter's
 * constructor calls the visibility setters. Navigation to other views goes through the proxy's
 * view shower, and closeView simply closes the window.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.Activity;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;

public class OwnerActivityQuickOptionsViewImpl extends BaseViewWindowImpl implements OwnerActivityQuickOptionsView {

	private EditButton editOwnerActivityButton;
	private InfoButton showOwnerInfoButton;

	public OwnerActivityQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		// Unlike the manager view's edit button, this one gets a translated caption; both buttons
		// share a fixed 200 point width and have icon and caption aligned left, so the two match
		// in size and alignment.
		editOwnerActivityButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new OwnerActivityEvents.EditOwnerActivityEvent());
		editOwnerActivityButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editOwnerActivityButton, getProxy().getStyleGenerator());
		
		showOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_INFORMATION"), new OwnerEvents.ShowOwnerInfoViewEvent());
		showOwnerInfoButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerInfoButton, getProxy().getStyleGenerator());
		
		getLayout().addComponents(editOwnerActivityButton, showOwnerInfoButton);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setEditOwnerActivityButtonVisible(boolean visible) {
		editOwnerActivityButton.setVisible(visible);
	}

	@Override
	public void setShowOwnerInfoButtonVisible(boolean visible) {
		showOwnerInfoButton.setVisible(visible);
	}

	@Override
	public void showOwnerActivityFormView(Long idKupca, Activity activity) {
		getProxy().getViewShower().showOwnerActivityFormView(getPresenterEventBus(), idKupca, activity);
	}

	@Override
	public void showOwnerInfoView(Long idKupca) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idKupca);
	}

}
