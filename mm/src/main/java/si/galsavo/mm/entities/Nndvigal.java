/*
 * Persists a configuration row under a database-generated id. The row ties together a color, a
 * lift operator user code, a location, a planner type, a lift object, a launch berth, a capacity,
 * a plan limit and online booking settings. It also holds a name build instruction and its tag,
 * both stored as large text. Four transient fields, liftOperators, locationCanBeEmpty,
 * plannerTypeCanBeEmpty and plannerTypes, travel with the instance but are never stored. Getters
 * give table positions 1 to 8 and form fields, with combos storing keys of Nuser, NameValueData,
 * Nnlocation, VrstaNajave, Nnobjekt and Nnprivez. ValueNameRetrievable returns the description as
 * name and the generated id, not sifra, as value.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNDVIGAL")
public class Nndvigal implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY: the database fills in the id on insert, so getValue returns null for an unsaved
	 * row.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String color;
	private String liftOperator;
	/**
	 * A transient list of Nuser objects beside the single persisted liftOperator code; JPA ignores
	 * it, so it is null after loading.
	 */
	@Transient
	private List<Nuser> liftOperators;
	@Transient
	private Boolean locationCanBeEmpty;
	@Lob
	private String nameBuildInstruction;
	@Lob
	private String nameBuildInstructionTag;
	private Long nnlocationId;
	private String opis;
	/**
	 * A plain column here, neither the primary key nor the value returned by getValue.
	 */
	private String sifra;
	/**
	 * A primitive, so it starts false on every new or loaded instance, unlike the Boolean
	 * locationCanBeEmpty above, which starts null.
	 */
	@Transient
	private boolean plannerTypeCanBeEmpty;
	private String plannerType;
	private String interniOpis;
	/**
	 * Both numeric limits keep six decimals in a 19-digit column, so a capacity of 40 is stored as
	 * 40.000000; neither has a table column.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal nosilnost;
	@Column(precision = 19, scale = 6)
	private BigDecimal planLimit;
	private String liftObject;
	private Long launchBerth;
	private String boatMovement;
	private String onlineBooking;
	private Integer onlineBookingPriority;
	@Transient
	private List<String> plannerTypes;

	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "COLOR_NS", position = 2)
	@FormProperties(captionKey = "COLOR_NS", fieldType = FieldType.TEXT_FIELD)
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * Stores the chosen Nuser's nuser String; the transient liftOperators list is held separately
	 * and is not tied to it here.
	 */
	@TableProperties(captionKey = "LIFT_OPERATOR_NS", position = 3)
	@FormProperties(captionKey = "LIFT_OPERATOR_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = String.class, beanPropertyId = "nuser")
	public String getLiftOperator() {
		return liftOperator;
	}

	public void setLiftOperator(String liftOperator) {
		this.liftOperator = liftOperator;
	}

	public List<Nuser> getLiftOperators() {
		return liftOperators;
	}

	public void setLiftOperators(List<Nuser> liftOperators) {
		this.liftOperators = liftOperators;
	}

	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	@TableProperties(captionKey = "NAME_BUILD_INSTRUCTION_NS", position = 4)
	@FormProperties(captionKey = "NAME_BUILD_INSTRUCTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNameBuildInstruction() {
		return nameBuildInstruction;
	}

	public void setNameBuildInstruction(String nameBuildInstruction) {
		this.nameBuildInstruction = nameBuildInstruction;
	}

	/**
	 * The form combo keys entries by NameValueData's value property rather than by an entity id,
	 * while the field itself is a large-text String.
	 */
	@TableProperties(captionKey = "NAME_BUILD_INSTRUCTION_TAG_NS", position = 5)
	@FormProperties(captionKey = "NAME_BUILD_INSTRUCTION_TAG_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getNameBuildInstructionTag() {
		return nameBuildInstructionTag;
	}

	public void setNameBuildInstructionTag(String nameBuildInstructionTag) {
		this.nameBuildInstructionTag = nameBuildInstructionTag;
	}

	@FormProperties(captionKey = "MARINA_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 6)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	/**
	 * The code appears at table position 7, after the description.
	 */
	@TableProperties(captionKey = "CODE_NS", position = 7)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	public boolean isPlannerTypeCanBeEmpty() {
		return plannerTypeCanBeEmpty;
	}

	public void setPlannerTypeCanBeEmpty(boolean plannerTypeCanBeEmpty) {
		this.plannerTypeCanBeEmpty = plannerTypeCanBeEmpty;
	}

	/**
	 * Form-only combo storing a VrstaNajave sifra; the transient plannerTypes list and the
	 * plannerTypeCanBeEmpty flag sit beside it, but this class does not consult them.
	 */
	@FormProperties(captionKey = "PLANNER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = VrstaNajave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getPlannerType() {
		return plannerType;
	}

	public void setPlannerType(String plannerType) {
		this.plannerType = plannerType;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 8)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@FormProperties(captionKey = "CAPACITY_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getNosilnost() {
		return nosilnost;
	}

	public void setNosilnost(BigDecimal nosilnost) {
		this.nosilnost = nosilnost;
	}

	@FormProperties(captionKey = "PLAN_LIMIT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getPlanLimit() {
		return planLimit;
	}

	public void setPlanLimit(BigDecimal planLimit) {
		this.planLimit = planLimit;
	}

	/**
	 * Stores an Nnobjekt sifra as a String, while launchBerth below stores a Long Nnprivez
	 * idPrivez.
	 */
	@FormProperties(captionKey = "LIFT_OBJECT_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getLiftObject() {
		return liftObject;
	}

	public void setLiftObject(String liftObject) {
		this.liftObject = liftObject;
	}

	@FormProperties(captionKey = "LAUNCH_BERTH_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnprivez.class, beanIdClass = Long.class, beanPropertyId = "idPrivez")
	public Long getLaunchBerth() {
		return launchBerth;
	}

	public void setLaunchBerth(Long launchBerth) {
		this.launchBerth = launchBerth;
	}

	/**
	 * Both check boxes, this one and onlineBooking, write "Y" or "N" into String columns.
	 */
	@FormProperties(captionKey = "BOAT_MOVEMENT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getBoatMovement() {
		return boatMovement;
	}

	public void setBoatMovement(String boatMovement) {
		this.boatMovement = boatMovement;
	}

	@FormProperties(captionKey = "ONLINE_BOOKING_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getOnlineBooking() {
		return onlineBooking;
	}

	public void setOnlineBooking(String onlineBooking) {
		this.onlineBooking = onlineBooking;
	}

	/**
	 * An Integer column with no precision setting, unlike the BigDecimal numeric fields.
	 */
	@FormProperties(captionKey = "ONLINE_BOOKING_PRIORITY_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getOnlineBookingPriority() {
		return onlineBookingPriority;
	}

	public void setOnlineBookingPriority(Integer onlineBookingPriority) {
		this.onlineBookingPriority = onlineBookingPriority;
	}

	public List<String> getPlannerTypes() {
		return plannerTypes;
	}

	public void setPlannerTypes(List<String> plannerTypes) {
		this.plannerTypes = plannerTypes;
	}

	public String getName() {
		return opis;
	}

	/**
	 * Returns the generated Long id, not the sifra code.
	 */
	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return interniOpis;
	}
}
