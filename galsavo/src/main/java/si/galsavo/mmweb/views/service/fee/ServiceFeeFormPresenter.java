/*
 * Drives the insert or edit window for a single ServiceFee. The constructor records whether the
 * fee is new and fills the view in a fixed order: caption, defaults, combo data sources, bound
 * fields, the two attached tables and the required-field mark. Only then does it set the flag that
 * lets field-change events through. Choosing an entry in the service-code or material-group detail
 * combo adds the matching entity to the fee's list and refreshes that table. A delete click
 * removes the entity again. Confirm saves through the service-fee EJB; a CheckException only shows
 * a warning, so the window stays open for correction.
 */
package si.galsavo.mmweb.views.service.fee;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.ServiceFee;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceFeeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ServiceFeeFormPresenter extends BasePresenter {

	private ServiceFeeFormView view;

	private ServiceFee serviceFee;
	/**
	 * Fixed at construction from isNewEntry. It chooses the caption wording, whether defaults are
	 * applied and whether the id is cleared before saving.
	 */
	private boolean insertOperation;
	/**
	 * Stays false while init() runs, so any FormFieldValueChangedEvent posted while the view
	 * creates its fields is ignored.
	 */
	private boolean viewInitialized;
	/**
	 * Rows behind the serviceCodeDetail combo, kept so a selected code can be turned back into its
	 * entity by sifra.
	 */
	private List<MNnstomar> serviceCodes;
	private List<SGrupe> materialGroups;

	public ServiceFeeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ServiceFeeFormView view, ServiceFee serviceFee) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.serviceFee = serviceFee;
		this.insertOperation = serviceFee.isNewEntry();
		init();
		viewInitialized = true;
	}

	private void init() {			
		view.setViewCaption(getViewCaption());
		// Defaults must be set before view.init binds the fee, so the form shows the zero
		// percentage rather than an empty field.
		setDefaultValues();
		view.init(serviceFee, getDataSourceMap());
		// The tables exist only after view.init has built the layout, so they are filled here,
		// after it.
		updateTableData();
		updateSGrupeTable();
		setRequiredFields();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("SERVICE_FEE") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	/**
	 * Only a new fee with no percentage gets zero; an edited fee keeps whatever it had, null
	 * included.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(Objects.isNull(serviceFee.getServicePercentage())) {
			serviceFee.setServicePercentage(BigDecimal.ZERO);
		}
	}

	/**
	 * Keys are property ids, and the view's FieldCreator gives each list to the field with that
	 * id. The serviceCode combo lists the active codes from the service-code EJB. The detail combo
	 * takes active codes from the code tables, ordered by "opis", and its list is also kept in
	 * serviceCodes for lookups.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("serviceCode", new ListDataSource<>(getEjbProxy().getServiceCode().getAllActiveServiceCodes(), MNnstomar.class));
		
		serviceCodes = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(MNnstomar.class, "akt", YesNoKey.YES.engVal(), "opis");
		dataSourceMap.put("serviceCodeDetail", new ListDataSource<>(serviceCodes, MNnstomar.class));
		
		materialGroups = getEjbProxy().getSifranti().getAllEntries(SGrupe.class, "naziv");
		dataSourceMap.put("materialGroupDetail", new ListDataSource<>(materialGroups, SGrupe.class));
		return dataSourceMap;
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Ids are compared after trimming. The two checks are independent, so an event matching
		// neither is simply dropped.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "serviceCodeDetail")) {
			doActionOnServiceCodeFieldValueChange();
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "materialGroupDetail")) {
			doActionOnMaterialGroupFieldValueChange();
		}
	}

	private void doActionOnServiceCodeFieldValueChange() {
		MNnstomar selectedServiceCode = getSelectedServiceCode();
		if(Objects.nonNull(selectedServiceCode)) {
			// Appends the entity to the fee's list without checking whether it is already there,
			// then redraws the table from that list.
			serviceFee.getServiceCodes().add(selectedServiceCode);
			updateTableData();
		}
	}

	private MNnstomar getSelectedServiceCode() {
		// The combo holds only the code's sifra, so it is matched by trimmed sifra against the
		// cached list. If the combo is cleared or nothing matches, this returns null and no row is
		// added.
		return serviceCodes.stream().filter(s -> StringUtils.areTrimmedStrEql(s.getSifra(), serviceFee.getServiceCodeDetail())).findFirst().orElse(null);
	}
	
	private void doActionOnMaterialGroupFieldValueChange() {
		SGrupe selectedMaterialGroup = getSelectedMaterialGroup();
		if(Objects.nonNull(selectedMaterialGroup)) {
			serviceFee.getMaterialGroups().add(selectedMaterialGroup);
			updateSGrupeTable();
		}
	}

	private SGrupe getSelectedMaterialGroup() {
		// Same lookup as for service codes, but keyed by idGrupa against the cached material
		// groups.
		return materialGroups.stream().filter(s -> StringUtils.areTrimmedStrEql(s.getIdGrupa(), serviceFee.getMaterialGroupDetail())).findFirst().orElse(null);
	}

	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// The two tables share this event, so the clicked bean's runtime class decides which list
		// the row is removed from.
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(MNnstomar.class)) {
			removeServiceCode((MNnstomar) event.getBean());
		}
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(SGrupe.class)) {
			removeMaterialGroup((SGrupe) event.getBean());
		}
	}

	private void removeServiceCode(MNnstomar serviceCode) {
		// Removal depends on the entity's equals, because the bean comes from the table rather
		// than from the list itself.
		serviceFee.getServiceCodes().remove(serviceCode);
		updateTableData();
	}
	
	private void removeMaterialGroup(SGrupe grupa) {
		serviceFee.getMaterialGroups().remove(grupa);
		updateSGrupeTable();
	}

	private void updateTableData() {
		view.updateDetailTable(serviceFee.getServiceCodes());
	}
	
	private void updateSGrupeTable() {
		view.updateSGrupeTable(serviceFee.getMaterialGroups());
	}

	private void setRequiredFields() {
		view.setDescriptionFieldInputRequired();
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
		try {
			tryToCheckAndInsertOrUpdateServiceFee();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * For new entries the id is nulled before the combined insert-or-update call. If the check
	 * throws, none of the steps after it run, so the window stays open.
	 */
	private void tryToCheckAndInsertOrUpdateServiceFee() throws CheckException {
		if(insertOperation) {
			serviceFee.setIdServiceFee(null);
		}
		getEjbProxy().getServiceFee().insertOrUpdateServiceFee(getMarinaProxy(), serviceFee);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted on the global bus only after the window is closed, carrying the saved fee for
		// listeners that refresh their data.
		getGlobalEventBus().post(new ServiceFeeEvents.ServiceFeeWriteToDBSuccessEvent().setEntity(serviceFee));
	}
}
