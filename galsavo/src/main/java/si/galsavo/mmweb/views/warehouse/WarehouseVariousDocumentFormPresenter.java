/*
 * Drives the edit form for one SRazniDok document and reacts to the events its view posts on the
 * presenter bus. The constructor loads the related MDeNa through the document's getIdDn and treats
 * a null document id as insert mode. init then builds the view in a fixed order. Saving goes
 * through checkAndInsertOrUpdateSRazniDok, and success events are posted to the global bus. The
 * insertOperation flag, the document's open state, the marina-master flag and whether MDeNa is a
 * closed offer together decide which fields are editable and which buttons show.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mm.entities.SRazniDok;
import si.galsavo.mm.entities.SRdPromet;
import si.galsavo.mm.entities.VSRdPromet;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class WarehouseVariousDocumentFormPresenter extends BasePresenter {

	private SRazniDok sRazniDok;
	private MDeNa mDeNa;
	
	private WarehouseVariousDocumentFormView view;
	/**
	 * True while the document has no id. It turns false once the create handler saves
	 * successfully.
	 */
	private boolean insertOperation;
	
	/**
	 * Set only when the owner view is opened. doActionOnOwnerSelect uses it to close that view.
	 */
	private OwnerManagerPresenter ownerManagerPresenter;
	/**
	 * Stays null until addWarehouseVariousTrafficTable runs, which happens only for a saved
	 * document.
	 */
	private WarehouseVariousTrafficTablePresenter warehouseVariousTrafficTablePresenter;
	
	public WarehouseVariousDocumentFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseVariousDocumentFormView view,
			SRazniDok sRazniDok) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sRazniDok = sRazniDok;
		// isDocumentForClosedOffer treats a null result here as not a closed offer.
		this.mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, sRazniDok.getIdDn());
		this.insertOperation = sRazniDok.getIdRazniDok() == null;
		// Called last because init reads insertOperation, sRazniDok and mDeNa.
		init();
	}

	/**
	 * Defaults must be applied before view.init binds the bean to the form. Field setters need the
	 * fields that init creates. setButtonsVisibility needs addButtons and, if present, the table,
	 * because the insert-traffic button is created together with the table.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("DOCUMENT_NS"));
		setDefaultValues();
		view.init(sRazniDok, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		if(!insertOperation) {
			addWarehouseVariousTrafficTable();
		}
		view.addButtons();
		setButtonsVisibility();
	}
	
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		// Runs only in insert mode, so an existing document's values are never overwritten.
		getEjbProxy().getWarehouseDocument().setDefaultWarehouseVariousDocumentValues(getMarinaProxy(), sRazniDok);
	}
	
	/**
	 * The key "ngrupa" matches the property id the view uses for that field, so FieldCreator can
	 * find its list of entries sorted by "opis".
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("ngrupa", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nngrusto.class, "opis", true), Nngrusto.class));
		return dataSourceMap;
	}
	
	private void addWarehouseVariousTrafficTable() {
		// The filter restricts the table to rows of this document. It shows 10 rows per page on
		// the PC version and 5 otherwise.
		VSRdPromet prometFilterData = new VSRdPromet();
		prometFilterData.setIdRazniDok(sRazniDok.getIdRazniDok());
		warehouseVariousTrafficTablePresenter = view.addWarehouseVariousTrafficTable(getProxy(), prometFilterData, getProxy().isPcVersion() ? 10 : 5);
		warehouseVariousTrafficTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setRequiredFields() {
		view.setDatumFieldInputRequired();
		view.setPartnerFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		boolean documentOpen = sRazniDok.isOpen();
		
		// Only a marina master on an open document can search for an owner. The partner field
		// itself stays disabled, so it is filled only through that search.
		view.setSearchOwnerButtonEnabled(getProxy().isMarinaMaster() && documentOpen);
		
		view.setDatumFieldEnabled(documentOpen);
		view.setStevilkaFieldEnabled(false);
		view.setPartnerFieldEnabled(false);
		view.setNgrupaFieldEnabled(documentOpen);
		view.setOpombaFieldEnabled(documentOpen);
	}
	
	private void setButtonsVisibility() {
		if(view.isWarehouseVariousTrafficTableVisible()) {
			// Skipped when the table is absent (insert mode), because the insert-traffic button
			// does not exist yet.
			view.setInsertTrafficButtonVisible(getProxy().isMarinaMaster() && sRazniDok.isOpen() && !isDocumentForClosedOffer());
		}
		view.setCancelButtonVisible(true);
		// Example: a master on an open, already saved document whose MDeNa is a closed offer sees
		// no confirm button and no insert-traffic button.
		view.setConfirmButtonVisible(getProxy().isMarinaMaster() && !insertOperation && sRazniDok.isOpen() && !isDocumentForClosedOffer());
		view.setCreateDocumentButtonVisible(getProxy().isMarinaMaster() && insertOperation);
	}
	
	private boolean isDocumentForClosedOffer() {
		if(Objects.nonNull(mDeNa) && mDeNa.isClosedOffer()) {
			return true;
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.CreateWarehouseVariousDocumentEvent event) {
		// On success the form stays open and switches to edit mode. It then gains the traffic
		// table, and the buttons are recomputed.
		if(insertOrUpdateWarehouseVariousDocument(false)) {
			insertOperation = false;
			addWarehouseVariousTrafficTable();
			setButtonsVisibility();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		insertOrUpdateWarehouseVariousDocument(true);
	}

	/**
	 * Returns true after a save. On a CheckException it shows the message as a warning, posts
	 * nothing, keeps the view open and returns false. Other exceptions propagate.
	 */
	private boolean insertOrUpdateWarehouseVariousDocument(boolean closeView) {
		try {
			if(insertOperation) {
				// In insert mode any id is cleared, so the backend inserts a new row.
				sRazniDok.setIdRazniDok(null);
			}
			getEjbProxy().getWarehouseDocument().checkAndInsertOrUpdateSRazniDok(getProxy().getMarinaProxy(), sRazniDok);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			// The saved entity is posted so that listeners outside this form can refresh.
			getGlobalEventBus().post(new WarehouseEvents.WarehouseVariousDocumentWriteToDBSuccessEvent().setEntity(sRazniDok));
			if(closeView) {
				view.closeView();
			}
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		ownerManagerPresenter = view.showOwnerView(new Kupci(), new Kupci());
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(event.getSelectedBean() == null) {
			return;
		}
		// The Kupci branch is tested first. A null selection has already returned above.
		if(event.getTargetClass().isAssignableFrom(Kupci.class)) {
			doActionOnOwnerSelect((Kupci) event.getSelectedBean());
		}else if(event.getTargetClass().isAssignableFrom(VSRdPromet.class)) {
			doActionOnWarehouseVariousTrafficSelect((VSRdPromet) event.getSelectedBean());
		}
	}
	
	/**
	 * Expects the owner view to have been opened through ShowOwnerViewEvent, so that
	 * ownerManagerPresenter is set.
	 */
	private void doActionOnOwnerSelect(Kupci owner) {
		view.setPartnerFieldValue(owner.getId());
		ownerManagerPresenter.getView().closeView();
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		// A newly saved owner is taken as the selection, just like a table click.
		doActionOnOwnerSelect(event.getKupci());
	}
	
	private void doActionOnWarehouseVariousTrafficSelect(VSRdPromet promet) {
		// Editing a traffic row needs a master, and either insert mode or an open document that is
		// not a closed offer. Otherwise the click does nothing. The full SRdPromet is loaded by
		// the row's id.
		if (getProxy().isMarinaMaster() && 
				(insertOperation || (sRazniDok.isOpen() && !isDocumentForClosedOffer()))) {
			SRdPromet sRdPromet = getEjbProxy().getUtils().findEntity(SRdPromet.class, promet.getIdRdPromet());
			view.showWarehouseVariousTrafficFormView(sRdPromet);
		}
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.InsertWarehouseVariousTrafficEvent event) {
		SRdPromet sRdPromet = new SRdPromet();
		// The new traffic row is tied to this document's id.
		sRdPromet.setIdRazniDok(sRazniDok.getIdRazniDok());
		view.showWarehouseVariousTrafficFormView(sRdPromet);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseVariousTrafficWriteToDBSuccessEvent event) {
		// The table is refreshed first, and then the event is forwarded to the global bus for
		// other listeners.
		warehouseVariousTrafficTablePresenter.search();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseVariousTrafficDeleteFromDBSuccessEvent event) {
		warehouseVariousTrafficTablePresenter.search();
		getGlobalEventBus().post(event);
	}
}
