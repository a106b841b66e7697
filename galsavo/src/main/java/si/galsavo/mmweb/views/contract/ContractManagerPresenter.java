/*
 * Presenter for the contract list with insert and edit buttons. The edit right is computed once in
 * the constructor; it controls the edit button's visibility and whether the contract form opens.
 * Selecting a row opens that contract's form straight away, and the edit button takes the same
 * path. Save and extension events send the table back to its first page, and closing the view
 * completes a linked webcall if there is one.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ContractManagerPresenter extends ContractSearchPresenter {

	private ContractManagerView view;
	private VPogodbe selectedContract;
	/**
	 * Fixed at construction: true on the master portal or when the user has the ASPOGODB right.
	 */
	private boolean contractEditRight;
	
	public ContractManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContractManagerView view, VPogodbe mPogodbeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, mPogodbeFilterData);
		this.view = view;
		this.contractEditRight = getProxy().isMarinaMasterPortal() || getProxy().doesUserHaveRight(RightsPravica.ASPOGODB);
		init();
	}
	
	private void init() {
		view.addButtons();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertContractButtonEnabled(true);
		// Insert is always enabled but shown only with the POGODBE right; edit is enabled only
		// while a row is selected.
		view.setEditContractButtonEnabled(selectedContract != null);
	}
	
	private void setFieldsVisibility() {
		view.setInsertContractButtonVisible(getProxy().doesUserHaveRight(RightsPravica.POGODBE));
		view.setEditContractButtonVisible(contractEditRight);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPogodbe.class))  {
			selectedContract = (VPogodbe) event.getSelectedBean();
		} else {
			selectedContract= null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedContract != null) {
			// Selection alone opens the form, so the edit button is a second path to the same
			// form.
			showContractFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		//no action on left click
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && 
					event.getTargetClass().isAssignableFrom(VPogodbe.class)) {
			VPogodbe selectedContract = (VPogodbe) event.getSelectedBean();
			view.showContractQuickOptionsView(selectedContract.getIdPogodbe());
		}
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.InsertContractEvent event) {
		// A new contract is pre-filled with the vessel and owner ids from the filter data, so it
		// is tied to the contract list being viewed.
		MPogodbe mPogodbe = new MPogodbe();
		mPogodbe.setIdPlovila(getVPogodbeFilterData().getIdPlovila());
		mPogodbe.setIdLastnika(getVPogodbeFilterData().getIdLastnika());
		view.showContractFormView(mPogodbe);
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.EditContractEvent event) {
		showContractFormViewFromSelectedObject();
	}
	
	private void showContractFormViewFromSelectedObject() {
		// Without the edit right, both row selection and the edit button do nothing.
		if(!contractEditRight) {
			return;
		}
		// Loads the full entity by id on each call.
		MPogodbe mPogodbe = getEjbProxy().getUtils().findEntity(MPogodbe.class, selectedContract.getIdPogodbe());
		view.showContractFormView(mPogodbe);
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ContractWriteToDBSuccessEvent event) {
		getContractTablePresenter().goToFirstPageAndSearch();
		// After returning to the first page, the same save event is posted again on the global bus
		// so listeners outside this presenter see it.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ContractExtensionSuccessEvent event) {
		getContractTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ContractManagerViewCloseEvent event) {
		// Only views opened for a webcall carry its id; closing them marks that webcall completed.
		if(Objects.nonNull(getVPogodbeFilterData().getIdWebCall())) {
			getEjbProxy().getWebcall().completeWebcall(getVPogodbeFilterData().getIdWebCall());			
		}
	}
	
}
