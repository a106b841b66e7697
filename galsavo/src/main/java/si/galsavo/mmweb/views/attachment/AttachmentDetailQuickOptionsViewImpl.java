/*
 * Window holding two stacked buttons of equal width for a single attachment detail: update initial
 * state, and delete. Each click posts its event on the presenter bus, where
 * AttachmentDetailQuickOptionsPresenter handles it. The presenter then sets the buttons' state and
 * may open a number form on the same bus. The buttons are built in the constructor, so the setters
 * work as soon as the window exists.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import java.math.BigDecimal;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EditButton;

public class AttachmentDetailQuickOptionsViewImpl extends BaseViewWindowImpl implements AttachmentDetailQuickOptionsView {
	
	private EditButton updateInitialStateButton;
	private DeleteButton deleteButton;

	public AttachmentDetailQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}
	
	private void initLayout() {
		updateInitialStateButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("UPDATE_INITIAL_STATE"),
				new AttachmentEvents.UpdateAttachmentDetailInitialStateEvent());
		// Both buttons get a fixed width of 200 points and a left-aligned icon and caption, so
		// they line up as a vertical menu.
		updateInitialStateButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(updateInitialStateButton, getProxy().getStyleGenerator());
		getLayout().addComponent(updateInitialStateButton);
		
		deleteButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V"), 
				new AttachmentEvents.DeleteAttachmentDetailEvent());
		deleteButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(deleteButton, getProxy().getStyleGenerator());
		getLayout().addComponent(deleteButton);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void showWarning(String message) {
		// Unlike showNotification, the warning call is given the presenter bus as well.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean isEnabled) {
		deleteButton.setEnabled(isEnabled);
	}
	
	@Override
	public void setUpdateInitialStateButtonVisible(boolean isVisible) {
		updateInitialStateButton.setVisible(isVisible);
	}
	
	@Override
	public void showSimpleNumberFormView(String id, String viewCaption, String inputCaption, BigDecimal number) {
		// The number form gets this window's presenter bus and the id. The presenter on that bus
		// checks the id of each NumberInsertedEvent against its own constant.
		getProxy().getViewShower().showSimpleNumberFormView(getPresenterEventBus(), id, viewCaption, inputCaption, number);
	}

}
