/*
 * Drives a form window for creating or editing one AccessData record. The constructor loads the
 * record's card and decides insert or edit from isNewEntry. init then applies defaults, hands the
 * bean and combo box data to the view, and sets field state. After that it reacts to presenter bus
 * events: field changes recompute dateTo, an owner pick or a saved card reloads the card list, and
 * confirm saves through the backend and posts a success event on the global bus. The cards list is
 * filled during construction and read by showCardFormIfCardNotExist, so that method belongs after
 * the constructor.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.AccessData;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class AccessDataFormPresenter extends BasePresenter{

	private AccessDataFormView view;
	private AccessData accessData;
	private Ncard ncard;
	/**
	 * Set by getDataSourceMap during init; later card lists pushed to the view after an owner pick
	 * or card save do not update this field.
	 */
	private List<VNcard> cards;
	
	private boolean insertOperation;
	/**
	 * False until the constructor has finished init, so field change events arriving before then
	 * are dropped instead of recalculating dateTo.
	 */
	private boolean viewInitialized;
	
	/**
	 * Set only when the owner search window is opened from this form; kept so that window can be
	 * closed once an owner is picked.
	 */
	private OwnerManagerPresenter ownerManagerPresenter; 
	
	public AccessDataFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AccessDataFormView view,
			AccessData accessData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.accessData = accessData;
		// May be null; getCards and getAccessGroupFilterData check for that and fall back to the
		// owner's cards and the proxy location.
		this.ncard = getEjbProxy().getUtils().findEntity(Ncard.class, accessData.getNcard());
		this.insertOperation = accessData.isNewEntry();
		init();
		viewInitialized = true;
	}
	
	/**
	 * Order matters: defaults go into the bean before view.init binds it, so the form shows them;
	 * the later steps need the fields that view.init creates.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(accessData, getDataSourceMap());
		setCalculatedFieldValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		// Result is the ACCESS_NS translation, " - ", then the INSERT_V or EDIT_V translation.
		String caption = new StringBuilder(getProxy().getTranslation("ACCESS_NS")).append(" - ").toString();
		if(insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		cards = getCards();
		dataSourceMap.put("ncard", new ListDataSource<>(cards, VNcard.class));
		dataSourceMap.put("idAccessGroup", new ListDataSource<>(getAccessGroups(), AccessGroup.class));
	
		return dataSourceMap;
	}

	/**
	 * Picks the card options in order: the record's own card as a one-element list, else the
	 * owner's active cards, else an empty list that leaves the combo empty until an owner is
	 * chosen.
	 */
	private List<VNcard> getCards() {
		if(Objects.nonNull(ncard)) {
			return Arrays.asList(getEjbProxy().getUtils().findEntity(VNcard.class, ncard.getNcard()));
		} else if(accessData.isOwnerKnown()) {
			return getCardsForOwner(accessData.getIdLastnika());
		}
		return Collections.emptyList();
	}
	
	/**
	 * Filter bean for the backend card search: this owner, active status only, and the record's
	 * location with locationCanBeEmpty set.
	 */
	private List<VNcard> getCardsForOwner(Long idLastnika) {
		VNcard cardFilterData = new VNcard();
		cardFilterData.setIdLastnika(idLastnika);
		cardFilterData.setStatus(Ncard.Status.ACTIVE.getCode());
		cardFilterData.setNnlocationId(accessData.getNnlocationId());
		cardFilterData.setLocationCanBeEmpty(true);
		return getEjbProxy().getCard().getNcardFilterResultList(getMarinaProxy(), -1, -1, cardFilterData, null);
	}
	
	private List<AccessGroup> getAccessGroups() {
		return getEjbProxy().getAccessData().getAccessGroupFilterResultList(getMarinaProxy(), -1, -1, getAccessGroupFilterData(), null);
	}
	
	private AccessGroup getAccessGroupFilterData() {
		AccessGroup accessGroupFilterData = new AccessGroup();
		// Uses the card's location when a card is linked, otherwise the current location from the
		// proxy.
		accessGroupFilterData.setNnlocationId(Objects.nonNull(ncard) ? ncard.getNnlocationId() : getProxy().getLocationId());
		accessGroupFilterData.setLocationCanBeEmpty(true);
		// Only groups flagged active in the YES form of YesNoKey are offered.
		accessGroupFilterData.setActive(YesNoKey.YES.engVal());
		return accessGroupFilterData;
	}

	private void setDefaultValues() {
		// Editing keeps stored values; only new records get backend defaults.
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getAccessData().setDefaultAccessDataValues(getMarinaProxy(), accessData);
	}

	private void setCalculatedFieldValues() {
		setOwnerName();
	}

	/**
	 * Fills the read-only owner field from the Kupci entity, or with null when none is found. At
	 * open this field is hidden whenever the owner is known, so the name becomes visible only
	 * after a pick from the owner search.
	 */
	private void setOwnerName() {
		if(accessData.isOwnerKnown()) {
			Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, accessData.getIdLastnika());
			view.setTextFieldValueById("owner", Objects.nonNull(owner) ? owner.getName() : null);
		}
	}

	private void setRequiredFields() {
		view.setFieldInputRequiredById("ncard");
		view.setFieldInputRequiredById("idAccessGroup");
		view.setFieldInputRequiredById("dateFrom");
		view.setFieldInputRequiredById("dateTo");
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The owner can only be changed through the search button, never typed.
		view.setFieldEnabledById("owner", false);
	}

	private void setFieldsVisibility() {
		// The owner field and its search button appear only when the record was opened without an
		// owner.
		view.setFieldVisibleById("owner", !accessData.isOwnerKnown());
		view.setOwnerSearchButtonVisible(!accessData.isOwnerKnown());
	}

	public void showCardFormIfCardNotExist() {
		// Runs only when the owner is known and no cards were loaded. The new card carries the
		// DEFAULT_ACCESS_CARD_TYPE setting and the owner id; saving it leads to the
		// CardWriteToDBSuccessEvent handler below.
		if(Utils.isNullOrEmpty(cards) && accessData.isOwnerKnown()) {
			Ncard ncard = new Ncard();
			ncard.setNcardType(getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.DEFAULT_ACCESS_CARD_TYPE));
			ncard.setIdLastnika(accessData.getIdLastnika());
			view.showCardFormView(ncard);
		}	
	}
	
	@Subscribe
	public void handleEvent(CardEvents.CardWriteToDBSuccessEvent event) {
		// Reloads the owner's active cards and then selects the newly saved card by its id.
		view.updateCards(getCardsForOwner(accessData.getIdLastnika()));
		view.setComboboxFieldValueById("ncard", event.getEntity().getNcard());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Property ids are compared after trimming.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idAccessGroup")) {
			doActionIdAccessGroupFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dateFrom")) {
			doActionOnDateFromFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dateTo")) {
			doActionOnDateToFieldValueChange();
		}	
	}
	
	private void doActionIdAccessGroupFieldValueChange() {
		recalculateDateTo();
	}
	
	private void doActionOnDateFromFieldValueChange() {
		recalculateDateTo();
	}
	
	private void recalculateDateTo() {
		// The backend computes dateTo from the record's current values. A non-null result is
		// written into the field and flagged as automatic; null flags it as manual and leaves the
		// field unchanged.
		LocalDate dateTo = getEjbProxy().getAccessData().calculateDateToForAccessData(getMarinaProxy(), this.accessData);
		if(Objects.nonNull(dateTo)) {
			view.setDateFieldValueById("dateTo", dateTo);
			accessData.setAutoDateCalculation(YesNoKey.YES.engVal());
		} else {
			accessData.setAutoDateCalculation(YesNoKey.NO.engVal());
		}
	}
	
	private void doActionOnDateToFieldValueChange() {
		// A dateTo entered by hand is marked as not automatically calculated.
		accessData.setAutoDateCalculation(YesNoKey.NO.engVal());
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		// Opens the owner search with empty filter and form beans; true asks it to close after an
		// owner is inserted.
		ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), new Kupci(), true);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(event.getSelectedBean() == null) {
			return;
		}
		// Only clicks on rows whose class is assignable from Kupci count as an owner pick.
		if(event.getTargetClass().isAssignableFrom(Kupci.class)) {
			doActionOnOwnerSelection((Kupci) event.getSelectedBean());
		}
	}
	
	private void doActionOnOwnerSelection(Kupci kupci) {
		if(Objects.nonNull(ownerManagerPresenter)) {
			ownerManagerPresenter.getView().closeView();
		}
		// Stores the owner, shows the name, then replaces the card options with that owner's
		// active cards.
		accessData.setIdLastnika(kupci.getId());
		setOwnerName();
		view.updateCards(getCardsForOwner(kupci.getId()));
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
		// CheckException is shown as a warning and any other IrmException as an error. Either way
		// the window stays open, since closeView runs only after a successful save.
		try {
			tryToCheckAndInsertOrUpdateAccessData();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateAccessData() throws IrmException {
		getEjbProxy().getAccessData().checkAndInsertOrUpdateAccessData(getMarinaProxy(), accessData);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted after the window closes so listeners such as the manager list can refresh.
		getGlobalEventBus().post(new AccessDataEvents.AccessDataWriteToDBSuccessEvent().setEntity(accessData));
	}
}
