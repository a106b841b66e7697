/*
 * JPA entity mapped to V_NAJAVE that combines persisted columns with many @Transient fields held
 * only in memory, such as filter dates, display flags and a list of planner type codes. A copy
 * constructor duplicates every field and gives the copy its own planner type list. Planner types
 * can be added one at a time, parsed from a comma-separated string, joined back into one string,
 * or read as a single code when exactly one is present. The status getter converts the stored code
 * to an enum on each call, and three checks report whether related ids are set.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.OrientationType;

@Entity
@Table(name = "V_NAJAVE")
public class VNajave implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idNajave;
	/**
	 * Boxed transient flags such as showCompleted, showOnlyActive and filterEmptyDateTime start as
	 * null, while the primitive ones start as false, so code reading the boxed ones must handle
	 * null.
	 */
	@Transient
	private Boolean showCompleted;
	@Transient
	private boolean assignCustomName;
	@Transient
	private boolean assignOwnerBalance;
	private Long nnlocationId;
	private String sifraDvigala;
	@Transient
	private LocalDate dateFromFilter;
	/**
	 * Starts as an empty list, but the setter and the copy constructor accept null, so every
	 * planner type method below checks for null first.
	 */
	@Transient
	private List<String> plannerTypes = new ArrayList<>();
	@Transient
	private LocalDate timelineDateFilter;
	@Transient
	private String timelineMode;
	private LocalDate datumKonca;
	private LocalDate datum;
	private LocalDateTime datumOd;
	private LocalDateTime datumDo;
	private Long idPlovila;
	private Long idLastnika;
	private String customName;
	private String liftOperator;
	private String sifraStoritve;
	private String imePlovila;
	private String lastnik;
	private Long idDn;
	private Long ponudba;
	private Long idDvigala;
	/**
	 * This is the only transient flag that starts as true; a new instance keeps it set until a
	 * caller clears it, and the copy constructor carries its current value over.
	 */
	@Transient
	private boolean assignDefaultValues = true;
	@Transient
	private boolean locationCanBeEmpty;
	@Transient
	private Boolean showOnlyActive;
	@Transient
	private boolean showOnlyPresent;
	private String vrstaNajave;
	private String kupciPriimek;
	private Long idWebCall;
	private String lastnikObvescen;
	private BigDecimal complete;
	private LocalDate plovilaDatumZavarovanje;
	@Transient
	private Boolean filterEmptyDateTime;
	private Long idQuestionnaireAnswerMaster;
	private Long vrstaNajaveIdQuestionnaire;
	private String completeQuestionnaireInsert;
	private Long idStoritve;
	private String najaveStatus;
	/**
	 * These three filter dates use the mutable java.util.Date, unlike the java.time types of
	 * dateFromFilter and timelineDateFilter, so code that mixes them must convert between the two
	 * APIs.
	 */
	@Transient
	private Date dateCreateFromFilter;
	@Transient
	private Date dateCreateToFilter;
	@Transient
	private Date dateToFilter;

	/**
	 * JPA requires an entity to have a no-argument constructor; this one leaves the field
	 * initialisers in effect, so plannerTypes is empty and assignDefaultValues is true.
	 */
	public VNajave() {
	}

	/**
	 * Copies each field from other, including the transient ones, so the copy keeps the filter and
	 * flag state as well as the row data. Any new field must be added here, or copies will
	 * silently lose it. other must not be null, because its fields are read directly.
	 */
	public VNajave(VNajave other) {
		this.idNajave = other.idNajave;
		this.showCompleted = other.showCompleted;
		this.assignCustomName = other.assignCustomName;
		this.assignOwnerBalance = other.assignOwnerBalance;
		this.nnlocationId = other.nnlocationId;
		this.sifraDvigala = other.sifraDvigala;
		this.dateFromFilter = other.dateFromFilter;
		// The list is copied into a new ArrayList, so adding types to the copy leaves other
		// unchanged; a null list stays null rather than becoming empty.
		this.plannerTypes = other.plannerTypes == null ? null : new ArrayList<>(other.plannerTypes);
		this.timelineDateFilter = other.timelineDateFilter;
		this.timelineMode = other.timelineMode;
		// String, Long, LocalDate, LocalDateTime and BigDecimal are immutable, so sharing these
		// references between the two instances is enough.
		this.datumKonca = other.datumKonca;
		this.datum = other.datum;
		this.datumOd = other.datumOd;
		this.datumDo = other.datumDo;
		this.idPlovila = other.idPlovila;
		this.idLastnika = other.idLastnika;
		this.customName = other.customName;
		this.liftOperator = other.liftOperator;
		this.sifraStoritve = other.sifraStoritve;
		this.imePlovila = other.imePlovila;
		this.lastnik = other.lastnik;
		this.idDn = other.idDn;
		this.ponudba = other.ponudba;
		this.idDvigala = other.idDvigala;
		this.assignDefaultValues = other.assignDefaultValues;
		this.locationCanBeEmpty = other.locationCanBeEmpty;
		this.showOnlyActive = other.showOnlyActive;
		this.showOnlyPresent = other.showOnlyPresent;
		this.vrstaNajave = other.vrstaNajave;
		this.kupciPriimek = other.kupciPriimek;
		this.idWebCall = other.idWebCall;
		this.lastnikObvescen = other.lastnikObvescen;
		this.complete = other.complete;
		this.plovilaDatumZavarovanje = other.plovilaDatumZavarovanje;
		this.filterEmptyDateTime = other.filterEmptyDateTime;
		this.idQuestionnaireAnswerMaster = other.idQuestionnaireAnswerMaster;
		this.vrstaNajaveIdQuestionnaire = other.vrstaNajaveIdQuestionnaire;
		this.completeQuestionnaireInsert = other.completeQuestionnaireInsert;
		this.idStoritve = other.idStoritve;
		this.najaveStatus = other.najaveStatus;
		// The Date values are shared with other rather than copied, so replace them with new
		// objects instead of mutating them, or both instances change.
		this.dateCreateFromFilter = other.dateCreateFromFilter;
		this.dateCreateToFilter = other.dateCreateToFilter;
		this.dateToFilter = other.dateToFilter;
	}

	public Long getIdNajave() {
		return idNajave;
	}

	public void setIdNajave(Long idNajave) {
		this.idNajave = idNajave;
	}

	@FormProperties(captionKey = "SHOW_COMPLETED_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowCompleted() {
		return showCompleted;
	}

	public void setShowCompleted(Boolean showCompleted) {
		this.showCompleted = showCompleted;
	}

	public boolean isAssignCustomName() {
		return assignCustomName;
	}

	public void setAssignCustomName(boolean assignCustomName) {
		this.assignCustomName = assignCustomName;
	}

	public boolean isAssignOwnerBalance() {
		return assignOwnerBalance;
	}

	public void setAssignOwnerBalance(boolean assignOwnerBalance) {
		this.assignOwnerBalance = assignOwnerBalance;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "CODE_CRANE_NS")
	@FormProperties(captionKey = "CODE_CRANE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndvigal.class, beanIdClass = Long.class, beanPropertyId = "id")
	public String getSifraDvigala() {
		return sifraDvigala;
	}

	public void setSifraDvigala(String sifraDvigala) {
		this.sifraDvigala = sifraDvigala;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(LocalDate dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	/**
	 * A multi-select option group over VrstaNajave beans, laid out horizontally; the selected
	 * String sifra values fill plannerTypes.
	 */
	@FormProperties(captionKey = "PLANNER_TYPES_NS", fieldType = FieldType.OPTION_GROUP, multiselectable = true, beanClass = VrstaNajave.class, beanIdClass = String.class, beanPropertyId = "sifra", orientationType = OrientationType.HORIZONTAL)
	public List<String> getPlannerTypes() {
		return plannerTypes;
	}

	public void setPlannerTypes(List<String> plannerTypes) {
		this.plannerTypes = plannerTypes;
	}

	@FormProperties(captionKey = "TIMELINE_DATE_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getTimelineDateFilter() {
		return timelineDateFilter;
	}

	public void setTimelineDateFilter(LocalDate timelineDateFilter) {
		this.timelineDateFilter = timelineDateFilter;
	}

	@TableProperties(captionKey = "TIMELINE_MODE_NS")
	public String getTimelineMode() {
		return timelineMode;
	}

	public void setTimelineMode(String timelineMode) {
		this.timelineMode = timelineMode;
	}

	@TableProperties(captionKey = "DATE_END_NS")
	public LocalDate getDatumKonca() {
		return datumKonca;
	}

	public void setDatumKonca(LocalDate datumKonca) {
		this.datumKonca = datumKonca;
	}

	@TableProperties(captionKey = "DATE_NS")
	@FormProperties(captionKey = "DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatum() {
		return datum;
	}

	public void setDatum(LocalDate datum) {
		this.datum = datum;
	}

	@TableProperties(captionKey = "DATE_FROM_NS")
	public LocalDateTime getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(LocalDateTime datumOd) {
		this.datumOd = datumOd;
	}

	@TableProperties(captionKey = "DATE_TO_NS")
	public LocalDateTime getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(LocalDateTime datumDo) {
		this.datumDo = datumDo;
	}

	/**
	 * visible = false on this getter and several later ones keeps a caption key for the column
	 * while marking it as hidden.
	 */
	@TableProperties(captionKey = "ID_PLOVILA", visible = false)
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "ID_LASTNIKA", visible = false)
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "CUSTOM_NAME_NS")
	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	@TableProperties(captionKey = "LIFT_OPERATOR_NS")
	@FormProperties(captionKey = "LIFT_OPERATOR_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = Long.class, beanPropertyId = "id")
	public String getLiftOperator() {
		return liftOperator;
	}

	public void setLiftOperator(String liftOperator) {
		this.liftOperator = liftOperator;
	}

	@TableProperties(captionKey = "CODE_SERVICE_NS")
	@FormProperties(captionKey = "CODE_SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSifraStoritve() {
		return sifraStoritve;
	}

	public void setSifraStoritve(String sifraStoritve) {
		this.sifraStoritve = sifraStoritve;
	}

	@TableProperties(captionKey = "NAME_VESSEL_NS")
	@FormProperties(captionKey = "NAME_VESSEL_NS", fieldType = FieldType.TEXT_FIELD)
	public String getImePlovila() {
		return imePlovila;
	}

	public void setImePlovila(String imePlovila) {
		this.imePlovila = imePlovila;
	}

	@TableProperties(captionKey = "LASTNIK_NS")
	@FormProperties(captionKey = "LASTNIK_NS", fieldType = FieldType.TEXT_FIELD)
	public String getLastnik() {
		return lastnik;
	}

	public void setLastnik(String lastnik) {
		this.lastnik = lastnik;
	}

	@TableProperties(captionKey = "ID_DN", visible = false)
	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	@TableProperties(captionKey = "PONUDBA_NS", visible = false)
	public Long getPonudba() {
		return ponudba;
	}

	public void setPonudba(Long ponudba) {
		this.ponudba = ponudba;
	}

	@TableProperties(captionKey = "ID_DVIGALA_NS", visible = false)
	public Long getIdDvigala() {
		return idDvigala;
	}

	public void setIdDvigala(Long idDvigala) {
		this.idDvigala = idDvigala;
	}

	public boolean isAssignDefaultValues() {
		return assignDefaultValues;
	}

	public void setAssignDefaultValues(boolean assignDefaultValues) {
		this.assignDefaultValues = assignDefaultValues;
	}

	public boolean isLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	public Boolean getShowOnlyActive() {
		return showOnlyActive;
	}

	public void setShowOnlyActive(Boolean showOnlyActive) {
		this.showOnlyActive = showOnlyActive;
	}

	public boolean isShowOnlyPresent() {
		return showOnlyPresent;
	}

	public void setShowOnlyPresent(boolean showOnlyPresent) {
		this.showOnlyPresent = showOnlyPresent;
	}

	@TableProperties(captionKey = "VRSTA_NAJAVE_NS")
	public String getVrstaNajave() {
		return vrstaNajave;
	}

	public void setVrstaNajave(String vrstaNajave) {
		this.vrstaNajave = vrstaNajave;
	}

	@TableProperties(captionKey = "KUPCI_PRIIMEK_NS", visible = false)
	public String getKupciPriimek() {
		return kupciPriimek;
	}

	public void setKupciPriimek(String kupciPriimek) {
		this.kupciPriimek = kupciPriimek;
	}

	@TableProperties(captionKey = "ID_WEB_CALL", visible = false)
	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	@TableProperties(captionKey = "LASTNIK_OBVESCEN_NS", visible = false)
	public String getLastnikObvescen() {
		return lastnikObvescen;
	}

	public void setLastnikObvescen(String lastnikObvescen) {
		this.lastnikObvescen = lastnikObvescen;
	}

	@TableProperties(captionKey = "COMPLETE")
	public BigDecimal getComplete() {
		return complete;
	}

	public void setComplete(BigDecimal complete) {
		this.complete = complete;
	}

	@TableProperties(captionKey = "PLOVILA_DATUM_ZAVAROVANJE_NS")
	public LocalDate getPlovilaDatumZavarovanje() {
		return plovilaDatumZavarovanje;
	}

	public void setPlovilaDatumZavarovanje(LocalDate plovilaDatumZavarovanje) {
		this.plovilaDatumZavarovanje = plovilaDatumZavarovanje;
	}

	@FormProperties(captionKey = "FILTER_EMPTY_DATE_TIME_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getFilterEmptyDateTime() {
		return filterEmptyDateTime;
	}

	public void setFilterEmptyDateTime(Boolean filterEmptyDateTime) {
		this.filterEmptyDateTime = filterEmptyDateTime;
	}

	@TableProperties(captionKey = "ID_QUESTIONNAIRE_ANSWER_MASTER_NS", visible = false)
	public Long getIdQuestionnaireAnswerMaster() {
		return idQuestionnaireAnswerMaster;
	}

	public void setIdQuestionnaireAnswerMaster(Long idQuestionnaireAnswerMaster) {
		this.idQuestionnaireAnswerMaster = idQuestionnaireAnswerMaster;
	}

	@TableProperties(captionKey = "VRSTA_NAJAVE_ID_QUESTIONNAIRE_NS", visible = false)
	public Long getVrstaNajaveIdQuestionnaire() {
		return vrstaNajaveIdQuestionnaire;
	}

	public void setVrstaNajaveIdQuestionnaire(Long vrstaNajaveIdQuestionnaire) {
		this.vrstaNajaveIdQuestionnaire = vrstaNajaveIdQuestionnaire;
	}

	@TableProperties(captionKey = "COMPLETE_QUESTIONNAIRE_INSERT_NS", visible = false)
	public String getCompleteQuestionnaireInsert() {
		return completeQuestionnaireInsert;
	}

	public void setCompleteQuestionnaireInsert(String completeQuestionnaireInsert) {
		this.completeQuestionnaireInsert = completeQuestionnaireInsert;
	}

	@TableProperties(captionKey = "ID_STORITVE", visible = false)
	public Long getIdStoritve() {
		return idStoritve;
	}

	public void setIdStoritve(Long idStoritve) {
		this.idStoritve = idStoritve;
	}

	/**
	 * Converts the stored code through NnajaveStatus.NajaveStatus.fromCode on every call; the
	 * setter takes the raw String, and no getter returns that string.
	 */
	public NnajaveStatus.NajaveStatus getNajaveStatus() {
		return NnajaveStatus.NajaveStatus.fromCode(najaveStatus);
	}

	public void setNajaveStatus(String najaveStatus) {
		this.najaveStatus = najaveStatus;
	}

	@FormProperties(captionKey = "DATE_CREATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateCreateFromFilter() {
		return dateCreateFromFilter;
	}

	public void setDateCreateFromFilter(Date dateCreateFromFilter) {
		this.dateCreateFromFilter = dateCreateFromFilter;
	}

	@FormProperties(captionKey = "DATE_CREATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateCreateToFilter() {
		return dateCreateToFilter;
	}

	public void setDateCreateToFilter(Date dateCreateToFilter) {
		this.dateCreateToFilter = dateCreateToFilter;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(Date dateToFilter) {
		this.dateToFilter = dateToFilter;
	}

	/**
	 * Adds one code while keeping insertion order and avoiding duplicates: with [A], adding B
	 * gives [A, B], and adding A again leaves the list unchanged. A null code is ignored, and a
	 * null list is first replaced with a new empty one.
	 */
	public void addPlannerTypeToTypes(String plannerType) {
		if (plannerTypes == null) {
			plannerTypes = new ArrayList<>();
		}
		// contains scans the whole list, so each add costs time linear in the number of types
		// already held.
		if (plannerType != null && !plannerTypes.contains(plannerType)) {
			plannerTypes.add(plannerType);
		}
	}

	/**
	 * The three known checks below test only whether the related id field is non-null, not whether
	 * the referenced row exists.
	 */
	public boolean isWorkOrderKnown() {
		return idDn != null;
	}

	public boolean isOfferKnown() {
		return ponudba != null;
	}

	public boolean isVesselKnown() {
		return idPlovila != null;
	}

	/**
	 * Appends to the current list without clearing it first. The string is split on commas and
	 * each part is trimmed; blank parts become null, which addPlannerTypeToTypes drops. For
	 * example, " A, ,B,A" gives A, then a skipped blank, then B, then a duplicate A, so the list
	 * becomes [A, B]. A null string adds nothing.
	 */
	public void addPlannerTypesFromString(String plannerTypesString) {
		if (plannerTypesString != null) {
			// split drops trailing empty parts, so "A,," yields only one part; empty parts in the
			// middle still reach the loop and are removed by the trim check.
			for (String plannerType : plannerTypesString.split(",")) {
				addPlannerTypeToTypes(plannerType.trim().isEmpty() ? null : plannerType.trim());
			}
		}
	}

	/**
	 * Joins with a bare comma and returns null, not an empty string, for a null or empty list; [A,
	 * B] gives "A,B", which addPlannerTypesFromString parses back into the same list.
	 */
	public String getPlannerTypesInString() {
		return plannerTypes == null || plannerTypes.isEmpty() ? null : String.join(",", plannerTypes);
	}

	/**
	 * Returns the code only when exactly one type is selected; for none, several or a null list it
	 * returns null, so [A] gives A and [A, B] gives null.
	 */
	public String getSingleTypeFromPlannerTypes() {
		return plannerTypes != null && plannerTypes.size() == 1 ? plannerTypes.get(0) : null;
	}
}
