/*
 * Builds a number from numpad clicks on the presenter bus. One NumberData object holds the value
 * in number1. The constructor binds the view's form to it, and every change pushes that same
 * object back with setFormDataSource. Integer clicks append a digit to the whole part, and "-" and
 * "+" set the sign. Callers read the result with getNumber and reset it with clearNumber.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Objects;

import si.galsavo.common.data.NumberData;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonKeyboardClickedEvent;

public class NumpadPresenter extends BasePresenter {
	
	private NumpadView view;
	private NumberData numberData;

	public NumpadPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			NumpadView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		numberData = new NumberData();
		init();
	}
	
	private void init() {
		view.init(numberData);
	}
	
	@Subscribe
	public void handleEvent(ButtonKeyboardClickedEvent event) {
		doActionOnKeyboardPress(event.getValue());
	}
	
	private void doActionOnKeyboardPress(Object value) {
		// Click values that are neither Integer nor String are ignored.
		if(value instanceof Integer) {
			doActionOnKeyboardIntegerPress((Integer)value);
		} else if (value instanceof String) {
			doActionOnKeyboardStringPress((String)value);
		}
	}
	
	private void doActionOnKeyboardIntegerPress(Integer value) {
		// The first digit sets number1 directly. Later digits go through
		// addDigitToWholePartOfNumber, so pressing 4 then 2 gives 4 and then whole part "4"+"2",
		// which is 42.
		if(Objects.isNull(numberData.getNumber1())) {
			numberData.setNumber1(BigDecimal.valueOf(value));
		} else {
			BigDecimal newValue = addDigitToWholePartOfNumber(numberData.getNumber1(), value);
			numberData.setNumber1(newValue);
		}
		view.setFormDataSource(numberData);
	}
	
	private BigDecimal addDigitToWholePartOfNumber(BigDecimal number, Integer digit) {
		// Only the first element of the split parts is changed, so the remaining parts reach
		// reconstruction unchanged.
		String[] numberParts = NumberUtils.getWholeAndDecimalPartsInStringFromNumber(number);
		String wholePart = numberParts[0];
		numberParts[0] = wholePart + digit.toString();
		return NumberUtils.constructBigDecimalFromWholeAndDecimalPartsInString(numberParts);
	}
	
	private void doActionOnKeyboardStringPress(String value) {
		if(StringUtils.areTrimmedStrEql(value, "-")) {
			makeNumberNegative();
		} else if(StringUtils.areTrimmedStrEql(value, "+")) {
			makeNumberPositive();
		}
	}
	
	private void makeNumberNegative() {
		// With no number yet, "-" gives -1. Otherwise it negates, so pressing "-" twice restores
		// the original sign.
		if(Objects.isNull(numberData.getNumber1())) {
			numberData.setNumber1(BigDecimal.ONE.negate());
		} else {
			numberData.setNumber1(numberData.getNumber1().negate());
		}
		view.setFormDataSource(numberData);
	}
	
	private void makeNumberPositive() {
		// With no number yet, "+" gives 1. Otherwise it takes the absolute value, so repeated
		// presses keep the value positive.
		if(Objects.isNull(numberData.getNumber1())) {
			numberData.setNumber1(BigDecimal.ONE);
		} else {
			numberData.setNumber1(NumberUtils.absoluteValue(numberData.getNumber1()));
		}
		view.setFormDataSource(numberData);
	}
	
	/**
	 * Returns null until a key sets a value, and again after clearNumber.
	 */
	public BigDecimal getNumber() {
		return numberData.getNumber1();
	}
	
	public void clearNumber() {
		numberData.setNumber1(null);
		view.setFormDataSource(numberData);
	}
	
	public NumpadView getView() {
		return view;
	}

}
