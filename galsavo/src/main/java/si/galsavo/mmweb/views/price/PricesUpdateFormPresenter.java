/*
 * Drives the dialog that applies a price list to services and samples from a change date. It
 * defaults the plan's change date to the current database date, binds the plan to the view without
 * dropdown sources, and lists descriptions of active service codes marked for price update.
 * Confirm asks a question. Only a YES answer to that question calls the backend with the change
 * date, then notifies and closes, while a CheckException is shown as a warning and keeps the
 * dialog open.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.PriceListPlan;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class PricesUpdateFormPresenter extends BasePresenter {

	private PricesUpdateFormView view;
	/**
	 * Supplied by the caller; only its change date is sent to the backend.
	 */
	private PriceListPlan priceListPlan;
	
	private static final String UPDATE_PRICES_FROM_PLAN_SENDER_ID = "UPDATE_PRICES_FROM_PLAN_SENDER_ID";
	
	public PricesUpdateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PricesUpdateFormView view, PriceListPlan priceListPlan) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.priceListPlan = priceListPlan;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("UPDATE_PRICES_FROM_PLAN"));
		setDefaultValues();
		view.init(priceListPlan, null);
		setRequiredFields();
		updateServicesToBeUpdated();
	}
	
	private void setDefaultValues() {
		if(Objects.isNull(priceListPlan.getPriceListChangeDate())) {
			// A date already set on the plan is kept.
			priceListPlan.setPriceListChangeDate(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
	}
	
	private void setRequiredFields() {
		view.setPriceListChangeDateFieldInputRequired();
	}
	
	private void updateServicesToBeUpdated() {
		// The label lists every active price-update service code from the backend, not the plan's
		// own code list.
		List<MNnstomar> services = getEjbProxy().getServiceCode().getAllActiveServiceCodesForPriceUpdate();
		List<String> serviceDescriptions = services.stream().map(s -> s.getOpis()).collect(Collectors.toList());
		view.updateServicesToBeUpdatedLabel(serviceDescriptions);
	}
	
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		view.showQuestion(UPDATE_PRICES_FROM_PLAN_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Matching the sender id keeps answers to other dialogs on the bus from starting the
		// update.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), UPDATE_PRICES_FROM_PLAN_SENDER_ID)) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				tryToUpdatePricesFromPlan();
			}
		}
	}
	
	private void tryToUpdatePricesFromPlan() {
		try {
			updatePricesFromPlan();			
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void updatePricesFromPlan() throws CheckException {
		getEjbProxy().getPriceListPlan().checkAndUpdatePricesOnServicesAndSamplesOnPriceListChange(getMarinaProxy(), priceListPlan.getPriceListChangeDate());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
	}
}
