/*
 * Drives a mass-entry screen where services are typed in one row at a time, each row backed by an
 * MStoritve in serviceList at the same index as its input row in the view. Construction seeds the
 * first row with the current database date. Enter on the last row saves it and appends a new row
 * that copies date, service and comment from the previous one. Bus handlers track the focused row
 * from the numeric suffix of property IDs, run type-ahead lookups for services and owners, and
 * save edits to rows already stored. Closing asks whether to save the last row unless its owner
 * and amount are both empty.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCloseClickedEvent;
import si.galsavo.webcommon.events.base.ComponentBlurEvent;
import si.galsavo.webcommon.events.base.ComponentFocusEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.EnterKeyPressedEvent;
import si.galsavo.webcommon.events.base.EscapeKeyPressedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class MassServiceInputPresenter extends BasePresenter{
	
	/**
	 * Property IDs carry the row index after this separator, e.g. "storitev_2" is read as row 2.
	 */
	public static final String PROPERTY_ID_INDEX_SEPERATOR = "_";
	
	/**
	 * Tags the save question so the dialog handler reacts only to answers to that question.
	 */
	public static final String SAVE_LAST_SERVICE_SENDER_ID = "SAVE_LAST_SERVICE_SENDER_ID";
	
	private MassServiceInputView view;
	private List<MStoritve> serviceList;
	/**
	 * Row of the field that last got focus; the value-change handler saves this row, and Enter
	 * acts only when it is the last row.
	 */
	private int serviceFocusIndex = 0;
	/**
	 * Latest lookup results, shared by all rows; a blur auto-selects only when the list holds
	 * exactly one entry.
	 */
	private List<MNnstomar> lastMNnstomarResultList;
	private List<Kupci> lastKupciResultList;
	/**
	 * Sort spec for the lookups, built in init with "opis" for services and "priimek" for owners,
	 * each mapped to true.
	 */
	private LinkedHashMap<String, Boolean> mnnstomarPropSortMap;
	private LinkedHashMap<String, Boolean> kupciPropSortMap;
	/**
	 * When neither null nor zero, every close also sets the "close" URI fragment.
	 */
	private Long idWebCall;

	public MassServiceInputPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, MassServiceInputView view) {
		this(globalEventBus, presenterEventBus, proxy, view, null);
	}
	
	public MassServiceInputPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, MassServiceInputView view, Long idWebCall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idWebCall = idWebCall;
		
		// Must run after view is assigned, since init configures the view and adds the first row.
		init();
	}
	
	private void init() {
		serviceList = new ArrayList<>();
		mnnstomarPropSortMap = new LinkedHashMap<>();
		mnnstomarPropSortMap.put("opis", true);
		kupciPropSortMap = new LinkedHashMap<>();
		kupciPropSortMap.put("priimek", true);
		
		view.setViewCaption(getProxy().getTranslation("SERVICE_NP") + " - " + getProxy().getTranslation("INSERT_V"));
		view.init();
		
		addNewService(true);
	}
	
	/**
	 * The new entity is appended before the view is called, so its index is size - 1; the delete
	 * button is enabled only while more than one row exists.
	 */
	private void addNewService(boolean isFirst) {
		MStoritve service = new MStoritve();
		if(isFirst) {
			setDefaultServiceValues(service);
		} else {
			transferServiceValuesFromPreviousInput(service);
		}
		serviceList.add(service);
		// By this point the new row is already last, so getPreviousService inside getDataSourceMap
		// returns this new row, whose storitev was copied from the prior row.
		view.addNewServiceInput(serviceList.size() - 1, isFirst, service, getDataSourceMap(isFirst));
		setRequiredFields(serviceList.size() - 1);
		view.addFocusToDateField(serviceList.size() - 1);
		view.setDeleteLastServiceButtonEnabled(serviceList.size() > 1);
	}
	
	/**
	 * Removes the entity and its input row together so indexes stay aligned; the delete handler
	 * ensures at least one row remains.
	 */
	private void removeLastServiceFromList() {
		serviceList.remove(serviceList.size() - 1);
		view.removeLastServiceInput();
		view.setDeleteLastServiceButtonEnabled(serviceList.size() > 1);
	}
	
	private void setDefaultServiceValues(MStoritve service) {
		service.setDatum(getEjbProxy().getUtils().getCurrentDBDate());
	}
	
	/**
	 * Owner and amount are not copied, so a new row starts without idLastnika and znesek.
	 */
	private void transferServiceValuesFromPreviousInput(MStoritve service) {
		MStoritve previousService = getPreviousService();
		service.setDatum(previousService.getDatum());
		service.setStoritev(previousService.getStoritev());
		service.setKomentar(previousService.getKomentar());
	}
	
	private MStoritve getPreviousService() {
		return serviceList.get(serviceList.size() - 1);
	}
	
	/**
	 * The map keys are the view's property names; the first row gets empty option lists, later
	 * rows one preselected entity each.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap(boolean isFirst){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		ListDataSource<MNnstomar> serviceListDataSource = new ListDataSource<>(new ArrayList<MNnstomar>(), MNnstomar.class);
		if(!isFirst) {
			//preselect the service of the previous input
			MNnstomar mNnstomar = getEjbProxy().getUtils().findEntity(MNnstomar.class, getPreviousService().getStoritev());
			serviceListDataSource.getDataList().add(mNnstomar);
		}
		dataSourceMap.put("storitev", serviceListDataSource);
		
		ListDataSource<Kupci> kupciListDataSource = new ListDataSource<>(new ArrayList<Kupci>(), Kupci.class);
		if(!isFirst) {
			//preselect the owner of the previous input
			Kupci kupci = getEjbProxy().getUtils().findEntity(Kupci.class, getPreviousService().getIdLastnika());
			kupciListDataSource.getDataList().add(kupci);
		}
		dataSourceMap.put("idLastnikaOrg", kupciListDataSource);
		
		return dataSourceMap;
	}

	private void setRequiredFields(int serviceIndex) {
		view.setDatumFieldInputRequired(serviceIndex);
		view.setStoritevFieldInputRequired(serviceIndex);
		view.setIdLastnikaOrgFieldInputRequired(serviceIndex);
		view.setPriceFieldInputRequired(serviceIndex);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceTextChangeEvent event) {
		MNnstomar mNnstomarFilterData = new MNnstomar();
		mNnstomarFilterData.setCommonFilter(event.getValue());
		lastMNnstomarResultList = getEjbProxy().getServiceCode().getMNnstomarResultList(getMarinaProxy(), 0, 10, mNnstomarFilterData, mnnstomarPropSortMap);
		view.updatePossibleServiceSelections(event.getIndex(), lastMNnstomarResultList);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.OwnerTextChangeEvent event) {
		Kupci kupciFilterData = new Kupci();
		kupciFilterData.setCommonFilter(event.getValue());
		lastKupciResultList = getEjbProxy().getKupci().getKupciFilterResultList(getMarinaProxy(), 0, 10, kupciFilterData, kupciPropSortMap);
		view.updatePossibleOwnerSelections(event.getIndex(), lastKupciResultList);
	}
	
	@Subscribe
	public void handleEvent(ComponentFocusEvent event) {
		// Events without a property ID leave the tracked row unchanged.
		if(event.getPropertyID() != null) {
			serviceFocusIndex = getServiceIndexFromPropertyId(event.getPropertyID());
		}
	}
	
	@Subscribe
	public void handleEvent(ComponentBlurEvent event) {
		if(event.getPropertyID() != null) {
			if(event.getPropertyID().startsWith("storitev")) {
				doActionOnStoritevFieldExit(getServiceIndexFromPropertyId(event.getPropertyID()));
			} else if(event.getPropertyID().startsWith("idLastnikaOrg")) {
				doActionOnIdLastnikaFieldExit(getServiceIndexFromPropertyId(event.getPropertyID()));
			}
		}
	}
	
	private int getServiceIndexFromPropertyId(String propertyId) {
		// Example: "idLastnikaOrg_3" gives substring "3" and row 3; with no separator indexOf is
		// -1, so the whole ID is parsed.
		return StringUtils.getIntegerFromStr(propertyId.substring(propertyId.indexOf(PROPERTY_ID_INDEX_SEPERATOR) + 1));
	}
	
	/**
	 * Since the result list is shared, it reflects the most recent lookup made from any row.
	 */
	private void doActionOnStoritevFieldExit(int serviceIndex) {
		if(!Utils.isNullOrEmpty(lastMNnstomarResultList) && lastMNnstomarResultList.size() == 1) {
			view.selectFirstService(serviceIndex);
		}
	}
	
	private void doActionOnIdLastnikaFieldExit(int serviceIndex) {
		if(!Utils.isNullOrEmpty(lastKupciResultList) && lastKupciResultList.size() == 1) {
			view.selectFirstOwner(serviceIndex);
		}
	}
	
	/**
	 * Only rows that already have an ID are saved here; a new row waits for Enter or the close
	 * dialog. The row comes from serviceFocusIndex, not from the event.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		MStoritve service = serviceList.get(serviceFocusIndex);
		try {
			if(service.getIdStoritve() != null) {
				getEjbProxy().getServices().checkAndInsertOrUpdateServiceOnMassInput(getMarinaProxy(), service);
				view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			}
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (InternalException e) {
			view.showError(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(EnterKeyPressedEvent event) {
		if(serviceFocusIndex == serviceList.size() - 1) {
			saveLastService(true, false);
		}
	}
	
	/**
	 * Inserts the last row only if not yet stored; any caught exception skips adding the next row
	 * and closing, so the row stays for correction.
	 */
	private void saveLastService(boolean addInputForAnotherService, boolean closeViewOnSaveSuccess) {
		MStoritve newService = serviceList.get(serviceList.size() - 1);
		try {
			if(newService.getIdStoritve() == null) {
				getEjbProxy().getServices().checkAndInsertOrUpdateServiceOnMassInput(getMarinaProxy(), newService);
				view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			}
			if(addInputForAnotherService) {
				addNewService(false);
			}
			if(closeViewOnSaveSuccess) {
				view.closeView();
				setUriFragmentOnWebCall();
			}
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (InternalException e) {
			view.showError(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * The only row is never deleted. A stored row is checked and removed from the database first;
	 * a CheckException keeps it in the list and view.
	 */
	@Subscribe
	public void handleEvent(ServiceEvents.DeleteLastServiceEvent event) {
		if(serviceList.size() <= 1) {
			return;
		}
		MStoritve mStoritveToDelete = serviceList.get(serviceList.size() - 1);
		if(mStoritveToDelete.getIdStoritve() != null) {
			try {
				getEjbProxy().getServices().checkMStoritveBeforeRemoval(getMarinaProxy(), mStoritveToDelete.getIdStoritve());
				getEjbProxy().getServices().removeMStoritve(getMarinaProxy(), mStoritveToDelete.getIdStoritve());
				removeLastServiceFromList();
				view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			} catch (CheckException e) {
				view.showWarning(e.getMessage());
			}
		} else {
			removeLastServiceFromList();
		}
	}
	
	@Subscribe
	public void handleEvent(EscapeKeyPressedEvent event) {
		doActionOnCloseWindowAttempt();
	}
	
	@Subscribe
	public void handleEvent(ButtonCloseClickedEvent event) {
		doActionOnCloseWindowAttempt();
	}
	
	/**
	 * A last row with neither owner nor amount counts as empty and is dropped without asking.
	 */
	private void doActionOnCloseWindowAttempt() {
		MStoritve lastService = serviceList.get(serviceList.size() - 1);
		if(lastService.getIdLastnika() == null && lastService.getZnesek() == null) {
			view.closeView();
			setUriFragmentOnWebCall();
		} else {
			view.showQuestion(getProxy().getTranslation("DO_YOU_WANT_TO_SAVE_LAST_SERVICE"), SAVE_LAST_SERVICE_SENDER_ID);
		}
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), SAVE_LAST_SERVICE_SENDER_ID)) {
			doActionOnSaveLastServiceDialogClick(event.getDialogButtonType());
		}
	}
	
	/**
	 * YES saves without a new row and closes only if the save succeeds; NO closes and discards the
	 * unsaved row; any other button leaves the view open.
	 */
	private void doActionOnSaveLastServiceDialogClick(DialogButtonType dialogButtonType) {
		if(dialogButtonType == DialogButtonType.YES) {
			saveLastService(false, true);
		} else if(dialogButtonType == DialogButtonType.NO) {
			view.closeView();
			setUriFragmentOnWebCall();
		}
		// The close fragment is set only when the view actually closes.
	}
	
	private void setUriFragmentOnWebCall() {
		// Null or zero means the screen was not opened through a web call.
		if(!NumberUtils.isEmptyOrZero(idWebCall)) {
			view.setUriFragment("close");
		}
	}
}
