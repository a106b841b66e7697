/*
 * Drives the berth income screen: it loads an optional location, adds a filter form, and loads a
 * marina SVG chosen by view width and location. On the first focus it sends drawing settings and
 * berth data, as JSON, to a marina component in the client. Each refresh reads the filter form's
 * shared filter data, fetches berth and service income sums, and builds berth SVG data. It then
 * writes the drawn berth ids back into that filter data before computing the total, contract and
 * transit sums. Selecting a berth opens a service income manager limited to that berth, and
 * printing redraws with the print flag set.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mm.enums.BerthIncomeType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.BerthIncomeSumData;
import si.galsavo.mm.utils.data.BerthInfoSvgData;
import si.galsavo.mm.utils.data.MapPoint;
import si.galsavo.mm.utils.data.NnprivezDrawSvgData;
import si.galsavo.mm.utils.data.NnprivezSvgData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.enums.SVGCallerType;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.js.marina.BerthDrawConfig;
import si.galsavo.mmweb.js.marina.BerthInfoDrawConfig;
import si.galsavo.mmweb.js.marina.CommonDrawConfig;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.js.marina.SVGConfig;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonPrintClickedEvent;

public class BerthIncomePresenter extends BasePresenter {

	private BerthIncomeView view;

	/**
	 * These five fields are set together by getBerthDataJson on each build. They are read by
	 * getBerthInfoDataJson and the legend handler, and stay null until the first build.
	 */
	private NnprivezDrawSvgData nnprivezDrawSvgData;
	private Nnlocation location;
	private List<BerthIncomeSumData> berthIncomeSumDataList;
	private List<BerthIncomeSumData> serviceBerthIncomeSumDataList;
	private BerthIncomeType berthIncomeType;

	private BerthIncomeFilterFormPresenter berthIncomeFilterFormPresenter;

	/**
	 * Makes sure the marina component is added only once, on the first focus event.
	 */
	private boolean firstViewFocus = false;
	/**
	 * Copied into the filter data's print flag on every refresh; only the print handler sets it to
	 * true.
	 */
	private boolean printProcedure = false;

	public BerthIncomePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxyData,
			BerthIncomeView view, Long nnlocationId) {
		super(eventBus, viewEventBus, proxyData, view);
		this.view = view;
		init(nnlocationId);
	}

	/**
	 * The location is resolved before getSvgFileBasedOnViewDimensions runs, because the SVG lookup
	 * uses its id; a null id leaves the screen without a location filter.
	 */
	private void init(Long nnlocationId) {
		view.setViewCaption(getProxy().getTranslation("BOAT_AND_BERTH_YIELD_ANALYSIS"));
		if(nnlocationId != null) {
			location = getEjbProxy().getUtils().findEntity(Nnlocation.class, nnlocationId);
		}else{
			location = null;
		}
		berthIncomeFilterFormPresenter = view.addBerthIncomeFilterFormView(getProxy());
		view.init(getSvgFileBasedOnViewDimensions());
		setFieldsVisibility();
	}

	/**
	 * Sets the income type, both income lists and the berth SVG data from the current filter, then
	 * refreshes the sums. The SVG data must be assigned before refreshTotalIncomeSums, which reads
	 * berth ids from it.
	 */
	private String getBerthDataJson() {
		berthIncomeType = BerthIncomeType.fromCode(berthIncomeFilterFormPresenter.getStoritveIncomeFilterData().getIncomeType());
		berthIncomeSumDataList = getEjbProxy().getServiceIncome().getBerthIncomeDataByStoritveIncomeFilterData(berthIncomeFilterFormPresenter.getStoritveIncomeFilterData());
		serviceBerthIncomeSumDataList = getEjbProxy().getServiceIncome().getServiceBerthIncomeDataByServiceIncomeFilterData(berthIncomeFilterFormPresenter.getStoritveIncomeFilterData());
		nnprivezDrawSvgData = new NnprivezDrawSvgData(false, getProxy().getEjbProxy().getBerthSvg().getNnprivezSvgDataForBerthIncome(getMarinaProxy(), getNnobjektFilterData(), getNnpomolFilterData(), berthIncomeFilterFormPresenter.getStoritveIncomeFilterData(), berthIncomeSumDataList, serviceBerthIncomeSumDataList));
		refreshTotalIncomeSums();
		return new Gson().toJson(nnprivezDrawSvgData);
	}

	private void refreshTotalIncomeSums() {
		// Writes the drawn berth ids into the form's shared filter data, so the three sums below
		// cover only those berths; later reads of that filter object see this list too.
		berthIncomeFilterFormPresenter.getStoritveIncomeFilterData().setIdPrivezList(getIdPrivezListFromCurrentBerths());
		refreshTotalIncomeSum();
		refreshContractIncomeSum();
		refreshTransitIncomeSum();
	}

	private void refreshTotalIncomeSum() {
		BigDecimal totalIncomeSum = getEjbProxy().getServiceIncome().calculateTotalIncomeSumFromStoritveIncomeFilterData(getMarinaProxy(), berthIncomeFilterFormPresenter.getStoritveIncomeFilterData());
		berthIncomeFilterFormPresenter.getView().setIncomeSumFieldValue(totalIncomeSum);
	}

	private void refreshContractIncomeSum() {
		BigDecimal contractIncomeSum = getEjbProxy().getServiceIncome().calculateContractIncomeSumFromStoritveIncomeFilterData(getMarinaProxy(), berthIncomeFilterFormPresenter.getStoritveIncomeFilterData());
		berthIncomeFilterFormPresenter.getView().setContractIncomeSumFieldValue(contractIncomeSum);
	}

	private void refreshTransitIncomeSum() {
		BigDecimal transitIncomeSum = getEjbProxy().getServiceIncome().calculateTransitIncomeSumFromStoritveIncomeFilterData(getMarinaProxy(), berthIncomeFilterFormPresenter.getStoritveIncomeFilterData());
		berthIncomeFilterFormPresenter.getView().setTransitIncomeSumFieldValue(transitIncomeSum);
	}

	/**
	 * Returns an empty list when there is no berth SVG data; otherwise it keeps the data's order
	 * and any duplicates, so berths 4, 7 and 9 give [4, 7, 9].
	 */
	private List<Long> getIdPrivezListFromCurrentBerths() {
		List<Long> idPrivezList = new LinkedList<>();
		List<NnprivezSvgData> nnprivezSvgDataList = nnprivezDrawSvgData.getNnprivezSvgData();
		if(Utils.isNullOrEmpty(nnprivezSvgDataList)) {
			return idPrivezList;
		}
		for(NnprivezSvgData nnprivezSvgData : nnprivezSvgDataList) {
			idPrivezList.add(nnprivezSvgData.getIdPrivez());
		}
		return idPrivezList;
	}

	/**
	 * A probe entity whose only set field is the yield-analysis flag, set to the English value of
	 * YES.
	 */
	private Nnobjekt getNnobjektFilterData() {
		Nnobjekt nnobjektFilterData = new Nnobjekt();
		nnobjektFilterData.setYieldAnalysis(YesNoKey.YES.engVal());
		return nnobjektFilterData;
	}

	/**
	 * Sets the location id only when a location was loaded; otherwise the pomol filter stays
	 * empty.
	 */
	private Nnpomol getNnpomolFilterData() {
		Nnpomol nnpomolFilterData = new Nnpomol();
		if(location != null) {
			nnpomolFilterData.setNnlocationId(location.getId());
		}
		return nnpomolFilterData;
	}

	/**
	 * Must run after getBerthDataJson, since it uses nnprivezDrawSvgData and both income lists
	 * from that build.
	 */
	private String getBerthInfoDataJson() {
		List<BerthInfoSvgData> berthInfoSvgDataList = getEjbProxy().getBerthSvg().getBerthInfoSvgDataForBerthIncome(getMarinaProxy(), nnprivezDrawSvgData.getNnprivezSvgData(), berthIncomeSumDataList, serviceBerthIncomeSumDataList, berthIncomeFilterFormPresenter.getStoritveIncomeFilterData());
		return new Gson().toJson(berthInfoSvgDataList);
	}

	private MarinaConfigJS getMarinaConfig() {
		MarinaConfigJS marinaConfig = new MarinaConfigJS();
		marinaConfig.setCaller(SVGCallerType.BERTH_INCOME);
		marinaConfig.setSvgConfig(getSVGConfig());
		marinaConfig.setCommonDrawConfig(getCommonDrawConfig());
		marinaConfig.setBerthDrawConfig(getBerthDrawConfig());
		marinaConfig.setBerthInfoDrawConfig(getBerthInfoDrawConfig());
		return marinaConfig;
	}

	/**
	 * Berth data is built before berth info because the info JSON depends on fields set while
	 * building the berth data.
	 */
	private MarinaStateJS getRegularMarinaStateJS() {
		MarinaStateJS marinaState = new MarinaStateJS();
		marinaState.setBerthsDataJson(getBerthDataJson());
		marinaState.setBerthInfoDataJson(getBerthInfoDataJson());
		return marinaState;
	}

	/**
	 * Zoom sensitivity and fast zoom scale come from settings; the other values are fixed.
	 */
	private SVGConfig getSVGConfig() {
		SVGConfig svgConfig = new SVGConfig();
		svgConfig.setPanEnabled(true);
		svgConfig.setZoomEnabled(true);
		svgConfig.setEnableTouchSupport(true);
		svgConfig.setZoomSensitivity(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.SVG_ZOOM_SENSITIVITY, false));
		svgConfig.setZoomScaleOnSearch(new BigDecimal("12"));
		svgConfig.setBlinkInterval(500);
		svgConfig.setBlinkDuration(3000);
		svgConfig.setFastZoomScale(getEjbProxy().getSettings().getSvgFastZoomScale(false));
		return svgConfig;
	}

	private CommonDrawConfig getCommonDrawConfig() {
		CommonDrawConfig commonDrawConfig = new CommonDrawConfig();
		commonDrawConfig.setPointRadius(BigDecimal.ONE);
		commonDrawConfig.setPointColor("#000000");
		commonDrawConfig.setLineWidth(BigDecimal.ONE);
		commonDrawConfig.setLineColor("#FF0000");
		return commonDrawConfig;
	}

	private BerthDrawConfig getBerthDrawConfig() {
		BerthDrawConfig berthDrawConfig = new BerthDrawConfig();
		berthDrawConfig.setBerthMarkOffset(new BigDecimal("0.5"));
		berthDrawConfig.setBerthMarkColor("#000000");
		berthDrawConfig.setBerthSelectColor("#FFFFFF");
		berthDrawConfig.setBerthMarkFontFamily("Monospace");
		return berthDrawConfig;
	}

	private BerthInfoDrawConfig getBerthInfoDrawConfig() {
		BerthInfoDrawConfig berthInfoDrawConfig = new BerthInfoDrawConfig();
		berthInfoDrawConfig.setBerthInfoColor("#000000");
		berthInfoDrawConfig.setBerthInfoFontFamily(null);
		return berthInfoDrawConfig;
	}

	/**
	 * When no SVG file exists, it shows a warning and returns null, which init then passes on to
	 * view.init.
	 */
	private FileByteData getSvgFileBasedOnViewDimensions() {
		FileByteData svgFileData = getEjbProxy().getSvg().getMarinaStateSvgFileData(view.getViewWidth(), getLocationId(), false);
		if(svgFileData == null) {
			view.showWarning(getProxy().getTranslation("MISSING_FILE", getProxy().getTranslation("SVG")));
			return null;
		}
		return svgFileData;
	}

	private Long getLocationId() {
		return location == null ? null : location.getId();
	}

	/**
	 * The print button is shown only in the PC version.
	 */
	private void setFieldsVisibility() {
		view.setPrintButtonVisible(getProxy().isPcVersion());
	}

	@Subscribe
	public void handleEvent(BerthIncomeEvents.BerthIncomeViewFocusEvent event) {
		// The full config and state, including a fresh data fetch, are built only on the first
		// focus; later focus events do nothing.
		if(!firstViewFocus) {
			view.addMarinaComponentJS(getMarinaConfig(), getRegularMarinaStateJS());
		}
		firstViewFocus = true;
	}

	@Subscribe
	public void handleEvent(BerthIncomeEvents.RefreshBerthIncomeEvent event) {
		// The legend button is enabled unless the filter's onlyIncome flag reads as true.
		view.setShowLegendButtonEnabled(!StringUtils.getBoolFromEngStr(berthIncomeFilterFormPresenter.getStoritveIncomeFilterData().getOnlyIncome()));
		refreshBerthIncome();
	}

	private void refreshBerthIncome() {
		// The print flag travels to the backend inside the filter data before the berth data is
		// fetched.
		berthIncomeFilterFormPresenter.getStoritveIncomeFilterData().setPrint(printProcedure);
		view.drawBerths(getBerthDataJson());
		view.drawBerthInfos(getBerthInfoDataJson());
	}

	@Subscribe
	public void handleEvent(BerthIncomeEvents.ShowBerthIncomeLegendViewEvent event) {
		view.showBerthIncomeLegendView(berthIncomeType);
	}

	@Subscribe
	public void handleEvent(BerthIncomeEvents.ShowBerthIncomeFilterFormViewEvent event) {
		view.showBerthIncomeFilterFormView();
	}

	@Subscribe
	public void handleEvent(MarinaEvents.BerthSelectEvent event) {
		Gson gson = new GsonBuilder().create();
		// Deserializes the berth sent by the client; only its idPrivez is used.
		NnprivezSvgData nnprivezSvgDataSelected = gson.fromJson(event.getNnprivezSvgDataJson(), new TypeToken<NnprivezSvgData>() {}.getType());
		doActionOnBerthSelect(nnprivezSvgDataSelected.getIdPrivez());
	}

	private void doActionOnBerthSelect(Long idPrivez) {
		VStoritveIncome storitveIncomeFilterData = getStoritveIncomeFilterDataForBerth(idPrivez);
		view.showServiceIncomeManagerView(storitveIncomeFilterData);
	}

	private VStoritveIncome getStoritveIncomeFilterDataForBerth(Long idPrivez) {
		// Builds a new VStoritveIncome from the form's filter data and replaces its berth id list
		// with the single selected id.
		VStoritveIncome storitveIncomeFilterData = new VStoritveIncome(berthIncomeFilterFormPresenter.getStoritveIncomeFilterData());
		storitveIncomeFilterData.setIdPrivezList(Arrays.asList(idPrivez));
		return storitveIncomeFilterData;
	}

	@Subscribe
	public void handleEvent(ButtonPrintClickedEvent event) {
		// Sets the print flag and redraws first. If a non-empty print SVG exists, it rebuilds the
		// whole state with the print point, which fetches the data again, swaps in the new SVG and
		// waits 3000 before printing. Otherwise it only sets the print point on the current SVG
		// and waits 300.
		printProcedure = true;
		refreshBerthIncome();
		FileByteData svgPrintFile = getEjbProxy().getSvg().getMarinaStateSvgFileData(view.getViewWidth(), getLocationId(), true);
		if(svgPrintFile != null && svgPrintFile.getFileData().length > 0) {
			MarinaStateJS marinaStateJS = getRegularMarinaStateJS();
			marinaStateJS.setFindPointDataJson(getPrintPointOnMap());
			view.replaceCurrentSvgWithNewSvg(getMarinaConfig(), marinaStateJS, svgPrintFile);
			view.sendPrintCommandToClient(3000);
		} else{
			view.setFindPointData(getPrintPointOnMap());
			view.sendPrintCommandToClient(300);
		}
	}

	private String getPrintPointOnMap() {
		BigDecimal svgPrintHorizontalOffset = getEjbProxy().getSettings().getSvgPrintHorizontalOffset(false);
		BigDecimal svgPrintVerticalOffset = getEjbProxy().getSettings().getSvgPrintVerticalOffset(false);
		BigDecimal svgPrintZoomScale = getEjbProxy().getSettings().getSvgPrintZoomScale(false);
		BigDecimal svgPrintRotateDegrees = getEjbProxy().getSettings().getSvgPrintRotateDegrees(false);
		// A point is built only when the horizontal offset, vertical offset and zoom scale are all
		// above zero; rotation is not checked. For example, offsets 10 and 20 with zoom 0 give
		// null.
		if(NumberUtils.isBiggerThan(svgPrintHorizontalOffset, BigDecimal.ZERO) && NumberUtils.isBiggerThan(svgPrintVerticalOffset, BigDecimal.ZERO)
				&& NumberUtils.isBiggerThan(svgPrintZoomScale, BigDecimal.ZERO)) {
			MapPoint lastPointOnMap = new MapPoint(svgPrintHorizontalOffset, svgPrintVerticalOffset, svgPrintZoomScale, svgPrintRotateDegrees);
			return new Gson().toJson(lastPointOnMap);
		}
		return null;
	}

}
