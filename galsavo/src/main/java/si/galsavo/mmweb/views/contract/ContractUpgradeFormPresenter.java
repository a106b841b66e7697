/*
 * Drives the window for upgrading or downgrading a contract: it sets the caption and a default
 * upgrade date, lets the view render the data, then adds a paged sample table filtered by the
 * contract id, with a checkbox column tied to the selectedSamples list. The selection lives in
 * that list and is matched by sample id. A header click toggles select-all or clear, and checkbox
 * events add or remove single samples. On confirm the selection goes into the upgrade data and the
 * contract service is called; on success a write event is posted on the global bus and the window
 * closes, while an IrmException only shows a warning.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.ContractUpgradeData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.service.SampleTablePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;

public class ContractUpgradeFormPresenter extends BasePresenter{

	/**
	 * Property id of the extra checkbox column, also used to recognise clicks on that column's
	 * header.
	 */
	private static final String SELECTED_SAMPLE_COLUMN_ID = "SELECTED_SAMPLE_COLUMN_ID";
	
	private ContractUpgradeFormView view;
	private SampleTablePresenter sampleTablePresenter;

	private ContractUpgradeData contractUpgradeData;
	/**
	 * The same list instance is given to the checkbox column and, on confirm, to the upgrade data.
	 */
	private List<VMVzorciPs> selectedSamples;
	/**
	 * Starts true, so every sample is preselected when the window opens; each header click flips
	 * it.
	 */
	private boolean selectAllSamples;
	
	public ContractUpgradeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ContractUpgradeFormView view, ContractUpgradeData contractUpgradeData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.contractUpgradeData = contractUpgradeData;
		selectedSamples = new ArrayList<>();
		selectAllSamples = true;
		// Runs from the constructor, so the fields above must already be assigned.
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Fills a missing upgrade date with the current database date before view.init, so the
		// form shows it.
		setDefaultFormValues();
		view.init(contractUpgradeData);
		addAndRefreshSampleTable();
	}
	
	private String getViewCaption() {
		if(contractUpgradeData.getUpgradeType().isBerthUpgrade()) {
			return getProxy().getTranslation("UPGRADE_OR_DOWNGRADE_BERTH");
		} else {
			return getProxy().getTranslation("UPGRADE_OR_DOWNGRADE_BOAT");
		}
	}

	private void setDefaultFormValues() {
		if(Objects.isNull(contractUpgradeData.getUpgradeDate())) {
			contractUpgradeData.setUpgradeDate(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
	}
	
	private void addAndRefreshSampleTable() {
		// Page length is 10 rows on the PC version and 5 otherwise.
		sampleTablePresenter = view.addSampleTable(getProxy(), getSampleFilterData(), getProxy().isPcVersion() ? 10 : 5);
		view.addSampleTableCheckBoxExtraColumn(SELECTED_SAMPLE_COLUMN_ID, selectedSamples);
		// Must follow addSampleTable, because selecting all reads results from
		// sampleTablePresenter.
		selectOrDeselectAllSamples();
		refreshSampleTable();
	}

	private VMVzorciPs getSampleFilterData() {
		VMVzorciPs sampleFilterData = new VMVzorciPs();
		sampleFilterData.setIdPogodbe(contractUpgradeData.getIdPogodbe());		
		return sampleFilterData;
	}
	
	private void selectOrDeselectAllSamples() {
		// The header caption is switched to show the current toggle state.
		view.setSampleTableHeaderCaption(SELECTED_SAMPLE_COLUMN_ID, selectAllSamples ? "&#x2611;" : "&#x2610;");
		if (selectAllSamples) {
			selectAllSamples();
		} else {
			selectedSamples.clear();
		}
	}
	
	private void selectAllSamples() {
		for (VMVzorciPs sample : sampleTablePresenter.getAllResultList()) {
			// Skips samples whose id is already in the list, so repeated toggles never add a
			// duplicate.
			if (getSampleFromSelectedListById(sample.getIdVps()) == null) {
				selectedSamples.add(sample);
			}
		}
	}
	
	private VMVzorciPs getSampleFromSelectedListById(Long idVps) {
		for (VMVzorciPs selectedSample : selectedSamples) {
			// Matches by idVps value rather than object identity, so a different bean with the
			// same id counts as selected.
			if (NumberUtils.isEqualTo(selectedSample.getIdVps(), idVps)) {
				return selectedSample;
			}
		}
		return null;
	}
	
	private void refreshSampleTable() {
		sampleTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), SELECTED_SAMPLE_COLUMN_ID)) {
			doActionOnSampleSelectedColumnClick();
		}
	}
	
	private void doActionOnSampleSelectedColumnClick() {
		selectAllSamples = !selectAllSamples;
		selectOrDeselectAllSamplesAndRefresh();
	}
	
	private void selectOrDeselectAllSamplesAndRefresh() {
		selectOrDeselectAllSamples();
		// Re-runs the table search once the list has changed.
		sampleTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Continues only when the bean's runtime class is VMVzorciPs or a supertype of it.
		if (event.getBean() == null || !event.getBean().getClass().isAssignableFrom(VMVzorciPs.class)) {
			return;
		}
		VMVzorciPs sample = (VMVzorciPs) event.getBean();
		if (event.isChecked()) {
			if (getSampleFromSelectedListById(sample.getIdVps()) == null) {
				selectedSamples.add(sample);
			}
		} else {
			VMVzorciPs sampleToRemove = getSampleFromSelectedListById(sample.getIdVps());
			// If no sample with that id is selected, this is remove(null), which leaves the list
			// unchanged because null is never added.
			selectedSamples.remove(sampleToRemove);
		}
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		tryToUpgradeOrDowngradeContract();
	}
	
	private void tryToUpgradeOrDowngradeContract() {
		try {
			upgradeOrDowngradeContract();
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void upgradeOrDowngradeContract() throws IrmException {
		// The selection is copied into the upgrade data only at confirm time, so it reflects every
		// toggle made before.
		contractUpgradeData.setSelectedSamples(selectedSamples);
		getEjbProxy().getContract().createUpgradeOrDowngradeForContract(getMarinaProxy(), contractUpgradeData);
		// Posted only when the service call returned without throwing; on IrmException the window
		// stays open.
		getGlobalEventBus().post(new ContractEvents.ContractWriteToDBSuccessEvent());
		view.closeView();
	}
}
