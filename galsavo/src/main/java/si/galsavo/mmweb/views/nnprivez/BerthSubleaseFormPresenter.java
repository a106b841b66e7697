/*
 * Drives the berth sublease edit dialog. It prepares the shared BerthSublease bean, hands it to
 * the view for binding, and reacts to button, dialog, search and selection events that arrive on
 * the presenter event bus. Construction runs a fixed setup sequence: load payment types, fill
 * defaults on insert, bind the form, then mark, fill and enable fields, because the view's fields
 * exist only after its init. Saving or deleting goes through the berth sublease service, closes
 * the view and posts a success event on the global bus. Berth and owner are picked in search
 * windows whose selections return as TableSelectionChangedEvent.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BerthOwnerType;
import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class BerthSubleaseFormPresenter extends BasePresenter{

	/**
	 * Sent along with the delete question so the dialog-click handler can tell this confirmation
	 * apart from other dialogs answered on the same bus.
	 */
	private static final String BERTH_SUBLEASE_DELETE_CONFIRMATION_SENDER_ID = "BERTH_SUBLEASE_DELETE_CONFIRMATION_SENDER_ID";

	private BerthSubleaseFormView view;

	/**
	 * Bean bound to the view's form; the presenter writes berth and owner ids into it directly
	 * while the form edits the rest, so both sides work on one object.
	 */
	private BerthSublease berthSublease;
	/**
	 * Fixed at construction by whether the bean has an id; it chooses the caption, gates defaults
	 * and delete visibility, and is reported in the write success event.
	 */
	private boolean insertOperation;

	/**
	 * Filled by getDataSourceMap and read by setDefaultValues, so the data source map must be
	 * built first.
	 */
	private List<Nncard> paymentTypes;

	public BerthSubleaseFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BerthSubleaseFormView view, BerthSublease berthSublease) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.berthSublease = berthSublease;
		this.insertOperation = berthSublease.getId() == null;
		init();
	}

	/**
	 * Defaults are applied before view.init so the form binds already filled values; the field
	 * setters run after it because the form fields are created there.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMap();
		setDefaultValues();
		view.init(berthSublease, dataSourceMap);
		setRequiredFields();
		setCalculatedValues();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("SUBLEASE_NS") + " - ";
		if(insertOperation){
			caption += getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Offers only active card entries flagged as received payment, ordered by opis; the "idCards"
	 * key matches the property the view builds its payment field from.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();

		paymentTypes = getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nncard.class,
				"receivedPayment", YesNoKey.YES.engVal(), "opis");
		dataSourceMap.put("idCards", new ListDataSource<Nncard>(paymentTypes, Nncard.class));
		
		return dataSourceMap;
	}
	
	/**
	 * Runs only for new subleases. A missing berth or owner is taken from the other through the
	 * last active berth-owner record. With an owner and no berth, the owner's berth is filled, and
	 * the second block then skips because the owner is already set; if no record exists the value
	 * stays null. A payment type is preselected only when exactly one is offered.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		
		if(Objects.isNull(berthSublease.getIdPrivez()) && Objects.nonNull(berthSublease.getIdLastnika())){
			VBerthOwner berthOwner = getEjbProxy().getBerthOwner().getLastActiveBerthOwnerByTypeForOwner(BerthOwnerType.Type.BERTH_OWNER, berthSublease.getIdLastnika());
			berthSublease.setIdPrivez(Objects.nonNull(berthOwner) ? berthOwner.getIdPrivez() : null);
		}
		if(Objects.nonNull(berthSublease.getIdPrivez()) && Objects.isNull(berthSublease.getIdLastnika())){
			VBerthOwner berthOwner = getEjbProxy().getBerthOwner().getLastActiveBerthOwnerByTypeForBerth(BerthOwnerType.Type.BERTH_OWNER, berthSublease.getIdPrivez());
			berthSublease.setIdLastnika(Objects.nonNull(berthOwner) ? berthOwner.getIdLastnika() : null);
		}
		if(StringUtils.isBlank(berthSublease.getIdCards())){
			berthSublease.setIdCards(paymentTypes.size() == 1 ? paymentTypes.get(0).getIdCards() : null);
		}
		if(Objects.isNull(berthSublease.getStatus())){
			berthSublease.setStatus(BerthSublease.Status.ACTIVE.getCode());
		}
	}
	
	private void setRequiredFields() {
		view.setBerthFieldInputRequired();
		view.setOwnerFieldInputRequired();
		view.setDateFromFieldInputRequired();
		view.setDateToFieldInputRequired();
	}
	
	/**
	 * Turns stored ids into display text (berth number, owner name), since the fields show names,
	 * not ids; an id with no matching entity clears the field. Rerun after each search selection.
	 */
	private void setCalculatedValues() {
		if(Objects.nonNull(berthSublease.getIdPrivez())) {
			Nnprivez berth = getEjbProxy().getUtils().findEntity(Nnprivez.class, berthSublease.getIdPrivez());
			view.setBerthFieldValue(Objects.nonNull(berth) ? berth.getNPriveza() : null);
		}
		if(Objects.nonNull(berthSublease.getIdLastnika())) {
			Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, berthSublease.getIdLastnika());
			view.setOwnerFieldValue(Objects.nonNull(owner) ? CommonUtils.getOwnerFromNameAndSurname(owner.getIme(), owner.getPriimek()) : null);
		}
	}
	
	/**
	 * Berth and owner can only be set through the search windows, not typed.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setBerthFieldEnabled(false);
		view.setOwnerFieldEnabled(false);
		view.setDeleteButtonEnabled(true);
	}

	/**
	 * Delete appears only for an existing sublease and a user holding the delete right.
	 */
	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation && getProxy().doesUserHaveRight(RightsPravica.BERTH_SUBLEASE_DELETE));
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent cancelClickEvent) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent deleteClickEvent) {
		view.showQuestion(BERTH_SUBLEASE_DELETE_CONFIRMATION_SENDER_ID, getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
	}
	
	/**
	 * Acts only on a yes answer to this presenter's own delete question; sender ids are compared
	 * trimmed and case-insensitively.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent buttonClickEvent) {
		if(StringUtils.areTrimmedUpperStrEql(buttonClickEvent.getSenderID(), BERTH_SUBLEASE_DELETE_CONFIRMATION_SENDER_ID) 
				&& buttonClickEvent.getDialogButtonType().isYes()) {
			doActionOnBerthSubleaseDeleteConfirmation();
		}
	}
	
	private void doActionOnBerthSubleaseDeleteConfirmation() {
		getEjbProxy().getBerthSublease().markBerthSubleaseAsDeleted(getMarinaProxy(), berthSublease.getId());
		getProxy().getTranslation("OPERATION_COMPLETED");
		view.closeView();
		getGlobalEventBus().post(new BerthEvents.BerthSubleaseDeleteFromDBSuccessEvent().setEntity(berthSublease));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent confirmClickEvent) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * A CheckException from the service's checks becomes a warning and leaves the dialog open with
	 * the entered data; only a successful write closes it and posts the event with the insert
	 * flag.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				berthSublease.setId(null);
			}
			getEjbProxy().getBerthSublease().checkAndInsertOrUpdateBerthSublease(getProxy().getMarinaProxy(), berthSublease);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new BerthEvents.BerthSubleaseWriteToDBSuccessEvent().setEntity(berthSublease).setInsert(insertOperation));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthSearchViewEvent event) {
		view.showBerthSearchView(new Nnprivez());
	}
	
	/**
	 * Selections from both search windows arrive here; the selected bean's class decides whether a
	 * berth or an owner was picked, and a null selection is ignored.
	 */
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(Objects.nonNull(event.getSelectedBean())) {
			if(event.getSelectedBean().getClass().isAssignableFrom(Nnprivez.class)) {
				doActionOnBerthSelect((Nnprivez) event.getSelectedBean());
			}else if(event.getSelectedBean().getClass().isAssignableFrom(Kupci.class)) {
				doActionOnOwnerSelect((Kupci) event.getSelectedBean());
			}
		}
	}
	
	private void doActionOnBerthSelect(Nnprivez berth) {
		view.closeBerthSearchView();
		berthSublease.setIdPrivez(berth.getIdPrivez());
		setCalculatedValues();
	}
	
	private void doActionOnOwnerSelect(Kupci owner) {
		view.closeOwnerSearchView();
		berthSublease.setIdLastnika(owner.getId());
		setCalculatedValues();
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerSearchViewEvent event) {
		view.showOwnerSearchView(getOwnerSearchFilterData());
	}
	
	/**
	 * Limits the owner search to berth owners of the sublease's berth for its date range. When
	 * exactly one owner matches, that owner's name and surname are prefilled so the search shows
	 * them; with zero or several matches the name filters stay empty.
	 */
	private Kupci getOwnerSearchFilterData() {
		Kupci ownerSearchFilterData = getBerthOwnerFilterData();
		ownerSearchFilterData.setBerthOwnerIdPrivez(berthSublease.getIdPrivez());
		List<Kupci> berthOwners = getEjbProxy().getKupci().getKupciFilterResultList(getMarinaProxy(), -1, -1, ownerSearchFilterData, null);
		if(Utils.isNotNullOrEmpty(berthOwners) && berthOwners.size() == 1){			//search result filtered on berth with unique owner for selected sublease dates -> set name and surname to show that owner
			Kupci firstApplicableBerthOwner = berthOwners.get(0);
			ownerSearchFilterData.setIme(firstApplicableBerthOwner.getIme());
			ownerSearchFilterData.setPriimek(firstApplicableBerthOwner.getPriimek());		
		}
		return ownerSearchFilterData;
	}
	
	private Kupci getBerthOwnerFilterData() {
		Kupci filterData = new Kupci();
		filterData.setBerthOwner(YesNoKey.YES.engVal());
		filterData.setBerthOwnerFrom(berthSublease.getDateFrom());
		filterData.setBerthOwnerTo(berthSublease.getDateTo());
		return filterData;
	}
	
	/**
	 * Posted by a double-click on the owner row; nothing opens until an owner has been chosen.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		if(Objects.nonNull(berthSublease.getIdLastnika())){
			view.showOwnerInfoView(berthSublease.getIdLastnika());
		}
	}
}
