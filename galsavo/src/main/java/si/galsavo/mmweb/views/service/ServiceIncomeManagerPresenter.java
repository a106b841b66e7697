/*
 * Extends the service income search screen with income totals shown next to the result table, a
 * statistics rebuild for the listed accounts, and handlers for table selection and the berth
 * income dialog. The superclass constructor runs first: it prepares the filter bean, creates the
 * table presenter and runs the first search. Only then does init build the manager view from that
 * same filter bean, set field visibility and fill the totals. Every total is fetched from the
 * service income backend using the shared filter bean, so the totals follow whatever filter the
 * last search used.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MStorBerthIncome;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mm.enums.StatisticsBuilderType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.events.main.BerthIncomeInstrEvents;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ServiceIncomeManagerPresenter extends ServiceIncomeSearchPresenter {
	
	/**
	 * Kept as the manager view type because the superclass stores the view only as the narrower
	 * search view type.
	 */
	private ServiceIncomeManagerView view;
	/**
	 * Row from the last table selection event, or null. The constructor argument of the same name
	 * goes to the superclass as filter data and does not set this field.
	 */
	private VStoritveIncome selectedStoritveIncome;
	
	public ServiceIncomeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ServiceIncomeManagerView view, VStoritveIncome selectedStoritveIncome) {
		super(globalEventBus, presenterEventBus, proxy, view, selectedStoritveIncome);
		this.view = view;
		// Runs after the superclass constructor has finished, so the filter data and the table
		// presenter already exist here.
		init();
	}

	private void init() {
		// Must come first, because the setters called next use the button and form fields that
		// initView creates.
		view.initView(getServiceIncomeFilterData());
		setFieldsVisibility();
		refreshTotalValues();
	}

	private void setFieldsVisibility() {
		// The refresh button is shown only when the settings enable income statistics.
		view.setRefreshBerthIncomeButtonVisible(getEjbProxy().getSettings().isStatisticsIncomeEnabled());
		// The potential sum field is shown only when the chosen income type counts as berth
		// income.
		view.setPotentialBerthIncomeSumFieldVisible(getServiceIncomeFilterData().getBerthIncomeType().isBerthIncome());
	}
	
	@Subscribe
	public void handleEvent(BerthIncomeInstrEvents.RefreshBerthIncomeEvent event) {
		List<VStoritveIncome> serviceIncomes = getServiceIncomeTablePresenter().getAllResultList();
		List<Long> idSaldkontList = serviceIncomes.stream()
				.filter(v -> Objects.nonNull(v.getIdSaldkont()))
				.map(v -> v.getIdSaldkont())
				.distinct()
				.collect(Collectors.toList());
		for (Long idSaldkont : idSaldkontList) {
			// Each id is first registered with the statistics caller and then calculated straight
			// away, one id at a time.
			getEjbProxy().getStatisticsCaller().addToStatisticsBuilder(getMarinaProxy(), StatisticsBuilderType.SALDKONT.getCode(), idSaldkont);
			getEjbProxy().getStatisticsBuilder().calculateByTypeAndId(getMarinaProxy(), StatisticsBuilderType.SALDKONT.getCode(), idSaldkont);
		}
		getServiceIncomeTablePresenter().search();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection is kept only if it is non-null and the event's target class is
		// VStoritveIncome or one of its supertypes. A selection from any other table clears the
		// field.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VStoritveIncome.class)) {
			selectedStoritveIncome = (VStoritveIncome) event.getSelectedBean();
		} else {
			selectedStoritveIncome = null;
		}
		// Called after clearing as well; with no row selected it does nothing.
		doActionOnSelectedStoritveIncome();
	}
	
	private void doActionOnSelectedStoritveIncome() {
		// Opens the vessel owner view only when the selected row has a vessel id.
		if(Objects.nonNull(selectedStoritveIncome) && Objects.nonNull(selectedStoritveIncome.getIdPlovila())) {
			view.showVesselOwnerInfoView(selectedStoritveIncome.getIdPlovila());
		}		
	}
	
	@Override
	public void handleEvent(ButtonSearchClickedEvent event) {
		// The superclass first updates the calculated filter values and searches again. Visibility
		// and totals are then recomputed, because the income type may have changed.
		super.handleEvent(event);
		setFieldsVisibility();
		refreshTotalValues();
	}
	
	private void refreshTotalValues() {
		refreshIncomeValue();
		refreshContractIncomeSumValue();
		refreshTransitIncomeSumValue();
		// Computed only for berth income, so it matches the visibility of the potential sum field.
		if(getServiceIncomeFilterData().getBerthIncomeType().isBerthIncome()) {
			refreshPotentialBerthIncomeSumValue();
		}
	}

	private void refreshIncomeValue() {
		String boatBerthYieldInfo = getEjbProxy().getServiceIncome().getBoatBerthYieldInfoFromStoritveIncomeFilterData(getMarinaProxy(), 
				getServiceIncomeFilterData());
		// A null result is shown as empty text.
		view.setIncomeLabelValue(StringUtils.emptyIfNull(boatBerthYieldInfo));
	}
	
	private void refreshContractIncomeSumValue() {
		BigDecimal contractIncomeSum = getEjbProxy().getServiceIncome().calculateContractIncomeSumFromStoritveIncomeFilterData(getMarinaProxy(), 
				getServiceIncomeFilterData());
		view.setContractIncomeSumValue(contractIncomeSum);
	}
	
	private void refreshTransitIncomeSumValue() {
		BigDecimal transitIncomeSum = getEjbProxy().getServiceIncome().calculateTransitIncomeSumFromStoritveIncomeFilterData(getMarinaProxy(), 
				getServiceIncomeFilterData());
		view.setTransitIncomeSumValue(transitIncomeSum);
	}
	
	private void refreshPotentialBerthIncomeSumValue() {
		BigDecimal potentialBerthIncomeSum = getEjbProxy().getServiceIncome().calculatePotentialBerthIncomeSumFromStoritveIncomeFilterData(getMarinaProxy(), 
				getServiceIncomeFilterData());
		view.setPotentialBerthIncomeSumValue(potentialBerthIncomeSum);
	}
	
	@Subscribe
	public void handleEvent(BerthIncomeEvents.ShowServiceBerthIncomeManagerViewEvent event) {
		MStorBerthIncome serviceBerthIncomeFilterData = getEjbProxy().getServiceIncome()
				.getServiceBerthIncomeFilterDataFromServiceIncomeFilterData(getServiceIncomeFilterData());
		view.showServiceBerthIncomeManagerView(serviceBerthIncomeFilterData);
	}
	
	@Subscribe
	public void handleEvent(BerthIncomeEvents.ServiceBerthIncomeManagerViewCloseEvent event) {
		// After the dialog closes, only the label and the potential sum are reloaded. The
		// potential sum is reloaded here without the income type check that refreshTotalValues
		// uses.
		refreshIncomeValue();
		refreshPotentialBerthIncomeSumValue();
	}
	
}
