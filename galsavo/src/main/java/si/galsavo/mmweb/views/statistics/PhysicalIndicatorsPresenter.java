/*
 * Drives a three-level drill-down chart of vessel counts for a marina statistics screen. The
 * user's inputs are held in a StatisticsBindData and validated. For the chosen category
 * (contract/transit, length band, flag or vessel type), a zero-level list of name/value pairs is
 * loaded from the back-end service and handed to the view with a translated title. Clicking a
 * chart point at level 0 or 1 queries a narrower breakdown for that point. Each level's title and
 * list are cached in fields, so the back button and a click at level 2 can redraw an earlier level
 * without querying again. Form field changes and the range and top-count events all lead to the
 * same zero-level refresh, which resets the drill-down to level 0.
 */
package si.galsavo.mmweb.views.statistics;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Const;
import si.galsavo.common.enums.MeasurementRelation;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.PhysicalIndicatorsCategoryType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.VesselType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.StatisticsBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.StatisticsEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonBackClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.GraphPointClickedEvent;

/**
 * Extends BasePresenter, whose accessors getProxy, getEjbProxy and getMarinaProxy supply the
 * translations, settings, user rights and service calls used by every method here.
 */
public class PhysicalIndicatorsPresenter extends BasePresenter {
	
	/**
	 * Exclusive upper limit for both vessel-length boundaries. checkLengthRange rejects a value
	 * equal to or above it, and the constant is also put into the warning text.
	 */
	private static final BigDecimal MAX_LENGTH_RANGE = Const.ONE_HUNDRED;
	/**
	 * Largest accepted top vessel types count. checkTopTypes accepts 1 through this value
	 * inclusive, so 5 passes and 6 is rejected.
	 */
	private static final int MAX_NUMBER_OF_VESSEL_TYPES_TO_SHOW = 5;
	/**
	 * Largest accepted top vessel flags count. checkTopFlags accepts 1 through this value
	 * inclusive, so 7 passes and 8 is rejected.
	 */
	private static final int MAX_NUMBER_OF_VESSEL_FLAGS_TO_SHOW = 7;
	
	/**
	 * Stays false while view.init binds the form, so any FormFieldValueChangedEvent raised during
	 * binding is ignored. It is set true right after, and doAfterViewShow then performs the first
	 * load itself.
	 */
	private boolean viewInitialized = false;
	
	private PhysicalIndicatorsView view;
	
	/**
	 * Form-bound state shared with the view: category, length boundaries, top counts and location.
	 * Every query reads its parameters from here at the moment it runs, so a value changed in the
	 * form takes effect on the next refresh or drill-down.
	 */
	private StatisticsBindData statisticsBindData;
	
	/**
	 * Drill-down depth currently shown: 0 for the category overview, 1 after one point click, 2
	 * after a second. The graph click handler and the back button handler both branch on it.
	 */
	private int currentLevel;
	/**
	 * Index of the point clicked at level 0. The second-level methods use it to look up the parent
	 * entry in zeroLevelNameValueDataList after the chart has already moved to level 1.
	 */
	private Integer zeroLevelPointIndexSelected;
	/**
	 * Titles and lists are cached per level, and each drill-down overwrites only its own pair.
	 * reloadZeroLevel and the back button redraw from these caches rather than querying again.
	 */
	private String zeroLevelTitle;
	private String firstLevelTitle;
	private String secondLevelTitle;
	private List<NameValueData> zeroLevelNameValueDataList;
	private List<NameValueData> firstLevelNameValueDataList;
	private List<NameValueData> secondLevelNameValueDataList;
	/**
	 * Category code captured from the bind data on each graph click. The drill-down dispatchers
	 * and reloadZeroLevel compare it against the PhysicalIndicatorsCategoryType codes.
	 */
	private String currentCategorySelected;

	/**
	 * The view and a fresh bind data are stored before init is called, because init reads both.
	 * Screen setup and the first data load all happen inside this constructor.
	 */
	public PhysicalIndicatorsPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, PhysicalIndicatorsView view) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.statisticsBindData = new StatisticsBindData();
		this.currentLevel = 0;
		init();
	}

	/**
	 * Order matters here. Defaults are set before view.init so the form binds to filled values.
	 * The flag is lowered around view.init so binding does not trigger refreshes, and
	 * doAfterViewShow then performs the first load explicitly.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		viewInitialized = false;
		view.init(statisticsBindData, getDataSourceMap());
		viewInitialized = true;
		doAfterViewShow();
	}

	private String getViewCaption() {
		return getProxy().getTranslation("PHYSICAL_INDICATORS");
	}
	
	/**
	 * Defaults are category CONTRACT, length boundaries 10 and 14 (passed through
	 * CommonUtils.getDualMeasureValueForMeterInputValue as meter input), top 3 types and top 5
	 * flags. The two top counts lie inside the 1..5 and 1..7 ranges checked later.
	 */
	private void setDefaultValues() {
		statisticsBindData.setPhysicalIndicatorsCategoryValue(PhysicalIndicatorsCategoryType.CONTRACT.getCode());
		statisticsBindData.setLowerBoundaryVesselLength(CommonUtils.getDualMeasureValueForMeterInputValue(BigDecimal.TEN));
		statisticsBindData.setUpperBoundaryVesselLength(CommonUtils.getDualMeasureValueForMeterInputValue(new BigDecimal("14")));
		statisticsBindData.setTopVesselTypes(3);
		statisticsBindData.setTopVesselFlags(5);
		// Location is preset to the user's current location only when the marina locations module
		// is on and no location is bound yet. Otherwise idLocation stays as it is and is passed
		// unchanged to every query.
		if (statisticsBindData.getIdLocation() == null && getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			statisticsBindData.setIdLocation(getProxy().getLocationId());
		}
	}
	
	/**
	 * Builds the option lists for the two selectable form fields. The map keys are the bound
	 * property names, the same strings handleEvent(FormFieldValueChangedEvent) compares against.
	 * The location list holds only the locations active for the current user.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		HashMap<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		List<NameValueData> categoriesList = getProxy().getEjbProxy().getEis().getCategoryDataForPhysicalIndicators(getProxy().getMarinaProxy());
		dataSourceMap.put("physicalIndicatorsCategoryValue", new ListDataSource<>(categoriesList, NameValueData.class));
		dataSourceMap.put("idLocation", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}
	
	/**
	 * Post-binding setup: swaps the length inputs if needed and draws the first chart. Only then
	 * does it add the location field and apply its enabled state, because
	 * setFieldsEnabledOrDisabled acts only on an initialized location field.
	 */
	private void doAfterViewShow() {
		replaceComponents();
		refreshContainerDataForZeroLevel();
		if(getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			view.addLocationField();
		}
		setFieldsEnabledOrDisabled();
	}

	/**
	 * When a second length measure is configured, both boundary inputs are replaced with
	 * dual-measure components. With the setting off, the default inputs stay.
	 */
	private void replaceComponents() {
		if(getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.replaceLowerBoundaryVesselLengthWithDualMeasureComponent(true);
			view.replaceUpperBoundaryVesselLengthWithDualMeasureComponent(true);
		}
	}
	
	/**
	 * The location field is editable only for users with the SWITCH_LOCATION right. If the field
	 * was never added, nothing happens.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		if(view.isLocationFieldInitialized()) {
			view.setLocationFieldEnabled(hasRightSwitchLocation);
		}
	}
	
	/**
	 * Runs the three checks in order (length range, top flags, top types) and stops at the first
	 * failure, showing its translated message as a warning. All three run whatever the category,
	 * so an invalid length range also blocks the FLAG chart.
	 */
	private boolean isInputOK() {
		try {
			checkLengthRange(statisticsBindData.getLowerBoundaryVesselLength(), statisticsBindData.getUpperBoundaryVesselLength());
			checkTopFlags(statisticsBindData.getTopVesselFlags());
			checkTopTypes(statisticsBindData.getTopVesselTypes());
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		}
	}
	
	/**
	 * Rebuilds level 0 for the selected category. Nothing is redrawn when validation fails or no
	 * category is selected, so the previous chart stays. Each branch shows only the input group
	 * for its category, sets the title and loads the list; the chart is then drawn, the back
	 * button hidden and the level reset.
	 */
	private void refreshContainerDataForZeroLevel() {
			if(isInputOK() && statisticsBindData.getPhysicalIndicatorsCategoryValue() != null) {
				String category = statisticsBindData.getPhysicalIndicatorsCategoryValue().toString();
				if(category.equals(PhysicalIndicatorsCategoryType.CONTRACT.getCode())) {
					view.setVisibleComponentsForContract(true);
					view.setVisibleComponentsForLength(false);
					view.setVisibleComponentsForFlag(false);
					view.setVisibleComponentsForType(false);
					zeroLevelTitle = getProxy().getTranslation("NUMBER_OF_CONTRACT_AND_TRANSIT_VESSELS");
					// The contract branch also fills the on-exit counter fields from two separate
					// counting queries, both filtered by the bound location.
					zeroLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfContractAndTransitVessels(getMarinaProxy(), statisticsBindData.getIdLocation());
					Long numContractVesselsOnExit = getProxy().getEjbProxy().getEis().countContractVesselsOnExit(getMarinaProxy(), statisticsBindData.getIdLocation());
					view.setNumContractVesselsOnExitFieldValue(numContractVesselsOnExit.intValue());
					Long numTransitVesselsOnExit = getProxy().getEjbProxy().getEis().countTransitVesselsOnExit(getMarinaProxy(), statisticsBindData.getIdLocation());
					view.setNumTransitVesselsOnExitFieldValue(numTransitVesselsOnExit.intValue());
					// The contract total is read from index 0 and the transit total from index 1.
					// The list returned by getNumberOfContractAndTransitVessels must therefore
					// hold at least two entries in that order, with Long values.
					Long numTotalContractVessels = (Long) zeroLevelNameValueDataList.get(0).getValue();
					Long numTotalTransitVessels = (Long) zeroLevelNameValueDataList.get(1).getValue();
					// The grand total adds both totals and both on-exit counts, then narrows the
					// result to int for the field. For example, 40 contract + 12 transit + 3
					// contract on exit + 1 transit on exit gives 56.
					Long numTotalVessels = numTotalContractVessels + numTotalTransitVessels + numContractVesselsOnExit + numTransitVesselsOnExit;
					view.setNumTotalVesselsFieldValue(numTotalVessels.intValue());
				} else if(category.equals(PhysicalIndicatorsCategoryType.LENGTH.getCode())) {
					view.setVisibleComponentsForContract(false);
					view.setVisibleComponentsForLength(true);
					view.setVisibleComponentsForFlag(false);
					view.setVisibleComponentsForType(false);
					zeroLevelTitle = getProxy().getTranslation("NUMBER_OF_VESSELS_GROUPED_BY_LENGTH");
					// The length query takes both boundaries. The first-level drill-down for this
					// category expects the entry ids to equal the MeasurementRelation names BELOW,
					// BETWEEN and ABOVE.
					zeroLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfVesselsGroupedByLength(getMarinaProxy(), statisticsBindData.getLowerBoundaryVesselLength(), statisticsBindData.getUpperBoundaryVesselLength(), statisticsBindData.getIdLocation());
				} else if(category.equals(PhysicalIndicatorsCategoryType.FLAG.getCode())) {
					view.setVisibleComponentsForContract(false);
					view.setVisibleComponentsForLength(false);
					view.setVisibleComponentsForFlag(true);
					view.setVisibleComponentsForType(false);
					zeroLevelTitle = getProxy().getTranslation("NUMBER_OF_VESSELS_GROUPED_BY_FLAG");
					// The flag and type queries are limited by the top count from the form. The
					// ids of their entries are later passed as flag or type codes to the deeper
					// queries.
					zeroLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfVesselsGroupedByFlag(getProxy().getMarinaProxy(), statisticsBindData.getTopVesselFlags(), statisticsBindData.getIdLocation());
				} else if(category.equals(PhysicalIndicatorsCategoryType.TYPE.getCode())) {
					view.setVisibleComponentsForContract(false);
					view.setVisibleComponentsForLength(false);
					view.setVisibleComponentsForFlag(false);
					view.setVisibleComponentsForType(true);
					zeroLevelTitle = getProxy().getTranslation("NUMBER_OF_VESSELS_GROUPED_BY_TYPE");
					zeroLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfVesselsGroupedByType(getProxy().getMarinaProxy(), statisticsBindData.getTopVesselTypes(), statisticsBindData.getIdLocation());
				}
				
				view.refreshContainerData(zeroLevelTitle, zeroLevelNameValueDataList);
				view.setBackButtonVisible(false);
				// Resetting here means any category, location, range or top-count change discards
				// the current drill-down. Later clicks then start from the freshly loaded
				// zero-level list.
				currentLevel = 0;
			}
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// The shortcut is built for the physical indicators marina view and captioned with the
		// same translated title the view uses, then shown in its form.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.PHYSICAL_INDICATORS_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	//event handlers
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Ignored until initialization is finished. Property ids are compared after trimming, and
		// only the category and location fields lead to a reload; changes to any other field do
		// nothing here.
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "physicalIndicatorsCategoryValue")) {
			doActionOnCategoryFieldChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idLocation")) {
			doActionOnLocationFieldChange();
		}
	}

	/**
	 * A category change reloads level 0 with the new category's query and input group.
	 */
	private void doActionOnCategoryFieldChange() {
		refreshContainerDataForZeroLevel();
	}
	
	/**
	 * A location change reruns the current category's zero-level query with the new idLocation.
	 */
	private void doActionOnLocationFieldChange() {
		refreshContainerDataForZeroLevel();
	}
	
	/**
	 * Each of the three insert events reruns validation and the zero-level query with the current
	 * bind data. A rejected value shows a warning and leaves the old chart in place.
	 */
	@Subscribe
	public void handleEvent(StatisticsEvents.LengthRangeInsertedEvent event) {
		refreshContainerDataForZeroLevel();
	}
	
	@Subscribe
	public void handleEvent(StatisticsEvents.TopFlagsInsertedEvent event) {
		refreshContainerDataForZeroLevel();
	}
	
	@Subscribe
	public void handleEvent(StatisticsEvents.TopTypesInsertedEvent event) {
		refreshContainerDataForZeroLevel();
	}
	
	/**
	 * Rules are checked in this order, and the first failure is thrown: both boundaries present,
	 * both greater than zero, both below MAX_LENGTH_RANGE, and lower strictly below upper. For
	 * example, 10 and 14 pass, 14 and 10 fail on the last rule, and 10 and 10 fail too. The
	 * FROM_PR and TO_PR translations name the offending field in the message.
	 */
	private void checkLengthRange(BigDecimal lowerBoundary, BigDecimal upperBoundary) throws CheckException {
		if(lowerBoundary == null) {
			throw new CheckException(getProxy().getTranslation("VALUE_IS_EMPTY_OR_IN_WRONG_FORMAT", getProxy().getTranslation("FROM_PR")));
		}
		if(upperBoundary == null) {
			throw new CheckException(getProxy().getTranslation("VALUE_IS_EMPTY_OR_IN_WRONG_FORMAT", getProxy().getTranslation("TO_PR")));
		}
		if(NumberUtils.isSmallerThanOrEqualTo(lowerBoundary, BigDecimal.ZERO)) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_GREATER_THAN_ZERO", getProxy().getTranslation("FROM_PR")));
		}
		if(NumberUtils.isSmallerThanOrEqualTo(upperBoundary, BigDecimal.ZERO)) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_GREATER_THAN_ZERO", getProxy().getTranslation("TO_PR")));
		}
		if(NumberUtils.isBiggerThanOrEqualTo(lowerBoundary, MAX_LENGTH_RANGE)) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_LOWER_THAN_ANOTHER_VALUE", getProxy().getTranslation("FROM_PR"), String.valueOf(MAX_LENGTH_RANGE)));
		}
		if(NumberUtils.isBiggerThanOrEqualTo(upperBoundary, MAX_LENGTH_RANGE)) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_LOWER_THAN_ANOTHER_VALUE", getProxy().getTranslation("TO_PR"), String.valueOf(MAX_LENGTH_RANGE)));
		}
		if(NumberUtils.isBiggerThanOrEqualTo(lowerBoundary, upperBoundary)) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_LOWER_THAN_ANOTHER_VALUE", getProxy().getTranslation("FROM_PR"), getProxy().getTranslation("TO_PR")));
		}
	}
	
	/**
	 * Accepts 1 through MAX_NUMBER_OF_VESSEL_FLAGS_TO_SHOW inclusive. Null reports an empty or
	 * malformed value, and 0 or a negative number gets the greater-than-zero message.
	 */
	private void checkTopFlags(Integer topFlags) throws CheckException {
		if(topFlags == null) {
			throw new CheckException(getProxy().getTranslation("VALUE_IS_EMPTY_OR_IN_WRONG_FORMAT", getProxy().getTranslation("SHOW_TOP")));
		}
		if(topFlags <= 0) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_GREATER_THAN_ZERO", getProxy().getTranslation("SHOW_TOP")));
		}
		if(topFlags > MAX_NUMBER_OF_VESSEL_FLAGS_TO_SHOW) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_LOWER_THAN_ANOTHER_VALUE", getProxy().getTranslation("SHOW_TOP"), String.valueOf(MAX_NUMBER_OF_VESSEL_FLAGS_TO_SHOW)));
		}
	}
	
	/**
	 * Same rules as checkTopFlags, bounded by MAX_NUMBER_OF_VESSEL_TYPES_TO_SHOW: 1 through 5
	 * pass, and null, 0 or 6 are rejected.
	 */
	private void checkTopTypes(Integer topTypes) throws CheckException {
		if(topTypes == null) {
			throw new CheckException(getProxy().getTranslation("VALUE_IS_EMPTY_OR_IN_WRONG_FORMAT", getProxy().getTranslation("SHOW_TOP")));
		}
		if(topTypes <= 0) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_GREATER_THAN_ZERO", getProxy().getTranslation("SHOW_TOP")));
		}
		if(topTypes > MAX_NUMBER_OF_VESSEL_TYPES_TO_SHOW) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_LOWER_THAN_ANOTHER_VALUE", getProxy().getTranslation("SHOW_TOP"), String.valueOf(MAX_NUMBER_OF_VESSEL_TYPES_TO_SHOW)));
		}
	}
	
	/**
	 * Routes a chart click by the current depth. Levels 0 and 1 drill down only when that level's
	 * cached list is non-empty, the event carries an index and the entry at that index is not
	 * null. At level 2 any click jumps back to level 0, and nothing happens when no category is
	 * selected.
	 */
	@Subscribe
	public void handleEvent(GraphPointClickedEvent event) {
		if(statisticsBindData.getPhysicalIndicatorsCategoryValue() != null) {
			// Read again on every click, so the dispatchers use the category the current chart was
			// built for. A category change resets the level to 0 before any drill-down can mix
			// categories.
			currentCategorySelected = statisticsBindData.getPhysicalIndicatorsCategoryValue().toString();
			if(currentLevel == 0) {
				if(!Utils.isNullOrEmpty(zeroLevelNameValueDataList) && event.getPointIndex() != null && zeroLevelNameValueDataList.get(event.getPointIndex()) != null) {
					// Stored before drilling so the second level can find the parent entry again.
					zeroLevelPointIndexSelected = event.getPointIndex();
					doActionOnFirstLevelDrillDown(event.getPointIndex());
				}
			} else if(currentLevel == 1) {
				if(!Utils.isNullOrEmpty(firstLevelNameValueDataList) && event.getPointIndex() != null && firstLevelNameValueDataList.get(event.getPointIndex()) != null) {
					doActionOnSecondLevelDrillDown(event.getPointIndex());
				}
			} else if(currentLevel == 2) {
				reloadZeroLevel();
			}
		}
	}

	/**
	 * Hides the category's zero-level input group and fills firstLevelTitle and
	 * firstLevelNameValueDataList through the category-specific method. It then draws them with
	 * the back button shown and moves to level 1.
	 */
	private void doActionOnFirstLevelDrillDown(Integer pointIndex) {
		if(currentCategorySelected.equals(PhysicalIndicatorsCategoryType.CONTRACT.getCode())) {
			view.setVisibleComponentsForContract(false);
			doActionOnFirstLevelDrillDownForContractAndTransitVessels(pointIndex);
		} else if(currentCategorySelected.equals(PhysicalIndicatorsCategoryType.LENGTH.getCode())) {
			view.setVisibleComponentsForLength(false);
			doActionOnFirstLevelDrillDownForVesselLength(pointIndex);
		} else if(currentCategorySelected.equals(PhysicalIndicatorsCategoryType.FLAG.getCode())) {
			view.setVisibleComponentsForFlag(false);
			doActionOnFirstLevelDrillDownForVesselFlag(pointIndex);
		} else if(currentCategorySelected.equals(PhysicalIndicatorsCategoryType.TYPE.getCode())) {
			view.setVisibleComponentsForType(false);
			doActionOnFirstLevelDrillDownForVesselType(pointIndex);
		}
		view.refreshContainerData(firstLevelTitle, firstLevelNameValueDataList);
		view.setBackButtonVisible(true);
		currentLevel = 1;
	}

	/**
	 * Entry ids of the contract chart are VesselType names. CONTRACT and TRANSIT each load that
	 * vessel group counted by the current length boundaries.
	 */
	private void doActionOnFirstLevelDrillDownForContractAndTransitVessels(Integer pointIndex) {
		if(zeroLevelNameValueDataList.get(pointIndex).getId().equals(VesselType.CONTRACT.name())) {
			firstLevelTitle = getProxy().getTranslation("NUMBER_OF_CONTRACT_VESSELS_GROUPED_BY_LENGTH");
			firstLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfContractVesselsGroupedByLength(getProxy().getMarinaProxy(), statisticsBindData.getLowerBoundaryVesselLength(), statisticsBindData.getUpperBoundaryVesselLength(), statisticsBindData.getIdLocation());
		} else if(zeroLevelNameValueDataList.get(pointIndex).getId().equals(VesselType.TRANSIT.name())) {
			firstLevelTitle = getProxy().getTranslation("NUMBER_OF_TRANSIT_VESSELS_GROUPED_BY_LENGTH");
			firstLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfTransitVesselsGroupedByLength(getProxy().getMarinaProxy(), statisticsBindData.getLowerBoundaryVesselLength(), statisticsBindData.getUpperBoundaryVesselLength(), statisticsBindData.getIdLocation());
		}
	}
	
	/**
	 * Entry ids are MeasurementRelation names. BELOW uses only the lower boundary, ABOVE only the
	 * upper, and BETWEEN both. Each result is grouped by vessel type up to the top types count,
	 * and the boundaries are formatted in the user's locale for the title.
	 */
	private void doActionOnFirstLevelDrillDownForVesselLength(Integer pointIndex) {
		if(zeroLevelNameValueDataList.get(pointIndex).getId().equals(MeasurementRelation.BELOW.name())) {
			firstLevelTitle = getProxy().getTranslation("NUMBER_OF_VESSELS_BELOW_LENGTH_GROUPED_BY_TYPE", FormatUtils.formatNumberByLocale(statisticsBindData.getLowerBoundaryVesselLength(), getProxy().getLocale()));
			firstLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfVesselsBelowFirstLengthBoundaryGroupedByType(getProxy().getMarinaProxy(), statisticsBindData.getLowerBoundaryVesselLength(), statisticsBindData.getTopVesselTypes(), statisticsBindData.getIdLocation());
		} else if(zeroLevelNameValueDataList.get(pointIndex).getId().equals(MeasurementRelation.BETWEEN.name())) {
			firstLevelTitle = getProxy().getTranslation("NUMBER_OF_VESSELS_BETWEEN_LENGTH_GROUPED_BY_TYPE", FormatUtils.formatNumberByLocale(statisticsBindData.getLowerBoundaryVesselLength(), getProxy().getLocale()), FormatUtils.formatNumberByLocale(statisticsBindData.getUpperBoundaryVesselLength(), getProxy().getLocale()));
			firstLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfVesselsBetweenLengthBoundariesGroupedByType(getProxy().getMarinaProxy(), statisticsBindData.getLowerBoundaryVesselLength(), statisticsBindData.getUpperBoundaryVesselLength(), statisticsBindData.getTopVesselTypes(), statisticsBindData.getIdLocation());
		} else if(zeroLevelNameValueDataList.get(pointIndex).getId().equals(MeasurementRelation.ABOVE.name())) {
			firstLevelTitle = getProxy().getTranslation("NUMBER_OF_VESSELS_ABOVE_LENGTH_GROUPED_BY_TYPE", FormatUtils.formatNumberByLocale(statisticsBindData.getUpperBoundaryVesselLength(), getProxy().getLocale()));
			firstLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfVesselsAboveSecondLengthBoundaryGroupedByType(getProxy().getMarinaProxy(), statisticsBindData.getUpperBoundaryVesselLength(), statisticsBindData.getTopVesselTypes(), statisticsBindData.getIdLocation());
		}
	}
	
	/**
	 * The clicked entry's name goes into the title, and its id, as a string, is the flag passed to
	 * the query. The query groups by type up to the top types count.
	 */
	private void doActionOnFirstLevelDrillDownForVesselFlag(Integer pointIndex) {
		firstLevelTitle = getProxy().getTranslation("NUMBER_OF_VESSELS_FOR_COUNTRY_GROUPED_BY_TYPE", zeroLevelNameValueDataList.get(pointIndex).getName());
		firstLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfVesselsForFlagGroupedByType(getProxy().getMarinaProxy(), zeroLevelNameValueDataList.get(pointIndex).getId().toString(), statisticsBindData.getTopVesselTypes(), statisticsBindData.getIdLocation());
	}
	
	/**
	 * The clicked entry's id is the type code. Vessels of that type are counted by the current
	 * length boundaries, and the entry's name fills the title.
	 */
	private void doActionOnFirstLevelDrillDownForVesselType(Integer pointIndex) {
		firstLevelTitle = getProxy().getTranslation("NUMBER_OF_VESSELS_FOR_TYPE_GROUPED_BY_LENGTH", zeroLevelNameValueDataList.get(pointIndex).getName());
		firstLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfVesselsForTypeGroupedByLength(getProxy().getMarinaProxy(), statisticsBindData.getLowerBoundaryVesselLength(), statisticsBindData.getUpperBoundaryVesselLength(), zeroLevelNameValueDataList.get(pointIndex).getId().toString(), statisticsBindData.getIdLocation());
	}

	/**
	 * Same dispatch pattern one level deeper. The category method fills secondLevelTitle and
	 * secondLevelNameValueDataList from the parent entry at zeroLevelPointIndexSelected and the
	 * clicked first-level entry. Input groups were already hidden at level 1, so only the chart
	 * and back button are touched.
	 */
	private void doActionOnSecondLevelDrillDown(Integer pointIndex) {
		if(currentCategorySelected.equals(PhysicalIndicatorsCategoryType.CONTRACT.getCode())) {
			doActionOnSecondLevelDrillDownForContractAndTransitVessels(pointIndex);
		} else if(currentCategorySelected.equals(PhysicalIndicatorsCategoryType.LENGTH.getCode())) {
			doActionOnSecondLevelDrillDownForVesselLength(pointIndex);
		} else if(currentCategorySelected.equals(PhysicalIndicatorsCategoryType.FLAG.getCode())) {
			doActionOnSecondLevelDrillDownForVesselFlag(pointIndex);
		} else if(currentCategorySelected.equals(PhysicalIndicatorsCategoryType.TYPE.getCode())) {
			doActionOnSecondLevelDrillDownForVesselType(pointIndex);
		}
		view.refreshContainerData(secondLevelTitle, secondLevelNameValueDataList);
		view.setBackButtonVisible(true);
		currentLevel = 2;
	}

	/**
	 * Two keys select the query: the zero-level entry's VesselType name and the clicked
	 * first-level entry's MeasurementRelation name. For example, CONTRACT then BETWEEN loads
	 * contract vessels between both boundaries, grouped by flag up to the top flags count.
	 */
	private void doActionOnSecondLevelDrillDownForContractAndTransitVessels(Integer pointIndex) {
		if(zeroLevelNameValueDataList.get(zeroLevelPointIndexSelected).getId().equals(VesselType.CONTRACT.name())) {
			if(firstLevelNameValueDataList.get(pointIndex).getId().equals(MeasurementRelation.BELOW.name())) {
				secondLevelTitle = getProxy().getTranslation("NUMBER_OF_CONTRACT_VESSELS_BELOW_LENGTH_GROUPED_BY_FLAG", FormatUtils.formatNumberByLocale(statisticsBindData.getLowerBoundaryVesselLength(), getProxy().getLocale()));
				secondLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfContractVesselsBelowFirstLengthBoundaryGroupedByFlag(getProxy().getMarinaProxy(), statisticsBindData.getLowerBoundaryVesselLength(), statisticsBindData.getTopVesselFlags(), statisticsBindData.getIdLocation());
			} else if(firstLevelNameValueDataList.get(pointIndex).getId().equals(MeasurementRelation.BETWEEN.name())) {
				secondLevelTitle = getProxy().getTranslation("NUMBER_OF_CONTRACT_VESSELS_BETWEEN_LENGTH_GROUPED_BY_FLAG", FormatUtils.formatNumberByLocale(statisticsBindData.getLowerBoundaryVesselLength(), getProxy().getLocale()), FormatUtils.formatNumberByLocale(statisticsBindData.getUpperBoundaryVesselLength(), getProxy().getLocale()));
				secondLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfContractVesselsBetweenLengthBoundariesGroupedByFlag(getProxy().getMarinaProxy(), statisticsBindData.getLowerBoundaryVesselLength(), statisticsBindData.getUpperBoundaryVesselLength(), statisticsBindData.getTopVesselFlags(), statisticsBindData.getIdLocation());
			} else if(firstLevelNameValueDataList.get(pointIndex).getId().equals(MeasurementRelation.ABOVE.name())) {
				secondLevelTitle = getProxy().getTranslation("NUMBER_OF_CONTRACT_VESSELS_ABOVE_LENGTH_GROUPED_BY_FLAG", FormatUtils.formatNumberByLocale(statisticsBindData.getUpperBoundaryVesselLength(), getProxy().getLocale()));
				secondLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfContractVesselsAboveSecondLengthBoundaryGroupedByFlag(getProxy().getMarinaProxy(), statisticsBindData.getUpperBoundaryVesselLength(), statisticsBindData.getTopVesselFlags(), statisticsBindData.getIdLocation());
			}
		} else if(zeroLevelNameValueDataList.get(zeroLevelPointIndexSelected).getId().equals(VesselType.TRANSIT.name())) {
			if(firstLevelNameValueDataList.get(pointIndex).getId().equals(MeasurementRelation.BELOW.name())) {
				secondLevelTitle = getProxy().getTranslation("NUMBER_OF_TRANSIT_VESSELS_BELOW_LENGTH_GROUPED_BY_FLAG", FormatUtils.formatNumberByLocale(statisticsBindData.getLowerBoundaryVesselLength(), getProxy().getLocale()));
				secondLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfTransitVesselsBelowFirstLengthBoundaryGroupedByFlag(getProxy().getMarinaProxy(), statisticsBindData.getLowerBoundaryVesselLength(), statisticsBindData.getTopVesselFlags(), statisticsBindData.getIdLocation());
			} else if(firstLevelNameValueDataList.get(pointIndex).getId().equals(MeasurementRelation.BETWEEN.name())) {
				secondLevelTitle = getProxy().getTranslation("NUMBER_OF_TRANSIT_VESSELS_BETWEEN_LENGTH_GROUPED_BY_FLAG", FormatUtils.formatNumberByLocale(statisticsBindData.getLowerBoundaryVesselLength(), getProxy().getLocale()), FormatUtils.formatNumberByLocale(statisticsBindData.getUpperBoundaryVesselLength(), getProxy().getLocale()));
				secondLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfTransitVesselsBetweenLengthBoundariesGroupedByFlag(getProxy().getMarinaProxy(), statisticsBindData.getLowerBoundaryVesselLength(), statisticsBindData.getUpperBoundaryVesselLength(), statisticsBindData.getTopVesselFlags(), statisticsBindData.getIdLocation());
			} else if(firstLevelNameValueDataList.get(pointIndex).getId().equals(MeasurementRelation.ABOVE.name())) {
				secondLevelTitle = getProxy().getTranslation("NUMBER_OF_TRANSIT_VESSELS_ABOVE_LENGTH_GROUPED_BY_FLAG", FormatUtils.formatNumberByLocale(statisticsBindData.getUpperBoundaryVesselLength(), getProxy().getLocale()));
				secondLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfTransitVesselsAboveSecondLengthBoundaryGroupedByFlag(getProxy().getMarinaProxy(), statisticsBindData.getUpperBoundaryVesselLength(), statisticsBindData.getTopVesselFlags(), statisticsBindData.getIdLocation());
			}
		}
	}
	
	/**
	 * Here the zero-level entry gives the length relation and the clicked first-level entry gives
	 * the type, whose id is cast to String. The result is grouped by flag, and the title carries
	 * the boundary or boundaries plus the type's display name.
	 */
	private void doActionOnSecondLevelDrillDownForVesselLength(Integer pointIndex) {
		String type = (String) firstLevelNameValueDataList.get(pointIndex).getId();
		if(zeroLevelNameValueDataList.get(zeroLevelPointIndexSelected).getId().equals(MeasurementRelation.BELOW.name())) {
			secondLevelTitle = getProxy().getTranslation("NUMBER_OF_VESSELS_BELOW_LENGTH_FOR_TYPE_GROUPED_BY_FLAG", FormatUtils.formatNumberByLocale(statisticsBindData.getLowerBoundaryVesselLength(), getProxy().getLocale()), firstLevelNameValueDataList.get(pointIndex).getName());
			secondLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfVesselsBelowFirstLengthBoundaryForTypeGroupedByFlag(getProxy().getMarinaProxy(), statisticsBindData.getLowerBoundaryVesselLength(), type, statisticsBindData.getTopVesselFlags(), statisticsBindData.getIdLocation());
		} else if(zeroLevelNameValueDataList.get(zeroLevelPointIndexSelected).getId().equals(MeasurementRelation.BETWEEN.name())) {
			secondLevelTitle = getProxy().getTranslation("NUMBER_OF_VESSELS_BETWEEN_LENGTH_FOR_TYPE_GROUPED_BY_FLAG", FormatUtils.formatNumberByLocale(statisticsBindData.getLowerBoundaryVesselLength(), getProxy().getLocale()), FormatUtils.formatNumberByLocale(statisticsBindData.getUpperBoundaryVesselLength(), getProxy().getLocale()),firstLevelNameValueDataList.get(pointIndex).getName());
			secondLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfVesselsBetweenLengthBoundariesForTypeGroupedByFlag(getProxy().getMarinaProxy(), statisticsBindData.getLowerBoundaryVesselLength(), statisticsBindData.getUpperBoundaryVesselLength(), type, statisticsBindData.getTopVesselFlags(), statisticsBindData.getIdLocation());
		} else if(zeroLevelNameValueDataList.get(zeroLevelPointIndexSelected).getId().equals(MeasurementRelation.ABOVE.name())) {
			secondLevelTitle = getProxy().getTranslation("NUMBER_OF_VESSELS_ABOVE_LENGTH_FOR_TYPE_GROUPED_BY_FLAG", FormatUtils.formatNumberByLocale(statisticsBindData.getUpperBoundaryVesselLength(), getProxy().getLocale()), firstLevelNameValueDataList.get(pointIndex).getName());
			secondLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfVesselsAboveSecondLengthBoundaryForTypeGroupedByFlag(getProxy().getMarinaProxy(), statisticsBindData.getUpperBoundaryVesselLength(), type, statisticsBindData.getTopVesselFlags(), statisticsBindData.getIdLocation());
		}
	}
	
	/**
	 * The flag comes from the zero-level entry and the type from the clicked first-level entry,
	 * both cast to String. Vessels with both are counted by the length boundaries, and both
	 * display names go into the title.
	 */
	private void doActionOnSecondLevelDrillDownForVesselFlag(Integer pointIndex) {
		String flag = (String) zeroLevelNameValueDataList.get(zeroLevelPointIndexSelected).getId();
		String type = (String) firstLevelNameValueDataList.get(pointIndex).getId();
		secondLevelTitle = getProxy().getTranslation("NUMBER_OF_VESSELS_FOR_COUNTRY_AND_TYPE_GROUPED_BY_LENGTH", zeroLevelNameValueDataList.get(zeroLevelPointIndexSelected).getName(), firstLevelNameValueDataList.get(pointIndex).getName());
		secondLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfVesselsForFlagAndTypeGroupedByLength(getProxy().getMarinaProxy(), flag, type, statisticsBindData.getLowerBoundaryVesselLength(), statisticsBindData.getUpperBoundaryVesselLength(), statisticsBindData.getIdLocation());
	}
	
	/**
	 * Mirror of the length case with the roles swapped: the type comes from the zero-level entry
	 * and the length relation from the clicked first-level entry. It reuses the same service
	 * queries and translation keys as doActionOnSecondLevelDrillDownForVesselLength.
	 */
	private void doActionOnSecondLevelDrillDownForVesselType(Integer pointIndex) {
		String type = (String) zeroLevelNameValueDataList.get(zeroLevelPointIndexSelected).getId();
		if(firstLevelNameValueDataList.get(pointIndex).getId().equals(MeasurementRelation.BELOW.name())) {
			secondLevelTitle = getProxy().getTranslation("NUMBER_OF_VESSELS_BELOW_LENGTH_FOR_TYPE_GROUPED_BY_FLAG", FormatUtils.formatNumberByLocale(statisticsBindData.getLowerBoundaryVesselLength(), getProxy().getLocale()), zeroLevelNameValueDataList.get(zeroLevelPointIndexSelected).getName());
			secondLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfVesselsBelowFirstLengthBoundaryForTypeGroupedByFlag(getProxy().getMarinaProxy(), statisticsBindData.getLowerBoundaryVesselLength(), type, statisticsBindData.getTopVesselFlags(), statisticsBindData.getIdLocation());
		} else if(firstLevelNameValueDataList.get(pointIndex).getId().equals(MeasurementRelation.BETWEEN.name())) {
			secondLevelTitle = getProxy().getTranslation("NUMBER_OF_VESSELS_BETWEEN_LENGTH_FOR_TYPE_GROUPED_BY_FLAG", FormatUtils.formatNumberByLocale(statisticsBindData.getLowerBoundaryVesselLength(), getProxy().getLocale()), FormatUtils.formatNumberByLocale(statisticsBindData.getUpperBoundaryVesselLength(), getProxy().getLocale()), zeroLevelNameValueDataList.get(zeroLevelPointIndexSelected).getName());
			secondLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfVesselsBetweenLengthBoundariesForTypeGroupedByFlag(getProxy().getMarinaProxy(), statisticsBindData.getLowerBoundaryVesselLength(), statisticsBindData.getUpperBoundaryVesselLength(), type, statisticsBindData.getTopVesselFlags(), statisticsBindData.getIdLocation());
		} else if(firstLevelNameValueDataList.get(pointIndex).getId().equals(MeasurementRelation.ABOVE.name())) {
			secondLevelTitle = getProxy().getTranslation("NUMBER_OF_VESSELS_ABOVE_LENGTH_FOR_TYPE_GROUPED_BY_FLAG", FormatUtils.formatNumberByLocale(statisticsBindData.getUpperBoundaryVesselLength(), getProxy().getLocale()), zeroLevelNameValueDataList.get(zeroLevelPointIndexSelected).getName());
			secondLevelNameValueDataList = getProxy().getEjbProxy().getEis().getNumberOfVesselsAboveSecondLengthBoundaryForTypeGroupedByFlag(getProxy().getMarinaProxy(), statisticsBindData.getUpperBoundaryVesselLength(), type, statisticsBindData.getTopVesselFlags(), statisticsBindData.getIdLocation());
		}
	}
	
	@Subscribe
	public void handleButtonBackClickedEvent(ButtonBackClickedEvent event) {
		// Steps back one level using cached data, without new queries. From level 1 it returns to
		// the overview, and from level 2 it redraws the first-level list with the back button left
		// visible; at level 0 nothing happens.
		if(currentLevel == 1) {
			reloadZeroLevel();
		} else if(currentLevel == 2) {
			view.refreshContainerData(firstLevelTitle, firstLevelNameValueDataList);
			currentLevel = 1;
		}
	}
	
	/**
	 * Restores the overview from the cached zeroLevelTitle and zeroLevelNameValueDataList, so its
	 * counts are those of the last refresh rather than newly queried ones. Category codes are
	 * compared after trimming, and only the input group of the captured category is shown again.
	 */
	private void reloadZeroLevel() {
		if(StringUtils.areTrimmedStrEql(currentCategorySelected, PhysicalIndicatorsCategoryType.CONTRACT.getCode())) {
			view.setVisibleComponentsForContract(true);
		} else if(StringUtils.areTrimmedStrEql(currentCategorySelected, PhysicalIndicatorsCategoryType.LENGTH.getCode())) {
			view.setVisibleComponentsForLength(true);
		} else if(StringUtils.areTrimmedStrEql(currentCategorySelected, PhysicalIndicatorsCategoryType.FLAG.getCode())) {
			view.setVisibleComponentsForFlag(true);
		} else if(StringUtils.areTrimmedStrEql(currentCategorySelected, PhysicalIndicatorsCategoryType.TYPE.getCode())) {
			view.setVisibleComponentsForType(true);
		}
		view.setBackButtonVisible(false);
		view.refreshContainerData(zeroLevelTitle, zeroLevelNameValueDataList);
		currentLevel = 0;
	}
}
