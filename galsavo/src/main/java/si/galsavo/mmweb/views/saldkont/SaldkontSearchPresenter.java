/*
 * Presenter for a search screen over VSaldkont records, with a second table of VSaldkontZap rows
 * linked to the selected record. The constructor fills default filter values, hands the filter and
 * dropdown sources to the view, builds the fields, and runs the first search. Later searches start
 * from button events, a selected owner or keyboard navigation, all through the presenter event
 * bus. The upper table's filter object is shared with its table presenter and the view, while the
 * lower table's filter is rewritten on each selection. When the owner is known, footer totals are
 * recomputed after every upper-table search.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.SaldkontEdit;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.enums.SdkRnTipType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.KeyboardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.WindowResizedEvent;

public class SaldkontSearchPresenter extends BasePresenter {

	public static final String OWNERID_ID = "OWNERID_ID";

	private SaldkontSearchView view;
	/**
	 * Assigned only after view.init, inside addOrRemoveComponents.
	 */
	private SaldkontTablePresenter saldkontTablePresenter;
	/**
	 * Created after the first upper search has run, so code that can run before that guards
	 * against null.
	 */
	private SaldkontZapTablePresenter saldkontZapTablePresenter;
	private VSaldkont saldkontFilterData;
	private VSaldkontZap saldkontZapFilterData;
	/**
	 * Set only by the table selection handler and cleared by unselectSelectedSaldkont; arrow
	 * navigation works relative to it.
	 */
	private VSaldkont selectedSaldkont;

	public SaldkontSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SaldkontSearchView view,
			VSaldkont saldkontFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.saldkontFilterData = saldkontFilterData;
		this.saldkontZapFilterData = getSaldkontZapFilterData();
		init();
	}

	/**
	 * The lower table starts with the invoice property set and shows all results until a record is
	 * selected.
	 */
	private VSaldkontZap getSaldkontZapFilterData() {
		VSaldkontZap saldkontZapFilterData = new VSaldkontZap();
		saldkontZapFilterData.setTablePropertySetId("PROPERTY_SET_ID_INVOICE");
		saldkontZapFilterData.setShowAllResults(true);
		return saldkontZapFilterData;
	}

	/**
	 * Defaults are applied before view.init so that the view receives the filled-in filter, and
	 * components are added last because adding the table also runs the first search.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		view.init(saldkontFilterData, getDataSourceMap());
		addOrRemoveComponents();
	}

	/**
	 * The translated title gets " - owner name" appended only when the filter's owner id resolves
	 * to a Kupci with a non-blank name.
	 */
	public String getViewCaption() {
		String caption = getProxy().getTranslation("STATEMENTS_OF_ACCOUNTS");
		Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, saldkontFilterData.getSaldkontIdKupca());
		if (Objects.nonNull(owner) && StringUtils.isNotBlank(owner.getName())) {
			caption += " - " + owner.getName();
		}
		return caption;
	}

	/**
	 * Fills only values that are still empty, except the last two assignments, which always
	 * overwrite. The date and type defaults apply only to a marina master.
	 */
	private void setDefaultFilterValues() {
		if (getProxy().isMarinaMaster() && saldkontFilterData.isOwnerUnknown() && StringUtils.isBlank(saldkontFilterData.getSaldkontSdkRnTip())) {
			saldkontFilterData.setSaldkontSdkRnTip(SdkRnTipType.ISSUED.getCode());
		}
		// The start date defaults to the current database date only when no end date was given and
		// the filter's flag asks for it.
		if (getProxy().isMarinaMaster() && Objects.isNull(saldkontFilterData.getSaldkontDatumDo()) && saldkontFilterData.isShowDefaultDatumOd()) {
			saldkontFilterData.setSaldkontDatumOd(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		if (getProxy().isMarinaMaster() && Objects.isNull(saldkontFilterData.getSaldkontDatumDo()) && saldkontFilterData.isShowDefaultDatumDo()) {
			// For example, an offset setting of 7 sets the end date one week after the current
			// database date.
			Long offset = getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.SALDKONT_DATE_TO_OFFSET);
			saldkontFilterData.setSaldkontDatumDo(getEjbProxy().getUtils().getCurrentDBLocalDate().plusDays(offset));
		}
		if (Objects.isNull(saldkontFilterData.getExcludeDeposits())) {
			saldkontFilterData.setExcludeDeposits(getEjbProxy().getSettings()
					.getMarinaMarinaBooleanSetting(SNastavitveNaziv.EXCLUDE_DEPOSITS_FROM_STATEMENTS_OF_ACCOUNTS, false));
		}
		if (Objects.isNull(saldkontFilterData.getSaldkontNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			saldkontFilterData.setSaldkontNnlocationId(getProxy().getLocationId());
		}
		// Insertion order in the LinkedHashMap fixes the sort order: idSaldkontEdit first, then
		// saldkontDatum, both with flag false.
		if (Objects.isNull(saldkontFilterData.getPropertiesSortStates())) {
			LinkedHashMap<String, Boolean> defaultPropSortStates = new LinkedHashMap<>();
			defaultPropSortStates.put("idSaldkontEdit", false);
			defaultPropSortStates.put("saldkontDatum", false);
			saldkontFilterData.setPropertiesSortStates(defaultPropSortStates);
		}
		saldkontFilterData.setIdSaldkontEdit(getIdSaldkontEditForSaldkont());
		saldkontFilterData.setShowEditInvoices(true);
	}

	/**
	 * Keys are the filter property names whose fields use these lists. Vessels are limited to the
	 * filter's owner.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("saldkontNnlocationId",
				new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("saldkontSdkRnTip", new ListDataSource<>(SdkRnTipType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("saldkontSdkRnPl", new ListDataSource<>(SdkRnPlType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("kupciVrsta",
				new ListDataSource<>(getEjbProxy().getOwnerType().getAllActiveOwnerMainTypes(), Nnvrskup.class));
		dataSourceMap.put("idPlovilaFilter",
				new ListDataSource<>(getEjbProxy().getPlovila().getAllActiveVesselsForOwner(saldkontFilterData.getSaldkontIdKupca()), Plovila.class));
		return dataSourceMap;
	}

	/**
	 * The order matters: the table layout must exist before either table is added to it.
	 */
	private void addOrRemoveComponents() {
		addFilterFields();
		view.addFilterButtons();
		view.addTableLayout();
		addSaldkontTableAndPerformSearch();
		addSaldkontZapTable();
	}

	private void addFilterFields() {
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			view.addNnlocationIdField(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		}
		view.addSdkRnTipField();
		view.addSdkRnPlField();
		view.addDatumOdField();
		view.addDatumDoField();
		view.addNRacunaField();
		view.addNlistineField();
		view.addOutstandingField();
		view.addZaPlaciloField();
		view.addKomentarField();
		if (saldkontFilterData.isOwnerUnknown()) {
			view.addPlovilaImeField();
			view.addOwnerFilterField();
			view.addIdKupcaField();
			view.addKupciNKkField();
			view.addKupciIntCodeField();
			view.addKupciVrstaField();
		} else {
			view.addIdKupcaField();
			view.addIdPlovilaField();
		}
		view.addShowOpenDocumentsField();
	}

	private void addSaldkontTableAndPerformSearch() {
		saldkontTablePresenter = view.addSaldkontTable(getProxy(), saldkontFilterData);
		// The footer is shown only for a known owner, matching refreshFooterValues, which skips
		// unknown owners.
		view.setSaldkontTableFooterVisible(!saldkontFilterData.isOwnerUnknown());
		saldkontTablePresenter.goToFirstPageAndSearch();
		refreshFooterValues();
	}

	/**
	 * Totals are taken from getAllResultList rather than the last result list, then formatted with
	 * the user's locale under the keys outstanding, invoiceAmount and payedAmount.
	 */
	private void refreshFooterValues() {
		if (saldkontFilterData.isOwnerUnknown()) {
			return;
		}
		List<VSaldkont> saldkontList = saldkontTablePresenter.getAllResultList();
		BigDecimal totalOutstanding = getTotalOutstandingAmountFromSaldkontList(saldkontList);
		BigDecimal totalInvoices = getTotalInvoiceAmountFromSaldkontList(saldkontList);
		BigDecimal totalPayments = getTotalPaymentAmountFromSaldkontList(saldkontList);
		Map<String, String> footerValues = new HashMap<>();
		footerValues.put("outstanding", FormatUtils.formatNumberByLocale(totalOutstanding, getProxy().getLocale()));
		footerValues.put("invoiceAmount", FormatUtils.formatNumberByLocale(totalInvoices, getProxy().getLocale()));
		footerValues.put("payedAmount", FormatUtils.formatNumberByLocale(totalPayments, getProxy().getLocale()));
		view.setTableFooterValues(footerValues);
	}

	/**
	 * Issued invoices and received payments add their outstanding amount, while received invoices
	 * and issued payments subtract it. Other records are skipped and null amounts count as zero.
	 * For example, an issued invoice with 100 outstanding and a received invoice with 40 give 60.
	 * An empty list gives zero.
	 */
	private BigDecimal getTotalOutstandingAmountFromSaldkontList(List<VSaldkont> saldkontList) {
		BigDecimal totalOutstanding = BigDecimal.ZERO;
		for (VSaldkont saldkont : saldkontList) {
			if (saldkont.isIssuedInvoice() || saldkont.isReceivedPayment()) {
				totalOutstanding = NumberUtils.sum(totalOutstanding, NumberUtils.zeroIfNull(saldkont.getOutstanding()));
			} else if (saldkont.isReceivedInvoice() || saldkont.isIssuedPayment()) {
				totalOutstanding = NumberUtils.subtract(totalOutstanding, NumberUtils.zeroIfNull(saldkont.getOutstanding()));
			}
		}
		return totalOutstanding;
	}

	/**
	 * Sums saldkontZaPlacilo, adding issued invoices and subtracting received invoices, with
	 * payments ignored. For example, issued 200 and received 50 give 150.
	 */
	private BigDecimal getTotalInvoiceAmountFromSaldkontList(List<VSaldkont> saldkontList) {
		BigDecimal totalInvoices = BigDecimal.ZERO;
		for (VSaldkont saldkont : saldkontList) {
			if (saldkont.isIssuedInvoice()) {
				totalInvoices = NumberUtils.sum(totalInvoices, NumberUtils.zeroIfNull(saldkont.getSaldkontZaPlacilo()));
			} else if (saldkont.isReceivedInvoice()) {
				totalInvoices = NumberUtils.subtract(totalInvoices, NumberUtils.zeroIfNull(saldkont.getSaldkontZaPlacilo()));
			}
		}
		return totalInvoices;
	}

	/**
	 * Sums saldkontZaPlacilo of issued payments minus received payments, with invoices ignored.
	 */
	private BigDecimal getTotalPaymentAmountFromSaldkontList(List<VSaldkont> saldkontList) {
		BigDecimal totalPayments = BigDecimal.ZERO;
		for (VSaldkont saldkont : saldkontList) {
			if (saldkont.isIssuedPayment()) {
				totalPayments = NumberUtils.sum(totalPayments, NumberUtils.zeroIfNull(saldkont.getSaldkontZaPlacilo()));
			} else if (saldkont.isReceivedPayment()) {
				totalPayments = NumberUtils.subtract(totalPayments, NumberUtils.zeroIfNull(saldkont.getSaldkontZaPlacilo()));
			}
		}
		return totalPayments;
	}

	private void addSaldkontZapTable() {
		saldkontZapTablePresenter = view.addSaldkontZapTable(getProxy(), saldkontZapFilterData);
	}

	@Subscribe
	public void handleButtonSearchClickedEvent(ButtonSearchClickedEvent event) {
		performSaldkontSearch();
	}

	/**
	 * The old selection is cleared first so that arrow navigation and the lower table do not refer
	 * to a row from the previous results.
	 */
	public void performSaldkontSearch() {
		unselectSelectedSaldkont();
		saldkontTablePresenter.goToFirstPageAndSearch();
		view.setSaldkontTableFooterVisible(!saldkontFilterData.isOwnerUnknown());
		refreshFooterValues();
		view.showResultsOnSearch();
	}

	private void unselectSelectedSaldkont() {
		if (Objects.nonNull(selectedSaldkont)) {
			view.unselectSaldkont(selectedSaldkont.getSaldkontIdSaldkont());
			selectedSaldkont = null;
		}
	}

	public void performSaldkontZapSearch() {
		if (Objects.nonNull(saldkontZapTablePresenter)) {
			saldkontZapTablePresenter.goToFirstPageAndSearch();
		}
	}

	@Subscribe
	public void handleButtonClearClickedEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	/**
	 * A selected VSaldkont refreshes the lower table. A selected Kupci from the owner search
	 * starts an owner search. A null bean for the VSaldkont target clears selectedSaldkont without
	 * refreshing anything.
	 */
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if (Objects.nonNull(event.getTargetClass()) && event.getTargetClass().isAssignableFrom(VSaldkont.class)) {
			selectedSaldkont = (VSaldkont) event.getSelectedBean();
			doActionOnSaldkontSelected(selectedSaldkont);
		}
		if(Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(Kupci.class)){
			Kupci owner = (Kupci) event.getSelectedBean();
			doActionOnOwnerSelect(owner.getId());
		}
	}

	private void doActionOnSaldkontSelected(VSaldkont saldkont) {
		if (Objects.isNull(saldkont)) {
			return;
		}
		updateSaldkontZapTableBasedOnSelectedSaldkont(saldkont);
	}

	/**
	 * Exactly one of the lower filter's two ids is set each time. An invoice that is not a
	 * zero-amount reversal filters by idSaldkont, using the invoice property set if it also counts
	 * as a payment and the payment set otherwise. Any other record filters by idPlSaldkont with
	 * the invoice set. The search then restarts from the first page.
	 */
	private void updateSaldkontZapTableBasedOnSelectedSaldkont(VSaldkont saldkont) {
		if (saldkont.isInvoiceBasedOnTypeAndAmount() && !saldkont.isDocumentReversalWithZeroAmount()) {
			view.updateSaldkontZapTablePropertySetId(saldkont.isPaymentBasedOnTypeAndAmount() ? "PROPERTY_SET_ID_INVOICE"
					: "PROPERTY_SET_ID_PAYMENT");
			saldkontZapFilterData.setIdSaldkont(saldkont.getSaldkontIdSaldkont());
			saldkontZapFilterData.setIdPlSaldkont(null);
		} else {
			view.updateSaldkontZapTablePropertySetId("PROPERTY_SET_ID_INVOICE");
			saldkontZapFilterData.setIdSaldkont(null);
			saldkontZapFilterData.setIdPlSaldkont(saldkont.getSaldkontIdSaldkont());
		}
		if (Objects.nonNull(saldkontZapTablePresenter)) {
			saldkontZapTablePresenter.goToFirstPageAndSearch();
		}
	}

	/**
	 * Selecting through the view does not change selectedSaldkont here; that happens only when the
	 * resulting selection event arrives.
	 */
	@Subscribe
	public void handleEvent(KeyboardEvents.ArrowDownEvent event) {
		VSaldkont nextSaldkont = getNextSaldkont();
		if (Objects.nonNull(nextSaldkont)) {
			view.selectSaldkont(nextSaldkont.getSaldkontIdSaldkont());
		}
	}

	/**
	 * Walks the last result list with wrap-around. With no selection it returns the first row, or
	 * null for an empty list. For example, with three rows and index 2 selected, it returns index
	 * 0. A selection not found by indexOf gives -1, which also yields index 0.
	 */
	private VSaldkont getNextSaldkont() {
		if (Objects.isNull(selectedSaldkont)) {
			if (Utils.isNullOrEmpty(saldkontTablePresenter.getLastResultList())) {
				return null;
			} else {
				return saldkontTablePresenter.getLastResultList().get(0);
			}
		} else {
			int indexOfSelectedSaldkont = saldkontTablePresenter.getLastResultList().indexOf(selectedSaldkont);
			if (indexOfSelectedSaldkont < saldkontTablePresenter.getLastResultList().size() - 1) {
				return saldkontTablePresenter.getLastResultList().get(indexOfSelectedSaldkont + 1);
			} else {
				return saldkontTablePresenter.getLastResultList().get(0);
			}
		}
	}

	@Subscribe
	public void handleEvent(KeyboardEvents.ArrowUpEvent event) {
		VSaldkont previousSaldkont = getPreviousSaldkont();
		if (Objects.nonNull(previousSaldkont)) {
			view.selectSaldkont(previousSaldkont.getSaldkontIdSaldkont());
		}
	}

	/**
	 * Mirror of getNextSaldkont. With no selection it returns the last row. From index 0 it wraps
	 * to the last row, and a selection not found (-1) also yields the last row.
	 */
	private VSaldkont getPreviousSaldkont() {
		if (Objects.isNull(selectedSaldkont)) {
			if (Utils.isNullOrEmpty(saldkontTablePresenter.getLastResultList())) {
				return null;
			} else {
				return saldkontTablePresenter.getLastResultList().get(saldkontTablePresenter.getLastResultList().size() - 1);
			}
		} else {
			int indexOfSelectedSaldkont = saldkontTablePresenter.getLastResultList().indexOf(selectedSaldkont);
			if (indexOfSelectedSaldkont > 0) {

				return saldkontTablePresenter.getLastResultList().get(indexOfSelectedSaldkont - 1);
			} else {
				return saldkontTablePresenter.getLastResultList().get(saldkontTablePresenter.getLastResultList().size() - 1);
			}
		}
	}

	/**
	 * Looks up the edit record for the filter's saldkont id and returns its id, or null when there
	 * is none.
	 */
	private Long getIdSaldkontEditForSaldkont() {
		SaldkontEdit edit = getEjbProxy().getSaldkontEdit().getSaldkontEditForSaldkont(saldkontFilterData.getSaldkontIdSaldkont());
		if (Objects.nonNull(edit)) {
			return edit.getIdSaldkontEdit();
		} else {
			return null;
		}
	}

	@Subscribe
	public void handleEvent(WindowResizedEvent event) {
		view.focusView();
	}

	public VSaldkont getSaldkontFilterData() {
		return saldkontFilterData;
	}

	public SaldkontTablePresenter getSaldkontTablePresenter() {
		return saldkontTablePresenter;
	}

	public SaldkontSearchView getSaldkontSearchView() {
		return view;
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerSearchViewEvent event) {
		view.showOwnerSearchView(new Kupci());
	}
	
	/**
	 * Closes the owner search, writes the chosen id into the owner id field, makes the footer
	 * visible and reruns the main search.
	 */
	private void doActionOnOwnerSelect(Long id) {
		view.closeOwnerSearchView();
		view.setIdKupcaFieldValue(id.toString());
		view.setSaldkontTableFooterVisible(true);
		if (Objects.nonNull(id)) {
			performSaldkontSearch();
		}
	}

}
