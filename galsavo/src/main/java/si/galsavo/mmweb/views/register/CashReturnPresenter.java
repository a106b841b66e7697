/*
 * Drives a cash-return dialog that shows a total, reads the amount the user types and shows the
 * difference as the amount to return. All three values live in one NumberData: number1 is the
 * typed amount, number2 the total and number3 the computed return. The view reports typing, button
 * clicks and a delayed focus event through the subscribed handlers, and only confirm notifies the
 * rest of the application, through the global bus.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;

import si.galsavo.common.data.NumberData;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.RegisterEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class CashReturnPresenter extends BasePresenter {

	private CashReturnView view;

	private NumberData numberData;
	private boolean touchMode;

	public CashReturnPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxyData,
			CashReturnView view, BigDecimal totalAmount, boolean touchMode) {
		super(globalEventBus, presenterEventBus, proxyData, view);
		this.view = view;
		this.numberData = new NumberData(totalAmount, totalAmount);
		this.touchMode = touchMode;
		// init runs last, so the view, touchMode and numberData are all set before any view method
		// is called.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("CASH_RETURN"));
		view.init(numberData, null);
		addOrReplaceComponents();
		refreshAmounts();
		// Focusing is put off by 100 ms through a DelayedEvent, which the DelayedEvent handler
		// turns into focus and select-all on the amount field.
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
		refreshReturnAmount();
	}

	private void refreshTotalAmount() {
		view.setTotalAmountLabel(new StringBuilder(String.valueOf(getProxy().getTranslation("TOTAL_NS"))).append(": ")
				.append(FormatUtils.formatNumberByLocale(NumberUtils.zeroIfNull(numberData.getNumber2()), getProxy().getLocale())).toString());
	}

	private void refreshReturnAmount() {
		// Recomputed on every call so the return label follows number1; a null result is shown as
		// zero through zeroIfNull.
		numberData.setNumber3(NumberUtils.subtract(numberData.getNumber1(), numberData.getNumber2()));
		view.setReturnAmountLabel(new StringBuilder(String.valueOf(getProxy().getTranslation("CASH_RETURN"))).append(": ")
				.append(FormatUtils.formatNumberByLocale(NumberUtils.zeroIfNull(numberData.getNumber3()), getProxy().getLocale())).toString());
	}

	@Subscribe
	public void handleEvent(DelayedEvent event) {
		view.focusAmountFieldAndSelectAllText();
	}

	@Subscribe
	public void handleEvent(TextValueChangeEvent event) {
		// Commas become dots, so typing 12,50 is read as 12.50, and a null value is treated as
		// empty text before parsing.
		BigDecimal amount = StringUtils.getBigDecimalFromStr(StringUtils.emptyIfNull(event.getValue()).replaceAll(",", "."));
		numberData.setNumber1(amount);
		refreshReturnAmount();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// The posted event carries no amounts.
		view.closeView();
		getGlobalEventBus().post(new RegisterEvents.CashReturnConfirmEvent());
	}

	public CashReturnView getView() {
		return view;
	}
}
