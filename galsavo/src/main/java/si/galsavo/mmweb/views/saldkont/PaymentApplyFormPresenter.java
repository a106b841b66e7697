/*
 * Runs a window that lists the payments to apply, opens owner or vessel details for a clicked row,
 * and closes on cancel or confirm. The constructor stores the list and calls init. init sets the
 * caption, builds the layout, then adds and fills the table in that order, since filling needs the
 * table. Confirm closes the window and posts a ConfirmApplyPaymentTransactionEvent on the global
 * bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class PaymentApplyFormPresenter extends BasePresenter{
	
	private PaymentApplyFormView view;
	private VSaldkont selectedSaldkont;
	private List<VSaldkont> applyList;
	
	public PaymentApplyFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, PaymentApplyFormView view, List<VSaldkont> applyList) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.applyList = applyList;
		
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("APPLY_V"));
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
	}
	
	private void addOrRemoveComponents() {
		view.addSaldkontTable(getProxy(), Config.DEFAULT_NUM_OF_TABLE_ROWS);
		view.updateSaldkontTable(applyList);
	}
	
	private void setFieldsEnabledOrDisabled() {
	}
	
	private void showOwnerViewFromSelectedObject() {
		view.showOwnerInfoView(selectedSaldkont);
	}
	
	private void showOwnerVesselViewFromSelectedObject() {
		view.showOwnerVesselInfoView(selectedSaldkont);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// A click on VSaldkont, or on a supertype of it, with a bean selects that row; any other
		// click clears the selection so a stale row is never shown.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VSaldkont.class)) {
			selectedSaldkont = (VSaldkont) event.getSelectedBean();
		}else {
			selectedSaldkont=null;
		}
		
		if(Objects.isNull(selectedSaldkont)) {
			return;
		}
		
		// A null or zero vessel id counts as no vessel and opens owner details. For example,
		// vessel id 42 opens the owner-vessel view instead.
		if(NumberUtils.zeroIfNull(selectedSaldkont.getSaldkontIdPlovila()).equals(0L)) {
			showOwnerViewFromSelectedObject();
		}else {
			showOwnerVesselViewFromSelectedObject();
		}
		
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// The posted event carries no data; the window is closed before listeners react to it.
		view.closeView();
		getGlobalEventBus().post(new InvoiceEvents.ConfirmApplyPaymentTransactionEvent());
	}
	
}
