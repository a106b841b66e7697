/*
 * Builds a window with three option buttons of fixed width and left-aligned icon and caption. Each
 * button gets the presenter event bus, a translated caption and a new event of the type the
 * presenter subscribes to. The visibility setters and closeView only forward to the buttons and
 * the window.
 */
package si.galsavo.mmweb.views.userqueries;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.UserQueryEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.InfoButton;

public class UserQueryQuickOptionsViewImpl extends BaseViewWindowImpl implements UserQueryQuickOptionsView {
	
	private InfoButton showOwnerVesselInfoButton;
	private InfoButton showOwnerInfoButton;
	private InfoButton showStatementsOfAccountButton;
	
	public UserQueryQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// The layout is built in the constructor, so the button fields are set before the
		// presenter's constructor calls the visibility setters; called earlier, those setters
		// would hit null fields.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// This caption joins two translations with a dash, so it reads as the shown word followed
		// by the statements label.
		showStatementsOfAccountButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_V") + " - " + getProxy().getTranslation("STATEMENTS_OF_ACCOUNTS"), new UserQueryEvents.ShowStatementsOfAccountsManagerViewEvent());
		// All three buttons use the same 200-point width so they line up in the layout.
		showStatementsOfAccountButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showStatementsOfAccountButton, getProxy().getStyleGenerator());
		
		showOwnerVesselInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_VESSEL_INFORMATION"), new UserQueryEvents.ShowOwnerVesselInfoViewEvent());
		showOwnerVesselInfoButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerVesselInfoButton, getProxy().getStyleGenerator());
		
		showOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_INFORMATION"), new UserQueryEvents.ShowOwnerInfoViewEvent());
		showOwnerInfoButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerInfoButton, getProxy().getStyleGenerator());
				
		// Components are added in this order, so the buttons appear in this sequence. A hidden
		// button stays in the layout and can be made visible again later.
		getLayout().addComponents(showStatementsOfAccountButton, showOwnerVesselInfoButton, showOwnerInfoButton);
	}

	@Override
	public void closeView() {
		// Closes the window through the window base class.
		close();
	}
	
	@Override
	public void setShowStatementsOfAccountButtonVisible(boolean visible) {
		showStatementsOfAccountButton.setVisible(visible);
	}
	
	@Override
	public void setShowOwnerVesselInfoButtonVisible(boolean visible) {
		showOwnerVesselInfoButton.setVisible(visible);
	}
	
	@Override
	public void setShowOwnerInfoButtonVisible(boolean visible) {
		showOwnerInfoButton.setVisible(visible);
	}

}
