/*
 * Drives a dialog in which the user ticks invoice detail rows and sees a running total of the
 * ticked rows. The constructor configures the view for touch or normal mode, loads the rows from
 * the payment data and shows the first total. Each later change to the "selected" column
 * recomputes that total. Confirming, or entering a split-by-covers number, closes the view and
 * posts a success event on the global bus, which carries the number only in the split case.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;

import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonControlClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.NumberInsertedEvent;

public class InvoiceDetailSelectionPresenter extends BasePresenter {
	
	public final static String SPLIT_BY_COVERS_ID = "splitByCovers";
	
	private InvoiceDetailSelectionView view;
	private PaymentData invoicePaymentData;
	/**
	 * Becomes true only after init() has finished, so a field change event that arrives before
	 * then is ignored instead of recomputing the total on a view that is still being built.
	 */
	private boolean viewInitialized;

	public InvoiceDetailSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			InvoiceDetailSelectionView view, PaymentData invoicePaymentData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.invoicePaymentData = invoicePaymentData;
		init();
		viewInitialized = true;
	}
	
	/**
	 * view.init must receive the payment data before the layout calls below adjust the table and
	 * buttons, and the total label is set last from the same data.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("PRODUCT_SELECTION"));
		view.init(invoicePaymentData);
		addOrReplaceComponents();
		setFieldsVisibility();
		setTableProperties();
		view.updateInvoiceDetails(invoicePaymentData.getToBeInvoicedDataDetails());
		refreshTotalLabel();
	}
	
	private void addOrReplaceComponents() {
		if(invoicePaymentData.isTouchMode()) {
			view.setTableColumnWidth("selected", 70);
			view.addTouchDeviceButtons();
		} else {
			view.addNormalButtons();
		}
	}
	
	private void setFieldsVisibility() {
		// The split button needs both touch mode and a food-and-beverage payment; in every other
		// case it stays hidden.
		view.setSplitByCoversButtonVisible(invoicePaymentData.isTouchMode() && invoicePaymentData.isFoodAndBeverage());
	}
	
	private void setTableProperties() {
		if(invoicePaymentData.isTouchMode()) {
			view.increaseTableFontSize();
			view.setTablePageLength(10);
		}
	}
	
	private void refreshTotalLabel() {
		view.setTotalLabelValue(getTotalPriceInString());
	}
	
	private String getTotalPriceInString() {
		BigDecimal totalAmount = getTotalAmount();
		
		StringBuilder totalPriceBuilder = new StringBuilder();
		totalPriceBuilder.append(getProxy().getTranslation("TOTAL_NS")).append(": ");
		// The total is rounded for the home currency and then formatted for the user's locale,
		// giving text shaped like "<TOTAL_NS translation>: <number> <home currency>".
		totalPriceBuilder.append(FormatUtils.formatNumberByLocale(getEjbProxy().getCurrency().roundAmountForHomeCurrency(totalAmount), getProxy().getLocale())).append(" ");
		totalPriceBuilder.append(getEjbProxy().getSettings().getHomeCurrency(false));
		String totalPrice = totalPriceBuilder.toString();
		
		return totalPrice;
	}
	
	private BigDecimal getTotalAmount() {
		return 
				getEjbProxy().getInvoiceData().getTotalAmountFromInvoiceDataDetailsByPredicate(invoicePaymentData, 
				p -> Utils.getPrimitiveFromBoolean(p.getSelected()));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "selected")) {
			doActionOnSelectedFieldValueChange();
		}
	}
	
	private void doActionOnSelectedFieldValueChange() {
		refreshTotalLabel();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonControlClickedEvent event) {
		// Opens a number entry form tagged with SPLIT_BY_COVERS_ID. The number the user enters
		// comes back to this presenter as the NumberInsertedEvent handled below.
		view.showSimpleNumberFormView(SPLIT_BY_COVERS_ID, getProxy().getTranslation("SPLIT_BY_COVERS"), 
				getProxy().getTranslation("NUMBER_NS"), null, invoicePaymentData.isTouchMode());
	}
	
	@Subscribe
	public void handleEvent(NumberInsertedEvent event) {
		// Closes the dialog before posting success with the entered number, so listeners can tell
		// a split request from a plain confirm.
		view.closeView();
		getGlobalEventBus().post(new InvoiceEvents.InvoiceDetailSelectionSuccessEvent(event.getNumber()));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		view.closeView();
		// Posting the event without a number marks a plain confirmation of the ticked rows.
		getGlobalEventBus().post(new InvoiceEvents.InvoiceDetailSelectionSuccessEvent());
	}
	
	public InvoiceDetailSelectionView getView() {
		return view;
	}
}
