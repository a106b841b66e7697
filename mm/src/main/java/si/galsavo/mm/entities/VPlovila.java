/*
 * Holds one vessel row read through JPA from V_PLOVILA, together with extra values kept only in
 * memory. Because @Id sits on a field, the provider reads and writes the fields directly, and the
 * getters and setters serve the rest of the program. Getters with TableProperties give a caption
 * key and a column position. Getters with FormProperties give a caption key and an input type. The
 * positions run from 1 to 10 in an order unrelated to field order. Loading leaves the four
 * @Transient fields at null or false, so callers must set them on each instance.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PLOVILA")
public class VPlovila implements Serializable {
	/**
	 * Kept fixed at 1, so Java serialization treats instances written before a field change as the
	 * same class version.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	/**
	 * Not mapped, so this MDeNa is never loaded with the row and stays null until a caller
	 * attaches one.
	 */
	@Transient
	private MDeNa offer;
	/**
	 * Photo bytes travel with the object in memory only; they are not mapped, so reloading the
	 * entity drops them.
	 */
	@Transient
	private FileByteData boatPhotoData;
	private String ime;
	private Integer steviloKabin;
	private String nnleziscaOpis;
	private Long idLastnika;
	/**
	 * A primitive that is not mapped to any column, so each loaded instance starts false until a
	 * caller sets it.
	 */
	@Transient
	private boolean activeContract;
	private Long trenutniIdPriveza;
	private String customName;
	private Long charterNnlocationId;
	/**
	 * Not mapped either; it defaults to false on every loaded instance, independent of
	 * charterNnlocationId.
	 */
	@Transient
	private boolean charterLocationCanBeEmpty;
	private String act;
	private String onTemporaryExit;
	private String inMarina;
	private String booking;
	private Long model;
	/**
	 * Id list kept only in memory and null after loading, so code reading it must handle null as
	 * well as an empty list.
	 */
	@Transient
	private List<Long> idExcludeList;
	private String inMarinaActual;
	private String ntip;
	private String registrskaN;
	/**
	 * Length, width and draft are BigDecimal, so decimal values keep their exact scale, and a NULL
	 * column leaves them null.
	 */
	private BigDecimal dolzina;
	private BigDecimal sirina;
	private BigDecimal grez;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public MDeNa getOffer() {
		return offer;
	}

	public void setOffer(MDeNa offer) {
		this.offer = offer;
	}

	public FileByteData getBoatPhotoData() {
		return boatPhotoData;
	}

	public void setBoatPhotoData(FileByteData boatPhotoData) {
		this.boatPhotoData = boatPhotoData;
	}

	/**
	 * Position 1 puts the name first among the annotated columns. It is followed by registrskaN
	 * (2), ntip (3), dolzina, sirina and grez (4 to 6), idLastnika (7), trenutniIdPriveza (8),
	 * inMarina (9) and act (10).
	 */
	@TableProperties(captionKey = "NAME_NS", position = 1)
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getIme() {
		return ime;
	}

	public void setIme(String ime) {
		this.ime = ime;
	}

	public Integer getSteviloKabin() {
		return steviloKabin;
	}

	public void setSteviloKabin(Integer steviloKabin) {
		this.steviloKabin = steviloKabin;
	}

	public String getNnleziscaOpis() {
		return nnleziscaOpis;
	}

	public void setNnleziscaOpis(String nnleziscaOpis) {
		this.nnleziscaOpis = nnleziscaOpis;
	}

	/**
	 * Table-only column: it has no FormProperties, so the id appears among the listed columns but
	 * not among the annotated form inputs.
	 */
	@TableProperties(captionKey = "ID_LASTNIKA", position = 7)
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public boolean isActiveContract() {
		return activeContract;
	}

	public void setActiveContract(boolean activeContract) {
		this.activeContract = activeContract;
	}

	@TableProperties(captionKey = "TRENUTNI_ID_PRIVEZA_NS", position = 8)
	public Long getTrenutniIdPriveza() {
		return trenutniIdPriveza;
	}

	public void setTrenutniIdPriveza(Long trenutniIdPriveza) {
		this.trenutniIdPriveza = trenutniIdPriveza;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public Long getCharterNnlocationId() {
		return charterNnlocationId;
	}

	public void setCharterNnlocationId(Long charterNnlocationId) {
		this.charterNnlocationId = charterNnlocationId;
	}

	public boolean isCharterLocationCanBeEmpty() {
		return charterLocationCanBeEmpty;
	}

	public void setCharterLocationCanBeEmpty(boolean charterLocationCanBeEmpty) {
		this.charterLocationCanBeEmpty = charterLocationCanBeEmpty;
	}

	@TableProperties(captionKey = "ACT_NS", position = 10)
	@FormProperties(captionKey = "ACT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public String getOnTemporaryExit() {
		return onTemporaryExit;
	}

	public void setOnTemporaryExit(String onTemporaryExit) {
		this.onTemporaryExit = onTemporaryExit;
	}

	@TableProperties(captionKey = "IN_MARINA_NS", position = 9)
	public String getInMarina() {
		return inMarina;
	}

	public void setInMarina(String inMarina) {
		this.inMarina = inMarina;
	}

	public String getBooking() {
		return booking;
	}

	public void setBooking(String booking) {
		this.booking = booking;
	}

	public Long getModel() {
		return model;
	}

	public void setModel(Long model) {
		this.model = model;
	}

	public List<Long> getIdExcludeList() {
		return idExcludeList;
	}

	public void setIdExcludeList(List<Long> idExcludeList) {
		this.idExcludeList = idExcludeList;
	}

	/**
	 * Form-only property shown as a check box whose two states map to the strings Y and N. The
	 * field therefore holds a text flag rather than a Boolean.
	 */
	@FormProperties(captionKey = "IN_MARINA_ACTUAL_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getInMarinaActual() {
		return inMarinaActual;
	}

	public void setInMarinaActual(String inMarinaActual) {
		this.inMarinaActual = inMarinaActual;
	}

	/**
	 * The combo lists Nntip beans keyed by their String sifra property, so ntip stores that code
	 * and not a bean reference.
	 */
	@TableProperties(captionKey = "VESSEL_TYPE_NS", position = 3)
	@FormProperties(captionKey = "VESSEL_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nntip.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNtip() {
		return ntip;
	}

	public void setNtip(String ntip) {
		this.ntip = ntip;
	}

	@TableProperties(captionKey = "REGISTRATION_NUMBER_NS", position = 2)
	@FormProperties(captionKey = "REGISTRATION_NUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getRegistrskaN() {
		return registrskaN;
	}

	public void setRegistrskaN(String registrskaN) {
		this.registrskaN = registrskaN;
	}

	@TableProperties(captionKey = "LENGTH_NS", position = 4)
	public BigDecimal getDolzina() {
		return dolzina;
	}

	public void setDolzina(BigDecimal dolzina) {
		this.dolzina = dolzina;
	}

	@TableProperties(captionKey = "WIDTH_NS", position = 5)
	public BigDecimal getSirina() {
		return sirina;
	}

	public void setSirina(BigDecimal sirina) {
		this.sirina = sirina;
	}

	@TableProperties(captionKey = "DRAFT_NS", position = 6)
	public BigDecimal getGrez() {
		return grez;
	}

	public void setGrez(BigDecimal grez) {
		this.grez = grez;
	}
}
