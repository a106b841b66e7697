/*
 * Drives the register transaction window. On top of the inherited filter and table search, it adds
 * inflow and outflow entry, user shortcuts, a reversal menu for the chosen row, and printing of a
 * transaction. Events from the view and its child windows arrive through Guava @Subscribe
 * handlers. The last selected or right-clicked VMoney is kept in selectedMoney and decides whether
 * the reversal menu opens. Printing turns an Exchange into a BatchPrint, either for its linked
 * VSaldkont document or for a register print module chosen by the transaction type code.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.Money;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.TipiTrans;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.RegisterEvents;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class RegisterTransactionManagerPresenter extends RegisterTransactionSearchPresenter {
	
	/**
	 * Kept apart from the superclass's view reference because only this type exposes the manager
	 * calls. It is assigned after super() returns, so the inherited init runs before this field is
	 * set.
	 */
	private RegisterTransactionManagerView view;
	/**
	 * Row last chosen by selection or right click; null when the event targets another class or
	 * the selection is cleared.
	 */
	private VMoney selectedMoney;
	
	public RegisterTransactionManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			RegisterTransactionManagerView view, VMoney moneyFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, moneyFilterData);
		this.view = view;
		// Runs after the superclass init, so the table view already exists when initView attaches
		// the buttons to its navigation bar.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setInsertInflowButtonVisible(true);
		view.setInsertOutflowButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// The shortcut records this view type and the current caption from getViewCaption.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(),
				MarinaViewType.REGISTER_TRANSACTION_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.InsertInflowEvent event) {
		// Inflow and outflow open the same form; only the transaction type differs, DOTACIJA here
		// and IZDATEK below. The register number comes from the filter, which
		// setDefaultFilterValues already filled from the proxy if it was empty.
		PaymentData paymentData = new PaymentData();
		paymentData.setRegister(StringUtils.getStringFromInteger(getMoneyFilterData().getExchangeNBlagajne()));
		paymentData.setTransactionType(TipiTrans.TipiTransType.DOTACIJA);
		view.showRegisterFlowFormView(paymentData);
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.InsertOutflowEvent event) {
		PaymentData paymentData = new PaymentData();
		paymentData.setRegister(StringUtils.getStringFromInteger(getMoneyFilterData().getExchangeNBlagajne()));
		paymentData.setTransactionType(TipiTrans.TipiTransType.IZDATEK);
		view.showRegisterFlowFormView(paymentData);
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.RegisterFlowTransactionSuccessEvent event) {
		// Restarts the search at page one so the result is reloaded from its start; the two
		// reversal handlers below do the same.
		getRegisterTransactionTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.RegisterTransactionReversalSuccessEvent event) {
		getRegisterTransactionTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.RegisterInvoicePaymentsReversalSuccessEvent event) {	
		getRegisterTransactionTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom is called on the target class, so it matches when the table declares
		// VMoney or any supertype of it.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VMoney.class)) {
			selectedMoney = (VMoney) event.getSelectedBean();
		} else {
			selectedMoney = null;
		}
		showRegisterTransactionClickOptionsViewIfNeeded();
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// A right click on a VMoney table with no bean under it leaves selectedMoney null, since
		// casting null yields null.
		if (Objects.nonNull(event.getTargetClass()) && event.getTargetClass().isAssignableFrom(VMoney.class)) {
			selectedMoney = (VMoney) event.getSelectedBean();
		} else {
			selectedMoney = null;
		}
		showRegisterTransactionClickOptionsViewIfNeeded();
	}
	
	private void showRegisterTransactionClickOptionsViewIfNeeded() {
		// The menu opens only for a chosen row, for users with the STORNO right, and for
		// transactions not yet reversed; otherwise the event only updates selectedMoney.
		if (Objects.nonNull(selectedMoney) && getProxy().doesUserHaveRight(RightsPravica.STORNO) && !selectedMoney.isRegisterTransactionReversed()) {
			view.showRegisterTransactionClickOptionsView(selectedMoney);
		}
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.PrintRegisterTransactionEvent event) {
		try {
			// An IrmException from the lookup is shown as an error message instead of opening the
			// print form.
			view.showBatchPrintFormView(getBatchPrintForTransaction(event.getEntity()));
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private BatchPrint getBatchPrintForTransaction(Exchange exchange) throws IrmException {
		// The first Money row of the exchange decides which path is taken.
		Money money = getEjbProxy().getMoney().getFirstMoneyByIdMenjave(exchange.getId());
		// Exchanges linked to a VSaldkont print that document, unless the Money type is DOTACIJA,
		// IZDATEK or STARTUP_VALUE, which take the register print module path below.
		if (Objects.nonNull(exchange.getIdSaldkont()) && !isRegisterTransaction(money)) {
			VSaldkont vsaldkont = getEjbProxy().getUtils().findEntity(VSaldkont.class, exchange.getIdSaldkont());
			return getBatchPrintForSelectedSaldkont(vsaldkont);
		}
		PrintModuli printModuleByRecordType = getPrintModuliForRegisterTransaction(exchange, money);
		if (Objects.isNull(printModuleByRecordType)) {
			throw new IrmException("Internal error: register transaction type not found (" + money.getIdTipTrans() + ")!");
		}
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(printModuleByRecordType.getModuleId());
		// For exchange id 42 the filter reads {EXCHANGE.ID}=42, so the report covers that one
		// exchange.
		batchPrint.setReportFilter("{EXCHANGE.ID}=" + exchange.getId());
		// Vrsta reuses the module id here, while the saldkont path derives it from the record
		// type.
		batchPrint.setVrsta(printModuleByRecordType.getModuleId());
		batchPrint.setPriority(BatchPrint.BatchPrintPriority.URGENT.getPriority());
		batchPrint.setId(exchange.getId());
		batchPrint.setIdKupca(exchange.getIdKupca());
		batchPrint.setShowTransactionStatus(false);
		return batchPrint;
	}
	
	private BatchPrint getBatchPrintForSelectedSaldkont(VSaldkont vsaldkont) {
		PrintModuli printModuleByRecordType = getEjbProxy().getUtils().findEntity(PrintModuli.class, vsaldkont.getSaldkontVrstaRacuna());
		BatchPrint batchPrint = new BatchPrint();
		// Falls back to the module mapped from the record type when no PrintModuli row matches
		// getSaldkontVrstaRacuna.
		batchPrint.setPrintModuleId(Objects.nonNull(printModuleByRecordType) ? 
				printModuleByRecordType.getModuleId() : PrintModuli.PrintModuleId.fromRecordType(vsaldkont.getRecordType()).getCode());
		batchPrint.setReportFilter("{SALDKONT.ID_SALDKONT}=" + vsaldkont.getSaldkontIdSaldkont());
		batchPrint.setVrsta(BatchPrint.BatchPrintType.fromRecordType(vsaldkont.getRecordType()).getCode());
		batchPrint.setPriority(BatchPrint.BatchPrintPriority.URGENT.getPriority());
		batchPrint.setId(vsaldkont.getSaldkontIdSaldkont());
		batchPrint.setIdKupca(vsaldkont.getSaldkontIdKupca());
		return batchPrint;
	}
	
	private PrintModuli getPrintModuliForRegisterTransaction(Exchange exchange, Money money) {
		// Maps the three register type codes to their print modules; any other code yields null,
		// which the caller turns into an IrmException.
		if (money.getIdTipTrans().equals(TipiTrans.TipiTransType.DOTACIJA.getCode())) {
			return getEjbProxy().getUtils().findEntity(PrintModuli.class, 
					PrintModuli.PrintModuleId.BLAGAJNADOTACIJA.getCode());
		} else if (money.getIdTipTrans().equals(TipiTrans.TipiTransType.IZDATEK.getCode())) {
			return getEjbProxy().getUtils().findEntity(PrintModuli.class, 
					PrintModuli.PrintModuleId.BLAGAJNAIZDATEK.getCode());
		} else if (money.getIdTipTrans().equals(TipiTrans.TipiTransType.STARTUP_VALUE.getCode())) {
			return getEjbProxy().getUtils().findEntity(PrintModuli.class, 
					PrintModuli.PrintModuleId.BLAGAJNAZACSTANJE.getCode());
		}
		return null;
	}
	
	private boolean isRegisterTransaction(Money money) {
		// Checks the same three codes as getPrintModuliForRegisterTransaction, and the two must
		// stay in step: a code accepted here but missing there ends in the IrmException.
		if (money.getIdTipTrans().equals(TipiTrans.TipiTransType.DOTACIJA.getCode())) {
			return true;
		} 
		if (money.getIdTipTrans().equals(TipiTrans.TipiTransType.IZDATEK.getCode())) {
			return true;
		}
		if (money.getIdTipTrans().equals(TipiTrans.TipiTransType.STARTUP_VALUE.getCode())) {
			return true;
		}
		return false;
	}
}
