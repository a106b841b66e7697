/*
 * Bundles the filter inputs for a statistics view into one serializable bean: a date range, a
 * location and dock, a vessel-length band, top-N limits for vessel types and flags, category
 * choices, a summary code and vessel counts. Only getters carry @FormProperties, naming a caption
 * key and an input kind. Combo-box getters also name the bean class, id type and id property that
 * the stored value is matched against. Setters are plain, and properties whose getter has no
 * annotation (dateTo, nnprivezSumData) carry no form metadata in this class.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnpomol;

public class StatisticsBindData implements Serializable {
	private static final long serialVersionUID = 1L;

	private LocalDate dateFrom;
	private LocalDate dateTo;
	private Long idLocation;
	private String dockCode;
	private BigDecimal lowerBoundaryVesselLength;
	private BigDecimal upperBoundaryVesselLength;
	private Integer topVesselTypes;
	private Integer topVesselFlags;
	private Object year;
	private Object physicalIndicatorsCategoryValue;
	private Object financialIndicatorsCategoryValue;
	private String occupancyStatisticsCategoryValue;
	private String nnprivezSumSifra;
	private NnprivezSumData nnprivezSumData;
	private Integer numTotalVessels;
	private Integer numContractVesselsOnExit;
	private Integer numTransitVesselsOnExit;

	/**
	 * Annotated as a date field, while getDateTo below has no annotation, so the two ends of the
	 * range are not described alike.
	 */
	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	/**
	 * Holds the chosen Nnlocation's id property, typed Long to match beanIdClass.
	 */
	@FormProperties(captionKey = "ID_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdLocation() {
		return idLocation;
	}

	public void setIdLocation(Long idLocation) {
		this.idLocation = idLocation;
	}

	/**
	 * Unlike idLocation, this keys on Nnpomol's String property sifra rather than a numeric id.
	 */
	@FormProperties(captionKey = "DOCK_CODE", fieldType = FieldType.COMBO_BOX, beanClass = Nnpomol.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDockCode() {
		return dockCode;
	}

	public void setDockCode(String dockCode) {
		this.dockCode = dockCode;
	}

	/**
	 * The lower and upper lengths are separate nullable BigDecimals, and this class does not check
	 * their order.
	 */
	@FormProperties(captionKey = "LOWER_BOUNDARY_VESSEL_LENGTH", inputType = InputType.NUMBER)
	public BigDecimal getLowerBoundaryVesselLength() {
		return lowerBoundaryVesselLength;
	}

	public void setLowerBoundaryVesselLength(BigDecimal lowerBoundaryVesselLength) {
		this.lowerBoundaryVesselLength = lowerBoundaryVesselLength;
	}

	@FormProperties(captionKey = "UPPER_BOUNDARY_VESSEL_LENGTH", inputType = InputType.NUMBER)
	public BigDecimal getUpperBoundaryVesselLength() {
		return upperBoundaryVesselLength;
	}

	public void setUpperBoundaryVesselLength(BigDecimal upperBoundaryVesselLength) {
		this.upperBoundaryVesselLength = upperBoundaryVesselLength;
	}

	/**
	 * Integer rather than int, so the limit can stay null when unset, which an int could not.
	 */
	@FormProperties(captionKey = "TOP_VESSEL_TYPES", inputType = InputType.NUMBER)
	public Integer getTopVesselTypes() {
		return topVesselTypes;
	}

	public void setTopVesselTypes(Integer topVesselTypes) {
		this.topVesselTypes = topVesselTypes;
	}

	@FormProperties(captionKey = "TOP_VESSEL_FLAGS", inputType = InputType.NUMBER)
	public Integer getTopVesselFlags() {
		return topVesselFlags;
	}

	public void setTopVesselFlags(Integer topVesselFlags) {
		this.topVesselFlags = topVesselFlags;
	}

	/**
	 * Typed Object and matched on NameValueData's value property with beanIdClass Object, so the
	 * stored value takes whatever type the option values carry.
	 */
	@FormProperties(captionKey = "YEAR_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public Object getYear() {
		return year;
	}

	public void setYear(Object year) {
		this.year = year;
	}

	@FormProperties(captionKey = "PHYSICAL_INDICATORS_CATEGORY_VALUE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public Object getPhysicalIndicatorsCategoryValue() {
		return physicalIndicatorsCategoryValue;
	}

	public void setPhysicalIndicatorsCategoryValue(Object physicalIndicatorsCategoryValue) {
		this.physicalIndicatorsCategoryValue = physicalIndicatorsCategoryValue;
	}

	@FormProperties(captionKey = "FINANCIAL_INDICATORS_CATEGORY_VALUE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public Object getFinancialIndicatorsCategoryValue() {
		return financialIndicatorsCategoryValue;
	}

	public void setFinancialIndicatorsCategoryValue(Object financialIndicatorsCategoryValue) {
		this.financialIndicatorsCategoryValue = financialIndicatorsCategoryValue;
	}

	/**
	 * Same combo-box setup as the Object categories above, but the value is typed String.
	 */
	@FormProperties(captionKey = "OCCUPANCY_STATISTICS_CATEGORY_VALUE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getOccupancyStatisticsCategoryValue() {
		return occupancyStatisticsCategoryValue;
	}

	public void setOccupancyStatisticsCategoryValue(String occupancyStatisticsCategoryValue) {
		this.occupancyStatisticsCategoryValue = occupancyStatisticsCategoryValue;
	}

	/**
	 * Keyed on NnprivezSumData's value property; the full NnprivezSumData object is held
	 * separately in nnprivezSumData, and nothing here keeps the two in step.
	 */
	@FormProperties(captionKey = "NNPRIVEZ_SUM_SIFRA", fieldType = FieldType.COMBO_BOX, beanClass = NnprivezSumData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getNnprivezSumSifra() {
		return nnprivezSumSifra;
	}

	public void setNnprivezSumSifra(String nnprivezSumSifra) {
		this.nnprivezSumSifra = nnprivezSumSifra;
	}

	/**
	 * No form metadata, so this object is set and read only through the plain accessors.
	 */
	public NnprivezSumData getNnprivezSumData() {
		return nnprivezSumData;
	}

	public void setNnprivezSumData(NnprivezSumData nnprivezSumData) {
		this.nnprivezSumData = nnprivezSumData;
	}

	/**
	 * Vessel counts are nullable Integers shown as numeric inputs, like the top-N limits.
	 */
	@FormProperties(captionKey = "NUM_TOTAL_VESSELS", inputType = InputType.NUMBER)
	public Integer getNumTotalVessels() {
		return numTotalVessels;
	}

	public void setNumTotalVessels(Integer numTotalVessels) {
		this.numTotalVessels = numTotalVessels;
	}

	@FormProperties(captionKey = "NUM_CONTRACT_VESSELS_ON_EXIT", inputType = InputType.NUMBER)
	public Integer getNumContractVesselsOnExit() {
		return numContractVesselsOnExit;
	}

	public void setNumContractVesselsOnExit(Integer numContractVesselsOnExit) {
		this.numContractVesselsOnExit = numContractVesselsOnExit;
	}

	@FormProperties(captionKey = "NUM_TRANSIT_VESSELS_ON_EXIT", inputType = InputType.NUMBER)
	public Integer getNumTransitVesselsOnExit() {
		return numTransitVesselsOnExit;
	}

	public void setNumTransitVesselsOnExit(Integer numTransitVesselsOnExit) {
		this.numTransitVesselsOnExit = numTransitVesselsOnExit;
	}
}
