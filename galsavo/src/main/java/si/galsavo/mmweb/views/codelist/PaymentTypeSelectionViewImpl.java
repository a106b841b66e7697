/*
 * Window with a table of VNncard rows keyed by "idCards", 415 points wide and showing 15 rows,
 * built on the presenter bus. In touch mode a row of four large buttons is added for up, down,
 * cancel and confirm; each is built on the same presenter bus. init must run before
 * updatePaymentTypes or selectPaymentType, because it creates the table.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.NativeButton;

import java.util.List;

import si.galsavo.mm.entities.VNncard;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.CancelNativeButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.button.DownNativeButton;
import si.galsavo.webcommon.uiutils.button.UpNativeButton;

public class PaymentTypeSelectionViewImpl extends BaseViewWindowImpl implements PaymentTypeSelectionView {

	private CustomTable<VNncard> paymentTypeTable;
	
	public PaymentTypeSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		// The table's id property is idCards, which is why selectPaymentType takes an idCards
		// string.
		paymentTypeTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VNncard.class, "idCards", "tablePropertySetIdQuickSelection");
		paymentTypeTable.setWidth(415, Sizeable.Unit.POINTS);
		paymentTypeTable.setPageLength(15);
		getLayout().addComponents(paymentTypeTable);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		// Unlike the quick options view, notifications here go through the window manager.
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void sendEventWithDelay(EventBus eventBus, Object event, int millis) {
		getProxy().getWebUtilityManager().sendEventWithDelay(eventBus, event, millis);
	}
	
	@Override
	public void updatePaymentTypes(List<VNncard> paymentTypes) {
		paymentTypeTable.getTcHelper().updateData(paymentTypes);
	}
	
	@Override
	public void selectPaymentType(String idCards) {
		// The presenter clears its click flag before calling this, so the selection change
		// produced here is not treated as a user click.
		paymentTypeTable.select(idCards);
	}
	
	@Override
	public void addTouchNavigationButtons() {
		HorizontalLayout navigationButtons = new HorizontalLayout();
		navigationButtons.setSpacing(true);
		// Added after init, so the buttons appear below the table.
		getLayout().addComponent(navigationButtons);
		
		// Each of the four buttons gets the same 100 by 70 point size, large enough for touch use.
		NativeButton previousButton = new UpNativeButton(getPresenterEventBus(), getProxy().getTranslation("PREVIOUS_AD"));
		previousButton.setWidth(100, Sizeable.Unit.POINTS);
		previousButton.setHeight(70, Sizeable.Unit.POINTS);
		
		NativeButton nextButton = new DownNativeButton(getPresenterEventBus(), getProxy().getTranslation("NEXT_AD"));
		nextButton.setWidth(100, Sizeable.Unit.POINTS);
		nextButton.setHeight(70, Sizeable.Unit.POINTS);
		
		NativeButton cancelButton = new CancelNativeButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"));
		cancelButton.setWidth(100, Sizeable.Unit.POINTS);
		cancelButton.setHeight(70, Sizeable.Unit.POINTS);
		
		NativeButton confirmButton = new ConfirmNativeButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"));
		confirmButton.setWidth(100, Sizeable.Unit.POINTS);
		confirmButton.setHeight(70, Sizeable.Unit.POINTS);
		
		// Added in the order previous, next, cancel, confirm, left to right.
		navigationButtons.addComponents(previousButton, nextButton, cancelButton, confirmButton);
	}
}
