/*
 * Presenter for the payment transaction manager, built on the search presenter. It keeps a cache
 * of the rows in the table's last result list whose selected flag is true, and keeps that cache in
 * step after searches, select-all and deselect-all, checkbox edits, imports and payment creation.
 * Confirm only asks a yes/no question; a YES answer to that question sends the cached rows to the
 * EJB proxy to create payments. The super constructor has already set the caption, applied the
 * default filter, built the table and run the first search before this class's init runs.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import si.galsavo.common.enums.FieldType;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableColumnDeselectAllEvent;
import si.galsavo.webcommon.events.base.TableColumnSelectAllEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PaymentTransactionManagerPresenter extends PaymentTransactionSearchPresenter {

	/**
	 * Tags the confirmation question, so the dialog handler reacts only to answers to this
	 * question.
	 */
	private static final String CREATE_PAYMENTS_SENDER_ID = "CREATE_PAYMENTS_SENDER_ID";
	
	private PaymentTransactionManagerView view;
	
	/**
	 * Holds the same instances that are taken from the table's last result list, so flag changes
	 * on those rows also show in the cache.
	 */
	private List<VPaymentTransaction> selectedPaymentTransactions;
	
	public PaymentTransactionManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PaymentTransactionManagerView view, VPaymentTransaction paymentTransactionFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, paymentTransactionFilterData);
		this.view = view;
		// The first search has already run inside the super constructor, so init can build the
		// cache from its result.
		this.selectedPaymentTransactions = new LinkedList<VPaymentTransaction>();
		init();
	}

	private void init() {
		view.initView();
		setSelectedPaymentTransactionsFromResultList();
		setFieldsEnabledOrDisabled();
		// When the property set id equals the value the search presenter sets by default, the
		// table is made editable, passing null.
		if(StringUtils.areTrimmedStrEql(getPaymentTransactionFilterData().getTablePropertySetId(), "PROPERTY_SET_ID_SELECTION")) {
			getPaymentTransactionTablePresenter().getView().makeTableEditable(null);
		}
	}
	
	/**
	 * Rebuilds the cache from scratch, treating a null flag as unselected. For example, flags
	 * true, null, false, true give two cached rows.
	 */
	private void setSelectedPaymentTransactionsFromResultList() {
		selectedPaymentTransactions.clear();
		List<VPaymentTransaction> lastResultList = getPaymentTransactionTablePresenter().getLastResultList();
		for(VPaymentTransaction paymentTransaction : lastResultList) {
			if(paymentTransaction.getSelected() != null && paymentTransaction.getSelected()) {
				selectedPaymentTransactions.add(paymentTransaction);
			}
		}
	}

	private void setFieldsEnabledOrDisabled() {
		view.setConfirmButtonEnabled(true);
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.PAYMENT_TRANSACTION_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Ignores events with a null bean and events whose target class is neither
		// VPaymentTransaction nor a supertype of it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPaymentTransaction.class)) {
			VPaymentTransaction paymentTransaction = (VPaymentTransaction) event.getSelectedBean();
			doActionOnPaymentTransactionSelection(paymentTransaction);
		}
	}
	
	private void doActionOnPaymentTransactionSelection(VPaymentTransaction selectedPaymentTransaction) {
		// Loads the PaymentTransaction entity by the row's id, because the form view takes the
		// entity and not the table row.
		PaymentTransaction paymentTransaction = getEjbProxy().getUtils().findEntity(PaymentTransaction.class, selectedPaymentTransaction.getId());
		view.showPaymentTransactionFormView(paymentTransaction);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.PaymentTransactionDeleteFromBSuccessEvent event) {
		search();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.PaymentTransactionWriteToDBSuccessEvent event) {
		search();
	}
	
	/**
	 * Goes back to the first page, then rebuilds the cache so it matches the new result list.
	 */
	private void search() {
		getPaymentTransactionTablePresenter().goToFirstPageAndSearch();
		setSelectedPaymentTransactionsFromResultList();
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// Only the "selected" column header opens column options, as a checkbox field. Clicks on
		// other headers do nothing.
		if(StringUtils.doesArrayContainString((String) event.getPropertyId(), new String[] { "selected" })) {			
			view.showTableColumnOptionsView((String) event.getPropertyId(), FieldType.CHECK_BOX);
		}
	}
	
	@Subscribe
	public void handleEvent(TableColumnSelectAllEvent event) {
		selectOrDeselectColumn(event.getId(), true);
	}
	
	/**
	 * Clears the cache first. Flags change only when columnId is "selected": select-all then
	 * refills the cache with every row of the result list, and deselect-all leaves it empty. The
	 * table is refreshed afterwards so the checkboxes repaint.
	 */
	private void selectOrDeselectColumn(String columnId, boolean select) {
		selectedPaymentTransactions.clear();
		List<VPaymentTransaction> lastResultList = getPaymentTransactionTablePresenter().getLastResultList();
		for(VPaymentTransaction paymentTransaction : lastResultList) {
			if(StringUtils.areTrimmedStrEql(columnId, "selected")) {
				paymentTransaction.setSelected(select);
				if(select) {
					selectedPaymentTransactions.add(paymentTransaction);
				}
			}
		}
		view.refreshTable();
	}
	
	@Subscribe
	public void handleEvent(TableColumnDeselectAllEvent event) {
		selectOrDeselectColumn(event.getId(), false);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only edits to the "selected" checkbox re-sync the cache, through the overload that takes
		// no argument.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "selected")) {
			doActionOnPaymentTransactionSelection();
		}
	}	
	
	/**
	 * Compares the table rows with the cache by id. A row flagged true but not cached is added; a
	 * cached row whose flag is no longer true is removed. For example, cache {1,2} with flags
	 * 1=true, 2=false, 3=true becomes {1,3}. Only rows in the current result list are checked.
	 */
	private void doActionOnPaymentTransactionSelection() {
		for(VPaymentTransaction paymentTransaction : getPaymentTransactionTablePresenter().getLastResultList()) {
			VPaymentTransaction selectedPaymentTransaction = getPaymentTransactionFromListById(this.selectedPaymentTransactions, paymentTransaction.getId());
			if(Boolean.TRUE.equals(paymentTransaction.getSelected()) && selectedPaymentTransaction == null) {
				selectedPaymentTransactions.add(paymentTransaction);
			} else {
				if(!Boolean.TRUE.equals(paymentTransaction.getSelected()) && selectedPaymentTransaction != null) {
					selectedPaymentTransactions.remove(selectedPaymentTransaction);
				}
			}
		}
	}
	
	private VPaymentTransaction getPaymentTransactionFromListById(List<VPaymentTransaction> paymentTransactionList, Long id) {
		// Linear scan comparing ids with NumberUtils.isEqualTo; returns the first match, or null
		// when none matches.
		Optional<VPaymentTransaction> paymentTransOpt = paymentTransactionList.stream().filter(pt -> NumberUtils.isEqualTo(pt.getId(), id)).findFirst();
		return paymentTransOpt.isPresent() ? paymentTransOpt.get() : null;
	}
	
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		try {
			// After a successful import the table is searched again and the cache rebuilt before
			// the notification. A CheckException is shown as a warning and an IrmException as an
			// error.
			getEjbProxy().getPaymentTransaction().importPaymentTransactionDataFromFile(getMarinaProxy(), event.getFile());
			search();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}	
	
	/**
	 * Runs the base search first, then rebuilds the cache from the new result list.
	 */
	@Override
	public void handleEvent(ButtonSearchClickedEvent event) {
		super.handleEvent(event);
		setSelectedPaymentTransactionsFromResultList();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Nothing is created here; the work happens in the dialog handler once the answer arrives
		// with this sender id.
		view.showQuestion(CREATE_PAYMENTS_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Both the matching sender id and a YES answer are needed; any other dialog or answer is
		// ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), CREATE_PAYMENTS_SENDER_ID) && event.getDialogButtonType() == DialogButtonType.YES) {
			doActionOnCreatePaymentsConfirmation();
		}
	}
	
	private void doActionOnCreatePaymentsConfirmation() {
		// A null or empty cache shows a warning and returns before the backend is called.
		if(Utils.isNullOrEmpty(this.selectedPaymentTransactions)) {
			view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
			return;
		}
		try {
			getEjbProxy().getPaymentTransaction().createActualPaymentsFromPaymentTransactionsSimplified(getMarinaProxy(), selectedPaymentTransactions);
			// After creation the table is searched again and the cache rebuilt from the new flags,
			// before the notification is shown.
			getPaymentTransactionTablePresenter().search();
			setSelectedPaymentTransactionsFromResultList();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
}
