/*
 * Backs a small dialog where a voucher or gift card number is typed, looked up and confirmed. The
 * view writes its input into voucherFilterData, and the presenter reads the typed number from
 * there. A search shows the amounts only when exactly one voucher matches, and stores it in
 * foundVoucher. Confirm closes the dialog and posts a TextInsertedEvent on the global bus with the
 * caller's id, the typed number and the matched voucher's id.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.TextInsertedEvent;

public class VoucherQuickSearchPresenter extends BasePresenter {

	private VoucherQuickSearchView view;

	private String id;
	private VVoucher voucherFilterData;
	/**
	 * When true, init asks the view for touch device buttons.
	 */
	private boolean touchMode;
	private VVoucher foundVoucher;

	public VoucherQuickSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VoucherQuickSearchView view,
			String id, VVoucher voucherFilterData) {
		// touchMode defaults to false.
		this(globalEventBus, presenterEventBus, proxy, view, id, voucherFilterData, false);
	}

	public VoucherQuickSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VoucherQuickSearchView view,
			String id, VVoucher voucherFilterData, boolean touchMode) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.id = id;
		this.voucherFilterData = voucherFilterData;
		this.touchMode = touchMode;

		init();
	}

	private void init() {
		// The caption depends on whether the filter's type is a voucher or a gift card.
		String caption = voucherFilterData.getVoucherType().isVoucher() ? getProxy().getTranslation("VOUCHER_NS") : getProxy().getTranslation("GIFT_CARD_NS");
		view.setViewCaption(caption);
		// The view gets the filter bean for input and a fresh, empty result bean.
		view.init(voucherFilterData, new VVoucher(), getProxy().getTranslation("CARD_NUMBER"));
		if (touchMode) {
			view.addTouchDeviceButtons();
		}
		setFieldsVisibility();
		// The DelayedEvent comes back to the handler below after the delay, which then focuses the
		// number field.
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}

	private void setFieldsVisibility() {
		// The amount fields stay hidden until a search finds a single match.
		setVoucherFieldsVisible(false);
		view.setNoResultsLabelVisible(false);
	}

	@Subscribe
	public void handleEvent(DelayedEvent event) {
		view.focusUniqueNumberField();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		if (StringUtils.isBlank(voucherFilterData.getUniqueNumber())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("CARD_NUMBER")));
			return;
		}

		// Up to two results are fetched so that an ambiguous number is treated as not found
		List<VVoucher> vouchers = getEjbProxy().getVoucher().getVoucherFilterResultList(getMarinaProxy(), 0, 2, voucherFilterData, null);
		// A null list, zero results and two results all take the unknown path.
		if (Utils.isNotNullOrEmpty(vouchers) && vouchers.size() == 1) {
			doActionOnKnownVoucher(vouchers.get(0));
		} else {
			doActionOnUnknownVoucher();
		}
	}

	private void doActionOnKnownVoucher(VVoucher voucher) {
		foundVoucher = voucher;
		// A single match hides the no-results label, shows the amount fields and fills them from
		// the found row.
		view.setNoResultsLabelVisible(false);
		setVoucherFieldsVisible(true);

		view.setVoucherTextFieldConvertedValueById("amount", voucher.getAmount());
		view.setVoucherTextFieldConvertedValueById("usedAmount", voucher.getUsedAmount());
		view.setVoucherTextFieldConvertedValueById("openAmount", voucher.getOpenAmount());
	}

	private void setVoucherFieldsVisible(boolean visible) {
		view.setVoucherFieldVisibleById("amount", visible);
		view.setVoucherFieldVisibleById("usedAmount", visible);
		view.setVoucherFieldVisibleById("openAmount", visible);
	}

	private void doActionOnUnknownVoucher() {
		// Clearing foundVoucher means a later confirm sends a null voucher id.
		foundVoucher = null;
		view.setNoResultsLabelVisible(true);
		setVoucherFieldsVisible(false);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if (StringUtils.isBlank(voucherFilterData.getUniqueNumber())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("CARD_NUMBER")));
			return;
		}
		// The dialog is closed before the event is posted.
		view.closeView();
		// The reference id is the searched voucher's id while the typed number still matches it.
		Long idVoucher = Objects.nonNull(foundVoucher) && StringUtils.areTrimmedStrEql(foundVoucher.getUniqueNumber(), 
				voucherFilterData.getUniqueNumber()) ? foundVoucher.getIdVoucher() : null;
		// Example: if the search found number 123 and the user then typed 124, the event carries
		// 124 and a null id.
		getGlobalEventBus().post(new TextInsertedEvent(id, voucherFilterData.getUniqueNumber(), idVoucher));
	}
}
