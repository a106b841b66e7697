/*
 * Builds the quick options window as three equal-width buttons stacked in the base window layout,
 * each tied to the presenter bus and to an event that OwnerEmailQuickOptionsPresenter handles. The
 * presenter only toggles their visibility and asks this view to open the e-mail form or owner info
 * windows through the view shower, passing the same presenter bus along.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerEmailQuickOptionsViewImpl extends BaseViewWindowImpl implements OwnerEmailQuickOptionsView {

	private EditButton showEmailFormButton;
	private InfoButton showOwnerInfoButton;
	private InsertButton insertOwnerButton;
	
	public OwnerEmailQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Buttons are created in the constructor, so the presenter can set their visibility as
		// soon as it receives this view.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		showEmailFormButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_EMAIL"), new EmailEvents.ShowEmailFormViewEvent());
		// All three buttons get the same 200-point width and a left-aligned icon and caption, so
		// the stacked options line up.
		showEmailFormButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showEmailFormButton, getProxy().getStyleGenerator());
		
		showOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_INFORMATION"), new OwnerEvents.ShowOwnerInfoViewEvent());
		showOwnerInfoButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerInfoButton, getProxy().getStyleGenerator());
		
		insertOwnerButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_CHANGE_OWNER"), new OwnerEvents.AddNewOwnerEvent());
		insertOwnerButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(insertOwnerButton, getProxy().getStyleGenerator());
		
		// The order here is the order shown in the window: e-mail, owner info, insert owner.
		getLayout().addComponents(new Component[]{showEmailFormButton, showOwnerInfoButton, insertOwnerButton});
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setShowEmailFormButtonVisible(boolean visible) {
		showEmailFormButton.setVisible(visible);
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
	public void showEmailFormView(Long idEmail) {
		// Opens the e-mail form by id alone; the presenter passes the e-mail id from the row it
		// holds.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), idEmail);
	}
	
	@Override
	public void showOwnerInfoView(Long idKupca) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idKupca);
	}
}
