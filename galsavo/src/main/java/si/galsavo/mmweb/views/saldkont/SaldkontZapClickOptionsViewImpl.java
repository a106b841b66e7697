/*
 * Vaadin window holding two stacked action buttons for a closing entry. Each button is built with
 * the presenter event bus and the InvoiceEvents event that the presenter subscribes to. Messages,
 * questions and the date form go through the proxy's window manager and view shower. The presenter
 * bus is passed along wherever a reply event can come back.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import java.time.LocalDate;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.EditButton;

public class SaldkontZapClickOptionsViewImpl extends BaseViewWindowImpl implements SaldkontZapClickOptionsView{

	private EditButton editClosingDateButton;
	private CancelButton cancelClosingButton;
	
	public SaldkontZapClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// Both buttons get a fixed width of 200 points and left-aligned icon and caption, so they
		// line up as an equal-width vertical menu.
		editClosingDateButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_CLOSING_DATE"),new InvoiceEvents.EditClosingDateEvent());
		editClosingDateButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editClosingDateButton, getProxy().getStyleGenerator());
		
		cancelClosingButton = new CancelButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_CLOSING"), new InvoiceEvents.CancelClosingEvent());
		cancelClosingButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(cancelClosingButton, getProxy().getStyleGenerator());
		
		// The order of addition sets the on-screen order: edit first, cancel second.
		getLayout().addComponents(editClosingDateButton, cancelClosingButton);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		// A notification takes no event bus because it produces no reply.
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showWarning(String warning) {
		// Warning, error and question dialogs get the presenter bus so their button clicks arrive
		// as events at the presenter.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void setEditClosingDateButtonEnabled(boolean isChangeClosingPossible) {
		editClosingDateButton.setEnabled(isChangeClosingPossible);
	}

	@Override
	public void setCancelClosingButtonEnabled(boolean isChangeClosingPossible) {
		cancelClosingButton.setEnabled(isChangeClosingPossible);
	}
	
	@Override
	public void setEditClosingDateButtonVisible(boolean visible) {
		editClosingDateButton.setVisible(visible);
	}

	@Override
	public void setCancelClosingButtonVisible(boolean visible) {
		cancelClosingButton.setVisible(visible);
	}
	
	@Override
	public void showSimpleDateInsertFormView(String senderId, String viewCaption, String dateInsertCaption, LocalDate date) {
		// The date form posts its DateInsertedEvent, tagged with senderId, on the presenter bus.
		getProxy().getViewShower().showSimpleDateInsertFormView(getPresenterEventBus(), senderId, viewCaption, dateInsertCaption, date);
	}

}
