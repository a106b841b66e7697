/*
 * Drives the insert-or-edit window for a Money record. Whether the record is new is fixed when the
 * presenter is built, from whether its id is null. The caption and the workstation list come from
 * the proxy and EJB layer. On confirm it saves through checkAndInsertOrUpdateMoney and reports the
 * result, closing the window only on success.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Money;
import si.galsavo.mm.entities.Workstation;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PaymentDetailEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class PaymentDetailFormPresenter extends BasePresenter{

	private PaymentDetailFormView view;
	private Money money;
	/**
	 * True when the record had no id at construction; this value is not recomputed later.
	 */
	private boolean insertOperation;
	
	public PaymentDetailFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			PaymentDetailFormView view, Money money) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.money = money;
		this.insertOperation = (money.getIdMoney() == null);
		init();
	}
	
	private void init() { 
		view.setViewCaption(getViewCaption());
		view.init(money, getDataSourceMap());		
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("DETAIL_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * The key matches the "idWorkstation" property the view builds a field for, and only active
	 * workstations are offered.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idWorkstation",
				new ListDataSource<Workstation>(getEjbProxy().getWorkstation().getAllActiveWorkstations(), Workstation.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	/**
	 * A CheckException is shown as a warning and the window stays open for correction; any other
	 * exception is not caught here.
	 */
	private void doActionOnButtonConfirmClick() {
		try{
			if(insertOperation) {
				// Keeps the id null for an insert even if it was set after construction, so the
				// save call treats the record as new.
				money.setIdMoney(null);
			}
			getEjbProxy().getMoney().checkAndInsertOrUpdateMoney(getProxy().getMarinaProxy(), money);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// The success event is posted only after the save returns without a CheckException.
			getGlobalEventBus().post(new PaymentDetailEvents.PaymentDetailWriteToDBSuccessEvent().setEntity(money));
		}catch(CheckException e){
			view.showWarning(e.getMessage());
		}
	}
}
