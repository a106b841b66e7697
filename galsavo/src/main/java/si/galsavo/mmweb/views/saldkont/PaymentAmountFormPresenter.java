/*
 * Shows an amount-entry window for one payment and returns the entered amount to the rest of the
 * program. It builds the view from the payment's description and a NumberData holding the amount
 * and the total, then adds touch or normal buttons. Focusing the amount field waits for a
 * DelayedEvent. On confirm it closes the window and posts a NumberInsertedEvent keyed
 * "wholeAmount" on the global bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;

import si.galsavo.common.data.NumberData;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.NumberInsertedEvent;

public class PaymentAmountFormPresenter extends BasePresenter{

	private PaymentAmountFormView view;
	/**
	 * The form model shared with the view: number1 is bound to the amount field and posted on
	 * confirm, and number2 feeds the total label.
	 */
	private NumberData numberData;
	private boolean touchMode;
	
	public PaymentAmountFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PaymentAmountFormView view, 
			Nncard payment, BigDecimal amount, BigDecimal totalAmount, boolean touchMode) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		numberData = new NumberData(amount, totalAmount);
		this.touchMode = touchMode;
		init(payment);
	}
	
	/**
	 * view.init must run first because the description label, total label and button container are
	 * created there; the buttons are added last so they sit below the total label.
	 */
	private void init(Nncard payment) {
		view.setViewCaption(getProxy().getTranslation("PAYMENT_NS"));
		view.init(numberData, null);
		// A null description shows as an empty label.
		view.setPaymentDescriptionLabel(StringUtils.emptyIfNull(payment.getOpis()));
		addOrReplaceComponents();
		refreshAmounts();
		// Focus is not set during construction; it happens only when this event comes back through
		// the presenter bus about 100 ms later.
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}

	private void addOrReplaceComponents() {
		if(touchMode) {
			view.addTouchDeviceButtons();
		} else {
			view.addNormalButtons();
		}
	}

	private void refreshAmounts() {
		refreshTotalAmount();
	}

	private void refreshTotalAmount() {
		// A null number2 is shown as zero, so the label reads the TOTAL_NS translation, then ": ",
		// then 0 formatted for the user's locale.
		view.setTotalAmountLabelValue(new StringBuilder(String.valueOf(getProxy().getTranslation("TOTAL_NS"))).append(": ").
				append(FormatUtils.formatNumberByLocale(NumberUtils.zeroIfNull(numberData.getNumber2()), getProxy().getLocale())).
				toString());
	}
	
	@Subscribe
	public void handleEvent(DelayedEvent event) {
		view.focusAmountFieldAndSelectAllText();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	/**
	 * The amount is not checked here: whatever number1 holds, including null, is posted after the
	 * window closes.
	 */
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		view.closeView();
		getGlobalEventBus().post(new NumberInsertedEvent("wholeAmount", numberData.getNumber1()));
	}
	
	public PaymentAmountFormView getView() {
		return view;
	}
}
