/*
 * Feeds the crane schedule table. The constructor sets a default sort and initializes the view,
 * then registers a CSS rule for every color the table may use, installs the cell style generator
 * and sets which columns are visible. Colors come from active statuses, colored lifts, service
 * codes and fixed constants. Each color pair gets a class name from
 * getTableRowCssAppendixFromCSVColors, which is public and static so other code can build the same
 * name for a cell. Data requests pass the shared filter bean to the backend and use the default
 * sort when the user has chosen none.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.enums.Const;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CraneTablePresenter extends LazyPresenter<VNajave> {

	private CraneTableView view;
	private VNajave najaveFilterData;
	
	/**
	 * Fallback ordering for when the user has not sorted; the LinkedHashMap's insertion order sets
	 * the sort priority.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;

	public CraneTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CraneTableView view, VNajave najaveFilterData,
			int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VNajave.class);
		this.view = view;
		this.najaveFilterData = najaveFilterData;
		// Default sort: date descending, then start time ascending
		propSortStates = new LinkedHashMap<>();
		propSortStates.put("datum", false);
		propSortStates.put("uraOd", true);
		// "idNajave" is the row id property.
		this.view.initView(VNajave.class, "idNajave", numOfRecordToShow);
		init();
	}

	private void init() {
		// Styles are registered once, at construction, so colors added to the code tables later
		// get no rule until a new presenter is built.
		addDynamicCustomColors();
		view.addCellStyleGenerator(getProxy(), getProxy().isMarinaMasterPortal());
		setColumnsVisibility();
	}

	private void addDynamicCustomColors() {
		List<ColorRGBData> colorDataList = getColorRBGDataListFromCraneCodeTables();
		for (ColorRGBData color : colorDataList) {
			view.addCssStyle(getTableCssStyleForColorData(color));
		}
	}

	private List<ColorRGBData> getColorRBGDataListFromCraneCodeTables() {
		List<ColorRGBData> colorList = new ArrayList<>();
		// Includes only statuses whose "akt" column holds the yes key; each one supplies both a
		// background and a text color.
		List<NnajaveStatus> najaveStatusList = getEjbProxy().getSifranti().getAllActiveEntries(NnajaveStatus.class, "akt", YesNoKey.YES.engVal());
		for (NnajaveStatus najaveStatus : najaveStatusList) {
			colorList.add(new ColorRGBData(najaveStatus.getColor(), najaveStatus.getTextColor()));
		}
		
		List<Nndvigal> nndvigalList = getEjbProxy().getSifranti().getAllEntries(Nndvigal.class);
		for (Nndvigal nndvigal : nndvigalList) {
			// Lifts with a blank color are skipped; the others supply a background color only.
			if (StringUtils.isNotBlank(nndvigal.getColor())) {
				colorList.add(new ColorRGBData(nndvigal.getColor(), null));
			}
		}
		
		// The completed-status color is a fixed array from Config, joined into a comma-separated
		// RGB string.
		colorList.add(new ColorRGBData(Utils.getCommaSeparatedStringFromStringArray(Config.COLOR_CRANE_STATUS_COMPLETED), null));
		
		List<MNnstomar> serviceCodes = getEjbProxy().getServiceCode().getAllActiveServiceCodesForCranePlannerColor();
		for (MNnstomar serviceCode : serviceCodes) {
			colorList.add(new ColorRGBData(serviceCode.getCranePlannerColor(), null));
		}
		
		String redColorRgbCsv = Utils.getCommaSeparatedStringFromStringArray(Const.COLOR_RED);
		String bluevioletColorRgbCsv = Utils.getCommaSeparatedStringFromStringArray(Const.COLOR_BLUEVIOLET);
		String blackColorRgbCsv = Utils.getCommaSeparatedStringFromStringArray(Const.COLOR_BLACK);
		
		List<ColorRGBData> additionalColorList = new ArrayList<>();
		// Every entry without a foreground color gets three extra variants with red, blue-violet
		// and black text. For example, a background of 0,128,0 produces four rules: one with the
		// background only and one with each of the three text colors.
		for (ColorRGBData colorRGBData : colorList) {
			if (StringUtils.isBlank(colorRGBData.getForegroundColorCSV())) {
				additionalColorList.add(new ColorRGBData(colorRGBData.getBackgroundColorCSV(), redColorRgbCsv));
				additionalColorList.add(new ColorRGBData(colorRGBData.getBackgroundColorCSV(), bluevioletColorRgbCsv));
				additionalColorList.add(new ColorRGBData(colorRGBData.getBackgroundColorCSV(), blackColorRgbCsv));
			}
		}
		colorList.addAll(additionalColorList);
		return colorList;
	}
	
	private String getTableCssStyleForColorData(ColorRGBData color) {
		StringBuilder cssBuilder = new StringBuilder();
		cssBuilder.append(".v-table .v-table-cell-content-");
		// The class name is built by the same method that cell styling can call, so the rule and
		// the cell class must come out identical.
		cssBuilder.append(getTableRowCssAppendixFromCSVColors(color.getBackgroundColorCSV(), color.getForegroundColorCSV()));
		cssBuilder.append("{");
		cssBuilder.append("font-weight: bold;");
		
		// Each color property is written only when it is non-blank; a rule with neither color
		// still makes the text bold.
		if (StringUtils.isNotBlank(color.getBackgroundColorCSV())) {
			cssBuilder.append(new StringBuilder("background-color: rgb(").append(color.getBackgroundColorCSV()).append(");").toString());
		}
		if (StringUtils.isNotBlank(color.getForegroundColorCSV())) {
			cssBuilder.append(new StringBuilder("color: rgb(").append(color.getForegroundColorCSV()).append(");").toString());
		}
		
		cssBuilder.append("}");
		return cssBuilder.toString();
	}

	/**
	 * The background and foreground parts are joined with no separator between them; if both are
	 * blank, the result is just "color-".
	 */
	public static String getTableRowCssAppendixFromCSVColors(String backgroundColorCSV, String foregroundColorCSV) {
		String cssAppendix = "color-";
		if (StringUtils.isNotBlank(backgroundColorCSV)) {
			cssAppendix = new StringBuilder(cssAppendix).append(StringUtils.replaceCSVStringWithDashes(backgroundColorCSV)).toString();
		}
		if (StringUtils.isNotBlank(foregroundColorCSV)) {
			cssAppendix = new StringBuilder(cssAppendix).append(StringUtils.replaceCSVStringWithDashes(foregroundColorCSV)).toString();
		}
		return cssAppendix;
	}
	
	private void setColumnsVisibility() {
		// The date column shows only on the PC version, and datumKonca also requires the
		// ENABLE_CRANE_DATE_TO setting.
		view.setColumnVisible("datum", getProxy().isPcVersion());
		view.setColumnVisible("datumKonca", getProxy().isPcVersion() && 
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_CRANE_DATE_TO));
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getNajave().getVNajaveFilterResultsCount(getMarinaProxy(), najaveFilterData);
	}

	@Override
	public List<VNajave> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Owner balance is requested only when both startIndex and count are non-negative; a
		// negative value in either turns it off. The flag stays on the shared filter bean until
		// the next call.
		najaveFilterData.setAssignOwnerBalance(startIndex >= 0 && count >= 0);
		// An empty user sort falls back to propSortStates.
		return getProxy().getEjbProxy().getNajave().getVNajaveFilterResultList(getMarinaProxy(), 
				startIndex, count, najaveFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}

}
