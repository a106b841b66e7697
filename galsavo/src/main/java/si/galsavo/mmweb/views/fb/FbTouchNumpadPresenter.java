/*
 * A touch numeric keypad's logic: typed input is kept as text and grown from keyboard click events
 * that the view posts on the bus. After each change the label in the view is refreshed. The
 * constructor passes the locale's decimal separator to the view, which builds the buttons before
 * any click can arrive.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonKeyboardClickedEvent;

public class FbTouchNumpadPresenter extends BasePresenter {

	private FbTouchNumpadView view;
	
	/**
	 * Digits and separators in the order they were pressed; an empty string means nothing has been
	 * typed.
	 */
	private String numberString = "";
	
	public FbTouchNumpadPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, FbTouchNumpadView view) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		
		init();
	}
	
	private void init() {
		view.init(Utils.getDecimalSeparatorForLocale(getProxy().getLocale()));
	}
	
	@Subscribe
	public void handleEvent(ButtonKeyboardClickedEvent event) {
		doActionOnKeyboardPress(event.getValue());
	}
	
	/**
	 * Values that are neither Integer nor String are ignored.
	 */
	private void doActionOnKeyboardPress(Object value) {
		if(value instanceof Integer) {
			doActionOnKeyboardIntegerPress((Integer) value);
		} else if(value instanceof String) {
			doActionOnKeyboardStringPress((String) value);
		}
	}
	
	private void doActionOnKeyboardIntegerPress(Integer value) {
		numberString = numberString + value;
		
		refreshNumberLabelValue();
	}
	
	private void refreshNumberLabelValue() {
		view.setNumberLabelValue(numberString);
	}
	
	
	private void doActionOnKeyboardStringPress(String value) {
		// "X" clears the whole entry rather than removing the last character.
		if(StringUtils.areTrimmedStrEql(value, "X")) {
			clearNumber();
		} else if(StringUtils.areTrimmedStrEql(value, ",") || StringUtils.areTrimmedStrEql(value, ".")) {
			numberString = numberString + value;
			
			refreshNumberLabelValue();
		}
	}
	
	public void clearNumber() {
		numberString = "";
		
		refreshNumberLabelValue();
	}
	
	public BigDecimal getNumber() {
		// Commas become dots before parsing, so "12,5" and "12.5" both reach the parser as "12.5".
		return StringUtils.getBigDecimalFromStr(numberString.replaceAll(",", "."));
	}
	
	public FbTouchNumpadView getView() {
		return view;
	}
}
