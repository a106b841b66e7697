/*
 * Drives a numpad dialog that edits one article's quantity, discount and unit amount discount.
 * Keyboard events build a text buffer that is echoed to a label. Each change event parses that
 * buffer into the shared PaymentData, refreshes the button captions and empties the buffer.
 * Discount and unit amount discount exclude each other, so setting one nulls the other. Confirm
 * requires a nonzero quantity, may take a still-typed number as the quantity, closes the view and
 * posts the same data object on the global bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;

import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.StoreEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonKeyboardClickedEvent;

public class StoreNumpadAndArticlePresenter extends BasePresenter{

	private StoreNumpadAndArticleView view;

	private PaymentData articleData;

	/**
	 * Raw typed text, parsed only when a change or confirm needs it; the empty string means
	 * nothing is typed.
	 */
	private String numberString = "";

	public StoreNumpadAndArticlePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxyData, StoreNumpadAndArticleView view, PaymentData articleData) {
		super(eventBus, viewEventBus, proxyData, view);
		this.view = view;
		this.articleData = articleData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("PRODUCT_NS"));
		view.init(Utils.getDecimalSeparatorForLocale(getProxy().getLocale()));
		// Captions show the article's current values when the dialog opens, with null shown as
		// zero.
		refreshCaptions();
	}

	private void refreshCaptions() {
		refreshQuantityCaption();
		refreshDiscountCaption();
		refreshUnitAmountDiscountCaption();
	}

	@Subscribe
	public void handleEvent(ButtonKeyboardClickedEvent event) {
		doActionOnKeyboardPress(event.getValue());
	}

	/**
	 * Integers are digits to append, and strings are commands; a value of any other type is
	 * ignored.
	 */
	private void doActionOnKeyboardPress(Object significantValue) {
		if (significantValue instanceof Integer) {
			doActionOnKeyboardIntegerPress((Integer) significantValue);
		} else if (significantValue instanceof String) {
			doActionOnKeyboardStringPress((String) significantValue);
		}
	}

	private void doActionOnKeyboardIntegerPress(Integer significantValue) {
		this.numberString +=  significantValue.toString();
		refreshNumberLabelValue();
	}

	private void refreshNumberLabelValue() {
		view.setNumberLabelValue(numberString);
	}

	private void doActionOnKeyboardStringPress(String significantValue) {
		// Matching is on trimmed text, so a padded "X" still clears the buffer.
		if(StringUtils.areTrimmedStrEql(significantValue, "X")){
			clearNumber();
		}else if(StringUtils.areTrimmedStrEql(significantValue, ",") || StringUtils.areTrimmedStrEql(significantValue, ".")){
			this.numberString +=  significantValue;
			refreshNumberLabelValue();
		}
	}

	public void clearNumber() {
		numberString = "";
		refreshNumberLabelValue();
	}

	private BigDecimal getNumber() {
		// A comma becomes a dot so both separators parse alike, for example "12,5" gives 12.5.
		return StringUtils.getBigDecimalFromStr(numberString.replaceAll(",", "."));
	}

	@Subscribe
	public void handleEvent(StoreEvents.ChangeQuantityEvent event) {
		changeQuantity();
	}

	private void changeQuantity() {
		articleData.setQuantity(getNumber());
		refreshQuantityCaption();
		// Clearing after the store lets the next field start from an empty buffer.
		clearNumber();
	}

	private void refreshQuantityCaption() {
		String result = getProxy().getTranslation("CHANGE_QUANTITY") + " - "
				+ FormatUtils.formatNumberByLocale(NumberUtils.zeroIfNull(articleData.getQuantity()), getProxy().getLocale());
		view.setQuantityButtonCaption(result);
	}

	@Subscribe
	public void handleEvent(StoreEvents.ChangeDiscountEvent event) {
		articleData.setDiscount(getNumber());
		// The unit amount discount is dropped here, so both captions are refreshed.
		articleData.setUnitAmountDiscount(null);
		refreshDiscountCaption();
		refreshUnitAmountDiscountCaption();
		clearNumber();
	}

	private void refreshDiscountCaption() {
		String result = getProxy().getTranslation("CHANGE_DISCOUNT") + " - "
				+ FormatUtils.formatNumberByLocale(NumberUtils.zeroIfNull(articleData.getDiscount()), getProxy().getLocale());
		view.setDiscountButtonCaption(result);
	}

	@Subscribe
	public void handleEvent(StoreEvents.ChangeUnitAmountDiscountEvent event) {
		articleData.setUnitAmountDiscount(getNumber());
		// The mirror of the discount handler: the percentage-style discount field is nulled and
		// both captions are redrawn.
		articleData.setDiscount(null);
		refreshUnitAmountDiscountCaption();
		refreshDiscountCaption();
		clearNumber();
	}

	private void refreshUnitAmountDiscountCaption() {
		String result = getProxy().getTranslation("CHANGE_DISCOUNT_BY_UNIT") + " - "
				+ FormatUtils.formatNumberByLocale(NumberUtils.zeroIfNull(articleData.getUnitAmountDiscount()), getProxy().getLocale());
		view.setUnitAmountDiscountButtonCaption(result);
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		try {
			checkInput();
			assignLastQuantityIfNeeded();
			view.closeView();
			// The view closes before the post, and listeners receive the same articleData instance
			// that this presenter edited.
			getGlobalEventBus().post(new StoreEvents.ArticleDataDetailConfirmEvent(articleData));
		} catch (CheckException e) {
			// On failure the view stays open and nothing is posted.
			view.showWarning(e.getMessage());
		}
	}

    private void checkInput() throws CheckException {
		// A null quantity counts as zero, so it also blocks confirm.
		if (NumberUtils.isEqualToZero(NumberUtils.zeroIfNull(articleData.getQuantity()))) {
			throw new CheckException(getProxy().getTranslation("QUANTITY_MUST_NOT_BE_ZERO"));
		}
	}

	/**
	 * Runs after checkInput, so validation sees the old quantity. For example, with quantity 1 and
	 * an unconfirmed "5" in the buffer, the quantity becomes 5; with quantity 3, the typed 5 is
	 * ignored.
	 */
	private void assignLastQuantityIfNeeded() {
		BigDecimal number = getNumber();
		// a typed number that was not confirmed replaces a quantity still at one
		if(NumberUtils.isNotEmptyOrZero(number) && !NumberUtils.isEqualTo(number, articleData.getQuantity())
				&& NumberUtils.isEqualTo(articleData.getQuantity(), BigDecimal.ONE)){
			changeQuantity();
		}
	}

}
