/*
 * Drives a dialog that collects a rate type, a percentage and a rounding for a price list and runs
 * the price update once the user confirms twice. The constructor fills blank defaults, gives the
 * data and the choice lists to the view, and marks the required fields. After that, only bus
 * events drive it. Confirm opens a yes/no question tagged with ACTION_CONFIRM_SENDER_ID, and only
 * a YES reply carrying that tag calls the back end with the same FbPriceListUpdateData the view's
 * form was built on.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.RoundType;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.enums.RateType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.FbPriceListUpdateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class FbPriceListUpdatePresenter extends BasePresenter {
	
	/**
	 * Tags the confirmation question so the dialog reply handler can tell its answer apart from
	 * replies to other dialogs.
	 */
	private static final String ACTION_CONFIRM_SENDER_ID = "ACTION_CONFIRM_SENDER_ID";

	private FbPriceListUpdateView view;
	
	private FbPriceListUpdateData priceListUpdateData;
	
	public FbPriceListUpdatePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbPriceListUpdateView view, FbPriceListUpdateData priceListUpdateData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.priceListUpdateData = priceListUpdateData;
		init();
	}
	
	private void init(){
		view.setViewCaption(getProxy().getTranslation("CALCULATE_MEMBER_PRICES"));
		// Defaults are set before view.init so the form shows them from the start; a rate or
		// rounding that is already non-blank is kept.
		setDefaultValues();
		view.init(priceListUpdateData, getDataSourceMap());
		// Runs after view.init because marking a field looks it up in the form that init creates.
		setRequiredFields();
	}
	
	private void setDefaultValues(){
		if(StringUtils.isBlank(priceListUpdateData.getRate())){
			priceListUpdateData.setRate(RateType.DECREASE.getCode());
		}
		if(StringUtils.isBlank(priceListUpdateData.getRounding())){
			priceListUpdateData.setRounding(RoundType.TWO_DECIMAL_PLACES.getCode());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The keys "rate" and "rounding" are the property IDs of the fields that need a list of
		// choices.
		dataSourceMap.put("rate", new ListDataSource<>(
				RateType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("rounding", 
				new ListDataSource<>(RoundType.getAvailableTypes(), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields(){
		view.setFieldInputRequiredById("rate");
		view.setFieldInputRequiredById("percentage");
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event){
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event){
		view.showQuestion(ACTION_CONFIRM_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event){
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), ACTION_CONFIRM_SENDER_ID)){
			// Any other button, or a reply to a different question, leaves the dialog open and
			// does nothing.
			if(event.getDialogButtonType() == DialogButtonType.YES){
				doActionOnActionConfirmation();
			} 
		}
	}
	
	private void doActionOnActionConfirmation(){
		try {
			// The notification, the close and the success event happen only if this call returns.
			// A CheckException skips them all, shows its message as a warning and keeps the dialog
			// open for another try.
			getEjbProxy().getFbPriceList().checkAndUpdatePricesOnPriceList(getMarinaProxy(), priceListUpdateData);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			view.closeView();
			getGlobalEventBus().post(new FbEvents.FbPriceListUpdateSuccessEvent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
}
