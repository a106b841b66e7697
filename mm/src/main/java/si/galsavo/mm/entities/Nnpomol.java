/*
 * Nnpomol is a JPA entity for table NNPOMOL keyed by the string sifra. It holds a type code, an
 * Nnlocation id, three decimal measures (dolzina, sirina, visina), display attributes, hotspot
 * settings, and SVG shape text with translation and rotation values. The fields areaCodes,
 * areaCode and excludeHotspot are transient, so they are never stored and start as null or false
 * on every loaded instance. Equality and hash depend on sifra only. The ValueNameRetrievable
 * methods return sifra as the value and naziv as both name and internal description.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNPOMOL")
public class Nnpomol implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key is assigned rather than generated, so sifra is set by the caller before persisting.
	 */
	@Id
	private String sifra;
	/**
	 * Transient, so this list is not stored and is null on a freshly loaded instance.
	 */
	@Transient
	private List<String> areaCodes;
	private String dockwalk;
	/**
	 * A plain Long column; no JPA relationship is declared, so no related row is fetched with this
	 * entity.
	 */
	private Long idSvgData;
	/**
	 * Stored as a raw id. The combo box annotation on its getter names Nnlocation and that class's
	 * id property as the lookup.
	 */
	private Long nnlocationId;
	private String nnpomolType;
	/**
	 * A transient primitive, so it reads false on any loaded instance until it is set.
	 */
	@Transient
	private boolean excludeHotspot;
	private String naziv;
	private String interniOpis;
	/**
	 * Precision 19 with scale 6 declares a decimal column with 6 digits after the point and up to
	 * 13 before it. Every BigDecimal field in this class uses the same shape.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal dolzina;
	@Column(precision = 19, scale = 6)
	private BigDecimal sirina;
	@Column(precision = 19, scale = 6)
	private BigDecimal visina;
	private String barva;
	private String accessCode;
	private Integer sort;
	private String hotspot;
	@Column(precision = 19, scale = 6)
	private BigDecimal hotspotZoom;
	private String svgName;
	@Lob
	private String svgOblikaTop;
	@Column(precision = 19, scale = 6)
	private BigDecimal svgTransX;
	@Column(precision = 19, scale = 6)
	private BigDecimal svgTransY;
	@Column(precision = 19, scale = 6)
	private BigDecimal svgRotDegrees;
	@Lob
	private String svgOblikaFront;
	private String transparentnost;
	/**
	 * A transient single code, kept apart from the areaCodes list; neither one is stored.
	 */
	@Transient
	private String areaCode;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	/**
	 * Returns the list itself, not a copy, so a caller that changes it also changes this entity's
	 * list.
	 */
	public List<String> getAreaCodes() {
		return areaCodes;
	}

	public void setAreaCodes(List<String> areaCodes) {
		this.areaCodes = areaCodes;
	}

	@TableProperties(captionKey = "DOCK_WALK_NS", position = 2)
	@FormProperties(captionKey = "DOCK_WALK_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getDockwalk() {
		return dockwalk;
	}

	public void setDockwalk(String dockwalk) {
		this.dockwalk = dockwalk;
	}

	public Long getIdSvgData() {
		return idSvgData;
	}

	public void setIdSvgData(Long idSvgData) {
		this.idSvgData = idSvgData;
	}

	@FormProperties(captionKey = "MARINA_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * The combo box annotation ties this String to the sifra property of Sifrant.
	 */
	@TableProperties(captionKey = "PIER_TYPE_NS", position = 3)
	@FormProperties(captionKey = "PIER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Sifrant.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNnpomolType() {
		return nnpomolType;
	}

	public void setNnpomolType(String nnpomolType) {
		this.nnpomolType = nnpomolType;
	}

	public boolean isExcludeHotspot() {
		return excludeHotspot;
	}

	public void setExcludeHotspot(boolean excludeHotspot) {
		this.excludeHotspot = excludeHotspot;
	}

	@TableProperties(captionKey = "NAME_NS", position = 4)
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 5)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "LENGTH_NS", position = 6, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "LENGTH_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getDolzina() {
		return dolzina;
	}

	public void setDolzina(BigDecimal dolzina) {
		this.dolzina = dolzina;
	}

	@TableProperties(captionKey = "WIDTH_NS", position = 7, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "WIDTH_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getSirina() {
		return sirina;
	}

	public void setSirina(BigDecimal sirina) {
		this.sirina = sirina;
	}

	@TableProperties(captionKey = "HEIGHT_NS", position = 8, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "HEIGHT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getVisina() {
		return visina;
	}

	public void setVisina(BigDecimal visina) {
		this.visina = visina;
	}

	@FormProperties(captionKey = "COLOR_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBarva() {
		return barva;
	}

	public void setBarva(String barva) {
		this.barva = barva;
	}

	@FormProperties(captionKey = "ACCESS_CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAccessCode() {
		return accessCode;
	}

	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}

	@FormProperties(captionKey = "SORT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	/**
	 * hotspot is a stored Y/N string, separate from the transient excludeHotspot flag; only
	 * hotspot survives a reload.
	 */
	@FormProperties(captionKey = "HOTSPOT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getHotspot() {
		return hotspot;
	}

	public void setHotspot(String hotspot) {
		this.hotspot = hotspot;
	}

	@FormProperties(captionKey = "HOTSPOT_ZOOM_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getHotspotZoom() {
		return hotspotZoom;
	}

	public void setHotspotZoom(BigDecimal hotspotZoom) {
		this.hotspotZoom = hotspotZoom;
	}

	@FormProperties(captionKey = "SVG_NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSvgName() {
		return svgName;
	}

	public void setSvgName(String svgName) {
		this.svgName = svgName;
	}

	@FormProperties(captionKey = "SVG_SHAPE_TOP_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSvgOblikaTop() {
		return svgOblikaTop;
	}

	public void setSvgOblikaTop(String svgOblikaTop) {
		this.svgOblikaTop = svgOblikaTop;
	}

	@FormProperties(captionKey = "SVG_SHAPE_FRONT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSvgOblikaFront() {
		return svgOblikaFront;
	}

	public void setSvgOblikaFront(String svgOblikaFront) {
		this.svgOblikaFront = svgOblikaFront;
	}

	@FormProperties(captionKey = "TRANSPARENCY_NS", fieldType = FieldType.TEXT_FIELD)
	public String getTransparentnost() {
		return transparentnost;
	}

	public void setTransparentnost(String transparentnost) {
		this.transparentnost = transparentnost;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// With a null sifra, distinct instances are unequal even if both keys are null. hashCode
		// returns 0 for both, which the contract allows.
		if (obj == null || getClass() != obj.getClass() || sifra == null) {
			return false;
		}
		return sifra.equals(((Nnpomol) obj).sifra);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(sifra);
	}

	/**
	 * getName and getInternalDesc both return naziv. A null naziv therefore gives a null label,
	 * while getValue still returns sifra.
	 */
	public String getName() {
		return naziv;
	}

	public Object getValue() {
		return sifra;
	}

	public String getInternalDesc() {
		return naziv;
	}

	/**
	 * The translation and rotation values carry no table or form annotations, unlike most
	 * properties above.
	 */
	public BigDecimal getSvgTransX() {
		return svgTransX;
	}

	public void setSvgTransX(BigDecimal svgTransX) {
		this.svgTransX = svgTransX;
	}

	public BigDecimal getSvgTransY() {
		return svgTransY;
	}

	public void setSvgTransY(BigDecimal svgTransY) {
		this.svgTransY = svgTransY;
	}

	public BigDecimal getSvgRotDegrees() {
		return svgRotDegrees;
	}

	public void setSvgRotDegrees(BigDecimal svgRotDegrees) {
		this.svgRotDegrees = svgRotDegrees;
	}
}
