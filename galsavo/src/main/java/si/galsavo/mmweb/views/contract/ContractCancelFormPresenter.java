/*
 * Drives the window that cancels a contract, working on the ContractCancelData object it is given.
 * The constructor fills in a missing cancellation date and credit flag, passes the object to the
 * view, and shows or hides the credit field based on a marina setting. Cancel and confirm clicks
 * arrive as events through subscribed handlers. Confirm sends the data object to the backend. On
 * success it reports completion, closes the window and posts a global success event. Failures are
 * shown in the still-open window.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.ContractCancelData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ContractCancelFormPresenter extends BasePresenter {

	private ContractCancelFormView view;
	private ContractCancelData contractCancelData;

	public ContractCancelFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContractCancelFormView view, 
			ContractCancelData contractCancelData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.contractCancelData = contractCancelData;
		// init runs inside the constructor, so the view gets its caption, form and field
		// visibility before the constructor returns.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("CANCEL_CONTRACT"));
		// Defaults are set before view.init so the form is built from the filled-in values.
		setDefaultValues();
		view.init(contractCancelData, null);
		// Must follow view.init, because the credit field component is only created there and
		// would still be null before it.
		setFieldsVisibility();
	}

	private void setDefaultValues() {
		// Only null values are replaced, so values already set by the caller are kept.
		if(Objects.isNull(contractCancelData.getCancellationDate())) {
			contractCancelData.setCancellationDate(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		if(Objects.isNull(contractCancelData.getCreateCredit())) {
			// The credit flag defaults to the same setting that controls the field's visibility,
			// and to false when that setting is absent.
			contractCancelData.setCreateCredit(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CREATE_CREDIT_AFTER_CONTRACT_CANCELLATION, false));
		}
	}
	
	private void setFieldsVisibility() {
		view.setCreateCreditFieldVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CREATE_CREDIT_AFTER_CONTRACT_CANCELLATION, false));
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();		
	}
	
	private void doActionOnButtonConfirmClick() {
		tryToCancelContract();
	}
	
	private void tryToCancelContract() {
		try {
			cancelContract();
		} catch (CheckException e) {
			// Check failures become warnings and other IrmExceptions become errors; closeView is
			// not reached, so the user can adjust the fields and confirm again.
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void cancelContract() throws IrmException {
		getEjbProxy().getContract().cancelContract(getMarinaProxy(), contractCancelData);
		
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// Posted last on the global bus so listeners outside this form learn of the cancellation.
		getGlobalEventBus().post(new ContractEvents.CancelContractSuccessEvent());
	}


}
