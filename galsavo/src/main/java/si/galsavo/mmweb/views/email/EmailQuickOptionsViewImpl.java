/*
 * Vaadin window implementation of the email options view: it builds five fixed-width buttons, each
 * given the presenter event bus and one event object, and adds them to the window layout in
 * display order. Each button's event is of a type that EmailQuickOptionsPresenter has a handler
 * for. The presenter later hides buttons through the visibility setters and closes the window
 * through closeView.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class EmailQuickOptionsViewImpl extends BaseViewWindowImpl implements EmailQuickOptionsView {
	
	private InfoButton showEmailButton;
	private InfoButton showEmailStatusButton;
	private InfoButton showOwnerInfoButton;
	private InsertButton insertOwnerButton;
	private DeleteButton deleteEmailButton;

	/**
	 * initLayout runs inside the constructor so the button fields exist before the presenter,
	 * which is built with this view, calls the visibility setters.
	 */
	public EmailQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, Boolean.TRUE,-1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		// Every button gets the same 200-point width and left-aligned icon and caption, so the
		// stacked buttons line up in one column.
		showEmailButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_EMAIL"), 
				new EmailEvents.ShowEmailFormViewEvent()); 
		showEmailButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showEmailButton, getProxy().getStyleGenerator());
		
		showEmailStatusButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_EMAIL_STATUS"), 
				new EmailEvents.ShowStatusMessageEvent());
		showEmailStatusButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showEmailStatusButton, getProxy().getStyleGenerator());
		
		showOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_INFORMATION"), 
				new OwnerEvents.ShowOwnerInfoViewEvent());
		showOwnerInfoButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerInfoButton, getProxy().getStyleGenerator());
		
		insertOwnerButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_CHANGE_OWNER"), 
				new OwnerEvents.AddNewOwnerEvent());
		insertOwnerButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(insertOwnerButton, getProxy().getStyleGenerator());
		
		deleteEmailButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_EMAIL"), 
				new EmailEvents.DeleteEmailEvent());
		deleteEmailButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(deleteEmailButton, getProxy().getStyleGenerator());
		
		// The order passed here is the on-screen order; hidden buttons stay in the layout and only
		// their visibility changes.
		getLayout().addComponents(new Component[]{showEmailButton, showEmailStatusButton, showOwnerInfoButton, insertOwnerButton, deleteEmailButton});
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setShowEmailButtonVisible(boolean visible) {
		showEmailButton.setVisible(visible);
	}

	@Override
	public void setShowEmailStatusButtonVisible(boolean visible) {
		showEmailStatusButton.setVisible(visible);
	}

	@Override
	public void setShowOwnerInfoButtonVisible(boolean visible) {
		showOwnerInfoButton.setVisible(visible);
	}

	@Override
	public void setInsertOwnerButtonVisible(boolean visible) {
		insertOwnerButton.setVisible(visible);		
	}

	@Override
	public void setDeleteEmailButtonVisible(boolean visible) {
		deleteEmailButton.setVisible(visible);
	}
}
