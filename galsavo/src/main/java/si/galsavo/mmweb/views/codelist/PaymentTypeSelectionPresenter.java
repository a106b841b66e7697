/*
 * Presenter for a pick-list window of payment types. It loads every type matching the filter once,
 * with active defaulting to YES, and fills the table; in touch mode it also adds navigation
 * buttons. A selection made by click closes the window and publishes
 * PaymentTypeSelectionSuccessEvent with the Nncard found by idCards. Up and down instead move the
 * selection round the list and mark it as non-click, so only confirm publishes it.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDownClickedEvent;
import si.galsavo.webcommon.events.base.ButtonUpClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PaymentTypeSelectionPresenter extends BasePresenter {
	
	private PaymentTypeSelectionView view;
	private VNncard paymentTypeFilterData;

	private VNncard selectedPaymentType;
	private List<VNncard> paymentTypes;

	/**
	 * True means the next selection event came from a user click. The navigation handlers set it
	 * false before selecting programmatically, and the selection handler resets it.
	 */
	private boolean paymentTypeSelectionByClick = true;
	
	public PaymentTypeSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			PaymentTypeSelectionView view, VNncard paymentTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.paymentTypeFilterData = paymentTypeFilterData;
		setDefaultFilterData();
		// The list is fetched once here and never refreshed; navigation indexes into this same
		// list.
		this.paymentTypes = getAvailablePaymentTypesForSelection();
		init();
	}

	private void setDefaultFilterData() {
		if(StringUtils.isBlank(paymentTypeFilterData.getActive())) {
			paymentTypeFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private List<VNncard> getAvailablePaymentTypesForSelection() {
		return getEjbProxy().getPaymentType().getNncardFilterResultList(getMarinaProxy(), -1, -1, paymentTypeFilterData, null);
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("PAYMENT_TYPES"));
		view.init();
		addOrReplaceComponents();
		view.updatePaymentTypes(paymentTypes);
	}

	private void addOrReplaceComponents() {
		if(paymentTypeFilterData.isTouchMode()) {
			view.addTouchNavigationButtons();
		}
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null bean whose class is VNncard, or a supertype of it, is taken; other
		// selection events are ignored.
		if(Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(VNncard.class)) {
			selectedPaymentType = (VNncard) event.getSelectedBean();
			if(paymentTypeSelectionByClick) {
				doActionOnPaymentTypeSelection(selectedPaymentType);
			} else {
				// A programmatic selection only records the choice and rearms click handling for
				// the next event.
				paymentTypeSelectionByClick = true;
			}
		}
	}
	
	private void doActionOnPaymentTypeSelection(VNncard paymentType) {
		// The window closes first. The success event is posted on the global bus 100 ms later
		// through the view.
		view.closeView();
		Nncard nncard = getEjbProxy().getUtils().findEntity(Nncard.class, paymentType.getIdCards());
		view.sendEventWithDelay(getGlobalEventBus(), new PaymentTypeEvents.PaymentTypeSelectionSuccessEvent().setEntity(nncard), 100);
	}
	
	@Subscribe
	public void handleEvent(ButtonUpClickedEvent event) {
		// With an empty list, nothing happens and the click flag stays unchanged.
		if(Utils.isNullOrEmpty(paymentTypes)) {
			return;
		}
		paymentTypeSelectionByClick = false;
		if(Objects.isNull(selectedPaymentType)) {
			selectLastPaymentType();
			return;
		}
		// If the selection is not found, indexOf returns -1, which fails the check and wraps to
		// the last item. With three items, index 2 moves to 1, and index 0 wraps to 2.
		int selectedTableIndex = paymentTypes.indexOf(selectedPaymentType);
		if(selectedTableIndex > 0) {
			view.selectPaymentType(paymentTypes.get(selectedTableIndex - 1).getIdCards());
		} else {
			selectLastPaymentType();
		}
	}

	private void selectLastPaymentType() {
		if(Utils.isNotNullOrEmpty(paymentTypes)) {
			view.selectPaymentType(paymentTypes.get(paymentTypes.size() - 1).getIdCards());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonDownClickedEvent event) {
		if(Utils.isNullOrEmpty(paymentTypes)) {
			return;
		}
		paymentTypeSelectionByClick = false;
		if(Objects.isNull(selectedPaymentType)) {
			selectFirstPaymentType();
			return;
		}
		int selectedTableIndex = paymentTypes.indexOf(selectedPaymentType);
		// With three items, index 0 moves to 1, and index 2 fails 2 < 2 and wraps to 0. A missing
		// selection (-1) moves to index 0.
		if(selectedTableIndex < paymentTypes.size() - 1) {
			view.selectPaymentType(paymentTypes.get(selectedTableIndex + 1).getIdCards());
		} else {
			selectFirstPaymentType();
		}
	}

	private void selectFirstPaymentType() {
		if(Utils.isNotNullOrEmpty(paymentTypes)) {
			view.selectPaymentType(paymentTypes.get(0).getIdCards());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Confirm with nothing selected does nothing and leaves the window open.
		if(Objects.nonNull(selectedPaymentType)) {
			doActionOnPaymentTypeSelection(selectedPaymentType);
		}
	}
	
	public PaymentTypeSelectionView getView() {
		return view;
	}
}
